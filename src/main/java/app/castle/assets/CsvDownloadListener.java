/*
 * Receives download progress for one CSV file and posts each value to the render thread as a
 * message naming that file.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

import game.core.loader.Downloader;

class CsvDownloadListener implements Downloader.ProgressListener {

    final CsvLoadTask owner;
    final String fileName;

    CsvDownloadListener(CsvLoadTask clt, String f) {
        owner = clt;
        fileName = f;
    }

    @Override
    public void onProgress(float p) {
        Gdx.app.postRunnable(new CsvProgressMessage(this, p));
    }
}
