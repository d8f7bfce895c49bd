/*
 * Runnable that switches the running GameApplication to the castle world mode, reaching the
 * application through Gdx.app.
 */
package app.ui.window;

import app.castle.assets.WorldScreen;
import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.GameApplication;

/**
 * 跳转到城堡界面
 *
 */
class GoToCastleAction implements Runnable {

    final InfoPanel owner;

    GoToCastleAction(InfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The application listener is cast to GameApplication.
        GameApplication app = (GameApplication) Gdx.app.getApplicationListener();
        app.setWorldMode(WorldScreen.WorldMode.castle);
    }

}
