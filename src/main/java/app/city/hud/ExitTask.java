package app.city.hud;

import com.badlogic.gdx.Gdx;

/**
 * Posted by ExitScheduler and run on the application thread, where it ends the application.
 */
class ExitTask implements Runnable {
    final ExitScheduler scheduler;

    ExitTask(ExitScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
