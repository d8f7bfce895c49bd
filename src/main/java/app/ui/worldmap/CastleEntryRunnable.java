/*
 * Deferred step of CastleClickListener: it reads the listener's WorldScreen, sets the
 * GameApplication world mode to castle, then asks the world-map API to quit.
 */
package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.game.api.GameApis;

import com.syvalia.zombie.GameApplication;

class CastleEntryRunnable implements Runnable {
    final CastleClickListener task;

    CastleEntryRunnable(CastleClickListener listener) {
        task = listener;
    }

    @Override
    public void run() {
        ((GameApplication) task.game.getGame()).setWorldMode(WorldScreen.WorldMode.castle);
        GameApis.worldMapApi.quitWorldMap();
    }
}
