package game.core.loader;

import app.support.FileUtils;

import com.badlogic.gdx.Gdx;

class FetchTask implements Runnable {
    final AssetCache owner;
    final String key;
    FetchTask(AssetCache assetCache, String key2) {
        this.owner = assetCache;
        this.key = key2;
    }

    @Override
    public void run() {
        // Creates the cache folder on first use.
        if (!FileUtils.exists(this.owner.directory)) {
            FileUtils.makeDir(this.owner.directory);
        }
        String path = this.owner.directory + AssetCache.sanitizeName(this.key);
        // A cached file is reused without downloading. A failed download drops its partial file
        // and throws, so TrackedRunnable marks the key Failed and a later load fetches it again.
        if (!FileUtils.exists(path)) {
            if (!Downloader.download(this.key, FileUtils.resolvePath(path))) {
                FileUtils.deleteFile(path);
                throw new IllegalStateException("download " + this.key + " failed");
            }
        }
        if (this.owner.assets.containsKey(this.key)) {
            return;
        }
        Gdx.app.postRunnable(new DecodeTask(this, path));
    }
}
