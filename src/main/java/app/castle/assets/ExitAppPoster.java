/*
 * Quit action of the pre-login dialog; posts an ExitAppTask so the exit runs on the render thread.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class ExitAppPoster implements Runnable {

    final PreLoginTask owner;

    ExitAppPoster(PreLoginTask plt) {
        owner = plt;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ExitAppTask(this));
    }
}
