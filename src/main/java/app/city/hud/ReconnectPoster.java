package app.city.hud;

import com.badlogic.gdx.Gdx;

/**
 * Login callback for the session-lost dialog that posts a ReconnectRunnable so the restart happens
 * on the application thread.
 */
class ReconnectPoster implements Runnable {
    final GameScreen screen;

    ReconnectPoster(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ReconnectRunnable(this));
    }
}
