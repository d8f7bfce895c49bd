/*
 * Deferred step of CastleBackKeyHandler, with the same effect as CastleEntryRunnable: it sets
 * castle world mode through the handler's WorldScreen, then quits the world map.
 */
package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.game.api.GameApis;

import com.syvalia.zombie.GameApplication;

class CastleEntryTask implements Runnable {
    final CastleBackKeyHandler task;

    CastleEntryTask(CastleBackKeyHandler handler) {
        task = handler;
    }

    @Override
    public void run() {
        ((GameApplication) task.game.getGame()).setWorldMode(WorldScreen.WorldMode.castle);
        GameApis.worldMapApi.quitWorldMap();
    }
}
