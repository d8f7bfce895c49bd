package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import app.game.api.GameApis;
import com.syvalia.zombie.GameApplication;

/**
 * Switches the application to castle mode, calls leaveWorld on the world map API, then hides the
 * castle panel.
 */
class EnterCastleTask implements Runnable {
    final ReturnToCastleListener listener;

    EnterCastleTask(ReturnToCastleListener returnToCastleListener) {
        listener = returnToCastleListener;
    }

    @Override
    public void run() {
        ((GameApplication) listener.panel.worldStage.getApplication()).setWorldMode(WorldScreen.WorldMode.castle);
        GameApis.worldMapApi.leaveWorld();
        listener.panel.setVisible(false);
    }
}
