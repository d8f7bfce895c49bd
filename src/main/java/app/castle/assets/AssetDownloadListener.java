/*
 * Receives download progress for one preloaded asset and posts each value as a message to the
 * render thread, where the loading stage shows it.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

import game.core.loader.Downloader;

class AssetDownloadListener implements Downloader.ProgressListener {

    final AssetPreloader owner;
    final String fileName;

    AssetDownloadListener(AssetPreloader ap, String file) {
        owner = ap;
        fileName = file;
    }

    @Override
    public void onProgress(float p) {
        Gdx.app.postRunnable( new ActionGameProgressMessage(this, p) );
    }
}
