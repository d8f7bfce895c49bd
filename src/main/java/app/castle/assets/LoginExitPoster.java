/*
 * Quit action of the login dialog; posts a LoginExitTask so the exit runs on the render thread.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class LoginExitPoster implements Runnable {

    final LoginTask owner;

    LoginExitPoster(LoginTask lt) {
        owner = lt;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable( new LoginExitTask(this) );
    }
}
