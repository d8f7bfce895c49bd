/*
 * Exits the application; posted by ResExitPoster after the CSV dialog's quit choice.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class ResExitTask implements Runnable {

    final ResExitPoster owner;

    ResExitTask(ResExitPoster rep) {
        owner = rep;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
