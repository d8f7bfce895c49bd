package app.city2;

/**
 * Fires 1.0 s after startLaunch. The launch stops before the callback runs, so a reverse() call
 * made inside it clears the clouds.
 */
class LaunchEndTask implements Runnable {
    final LaunchStage owner;

    LaunchEndTask(LaunchStage stage) {
        owner = stage;
    }

    public void run() {
        // With no callback the stage stays in launch and never stops.
        if (owner.finishCallback != null) {
            owner.stopLaunch();
            owner.finishCallback.run();
        }
    }
}
