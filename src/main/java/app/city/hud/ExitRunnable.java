package app.city.hud;

import com.badlogic.gdx.Gdx;

/**
 * Runs on the application thread after ExitPoster posts it and quits the application.
 */
class ExitRunnable implements Runnable {
    ExitRunnable(ExitPoster poster) {
        this.poster = poster;
    }

    final ExitPoster poster;

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
