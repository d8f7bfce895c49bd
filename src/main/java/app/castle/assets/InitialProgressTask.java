/*
 * Sets the loading bar to 0.25, where the asset preload phase ends, on the render thread.
 */
package app.castle.assets;

class InitialProgressTask implements Runnable {

    final AssetPreloader owner;

    InitialProgressTask(AssetPreloader ap) {
        owner = ap;
    }

    @Override
    public void run() {
        owner.owner.loadingStage.setProgress(0.25f);
    }
}
