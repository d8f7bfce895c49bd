package app.city2;

/**
 * Fires 1.0 s after startLaunch. The callback runs while the state is still launch, so a reverse()
 * call made inside it returns early.
 */
class LaunchEndTask implements Runnable {
    final LaunchStage owner;

    LaunchEndTask(LaunchStage stage) {
        owner = stage;
    }

    public void run() {
        // With no callback the stage stays in launch and never stops.
        if (owner.finishCallback != null) {
            owner.finishCallback.run();
            owner.stopLaunch();
        }
    }
}
