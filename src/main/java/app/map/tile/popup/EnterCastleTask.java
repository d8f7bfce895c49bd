package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import app.game.api.GameApis;
import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.GameApplication;

/**
 * Switches the application to castle mode, calls quitWorldMap on the world map API, then hides the
 * castle panel.
 */
class EnterCastleTask implements Runnable {
    final ReturnToCastleListener listener;

    EnterCastleTask(ReturnToCastleListener returnToCastleListener) {
        listener = returnToCastleListener;
    }

    @Override
    public void run() {
        ((GameApplication) Gdx.app.getApplicationListener()).setWorldMode(WorldScreen.WorldMode.castle);
        GameApis.worldMapApi.quitWorldMap();
        listener.panel.setVisible(false);
    }
}
