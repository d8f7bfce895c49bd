/*
 * Switches the game to castle world mode from the battle result screen. If the player has not yet
 * rated the game, it first opens the rate window and gives it a GoCastleRunnable as its callback
 * instead of switching directly.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.GameApplication;

import app.city.hud.WindowManager;
import app.patrol.GameSettings;
import app.castle.assets.WorldScreen;
import app.input.touch.ClickHandler;

class CastleClickListener extends ClickHandler {
    final BattleResultScreen battleResultScreen;

    CastleClickListener(BattleResultScreen battleResultScreen) {
        this.battleResultScreen = battleResultScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A non-null pendingAction on the screen blocks the click entirely, so neither the rate
        // prompt nor the mode switch happens.
        if (this.battleResultScreen.pendingAction != null) {
            return;
        }

        if (!GameSettings.isRated()) {
            CraftWindow rateWindow = (CraftWindow) WindowManager.getWindow(WindowManager.WindowType.rateWindow);
            rateWindow.open(true);
            // The switch to castle mode is left to this callback, so the rated and unrated paths
            // both end in the same world change.
            Runnable target = new GoCastleRunnable(this);
            rateWindow.setCallback(target);
            return;
        }

        ((GameApplication) Gdx.app.getApplicationListener())
                .setWorldMode(WorldScreen.WorldMode.castle);
    }
}
