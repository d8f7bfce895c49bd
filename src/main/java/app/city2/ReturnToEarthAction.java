/*
 * When run, switches the game application behind the listener's screen into earth world mode,
 * reaching the game through the listener it was built with.
 */
package app.city2;

import app.castle.assets.WorldScreen;

import com.syvalia.zombie.GameApplication;

class ReturnToEarthAction implements Runnable {
    final ReturnToEarthListener listener;

    ReturnToEarthAction(ReturnToEarthListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        GameApplication app = (GameApplication) listener.screen.game.getGame();
        app.setWorldMode(WorldScreen.WorldMode.earth);
    }
}
