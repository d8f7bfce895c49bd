/*
 * Exits the application; posted by ExitAppPoster after the pre-login dialog's quit choice.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class ExitAppTask implements Runnable {

    final ExitAppPoster owner;

    ExitAppTask(ExitAppPoster eap) {
        owner = eap;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
