/*
 * Sets the loading bar, on the render thread, to one preload fraction between 0 and 0.25.
 */
package app.castle.assets;

class ProgressUpdateTask implements Runnable {

    final AssetPreloader owner;
    final float progress;

    ProgressUpdateTask(AssetPreloader ap, float p) {
        owner = ap;
        progress = p;
    }

    @Override
    public void run() {
        owner.owner.loadingStage.setProgress(progress);
    }
}
