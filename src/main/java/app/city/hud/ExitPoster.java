/*
 * Dialog quit callback that posts an ExitRunnable so the application quits on the application
 * thread.
 */
package app.city.hud;

import com.badlogic.gdx.Gdx;

class ExitPoster implements Runnable {
    final GameScreen screen;

    ExitPoster(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ExitRunnable(this));
    }
}
