/*
 * Runs on the render thread to show a CSV file's download progress as its hashed name plus a
 * truncated percent, so 0.5 shows as (50%).
 */
package app.castle.assets;

import app.city2.LoadingStage;

class CsvProgressMessage implements Runnable {

    final CsvDownloadListener owner;
    final float progress;

    CsvProgressMessage(CsvDownloadListener cdl, float p) {
        owner = cdl;
        progress = p;
    }

    @Override
    public void run() {
        owner.owner.owner.loadingStage.showState(
                LoadingStage.LoadingState.downloadCSV,
                LoadingScreen.hashedFileName(owner.fileName) + "(" + (int) (progress * 100) + "%)");

    }
}
