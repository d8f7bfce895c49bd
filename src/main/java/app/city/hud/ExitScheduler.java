package app.city.hud;

import com.badlogic.gdx.Gdx;

/**
 * Quit callback for the logged-in-elsewhere dialog that posts an ExitTask so the exit runs on the
 * application thread.
 */
class ExitScheduler implements Runnable {
    final GameScreen screen;

    ExitScheduler(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ExitTask(this));
    }
}
