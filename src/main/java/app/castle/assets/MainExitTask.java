/*
 * Exits the application; posted by MainExitPoster.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class MainExitTask implements Runnable {

    final MainExitPoster owner;

    MainExitTask(MainExitPoster mep) {
        owner = mep;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
