/*
 * Checks CSV checksums, splits the needed CSV files into local and remote lists, downloads each
 * remote one, then posts the asset load to the render thread. An exception anywhere in the step
 * shows a retry-or-quit dialog instead.
 */
package app.castle.assets;

import com.syvalia.android.panels.DialogManager;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

class CsvLoadTask implements Runnable {

    final LoadingScreen owner;
    ArrayList<String> localFiles;
    ArrayList<String> remoteFiles;

    CsvLoadTask(LoadingScreen ls) {
        owner = ls;
        localFiles = new ArrayList<String>();
        remoteFiles = new ArrayList<String>();
    }

    private void showRetryDialog() {
        // Retry reruns the screen's download task; Quit exits through ResExitPoster.
        DialogManager.showDialog("Downloading Data Failed", "Retry or Quit?",
                "Retry", "Quit",
                owner.downloadTask, new ResExitPoster(this));
    }

    @Override
    public void run() {
        try {
            // Cleared first, so a retried run doesn't keep file names from a failed attempt.
            localFiles.clear();
            remoteFiles.clear();

            LoadingScreen.checkCsvMd5();
            owner.collectCsvFiles(localFiles, remoteFiles);

            for (String item : remoteFiles) {
                LoadingScreen.downloadCsv(item, new CsvDownloadListener(this, item));
            }

            if (remoteFiles.size() > 0) {
                owner.needsRestart = true;
            }

            Gdx.app.postRunnable(new AssetLoadTask(this));


        } catch (Exception e) {
            e.printStackTrace();
            showRetryDialog();
        }
    }

}
