/*
 * Posts a MainExitTask so the application exits on the render thread; holds the loading screen it
 * was made for.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class MainExitPoster implements Runnable {
    final LoadingScreen owner;

    MainExitPoster(LoadingScreen ls) {
        owner = ls;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable( new MainExitTask(this) );
    }
}
