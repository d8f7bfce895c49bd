/*
 * Runs on the render thread to show one asset's download progress on the loading stage, reaching
 * the stage through the listener, its preloader and that preloader's loading screen.
 */
package app.castle.assets;

import app.city2.LoadingStage;

class ActionGameProgressMessage implements Runnable {

    final AssetDownloadListener owner;
    final float progress;

    ActionGameProgressMessage(AssetDownloadListener adl, float p) {
        owner = adl;
        progress = p;
    }

    @Override
    public void run() {
        // The cast truncates the percentage, so 0.999 shows as 99%.
        owner.owner.owner.loadingStage.showState(
                LoadingStage.LoadingState.downloading_actiongame,
                LoadingScreen.hashedFileName(owner.fileName) + "(" + (int) (progress * 100) + "%)");

    }
}
