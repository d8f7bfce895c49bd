package app.city.hud;

/**
 * Posted by ReconnectScheduler, it restarts the app through the scheduler's screen on the
 * application thread.
 */
class ReconnectTask implements Runnable {
    final ReconnectScheduler scheduler;

    ReconnectTask(ReconnectScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.screen.restartApp();
    }
}
