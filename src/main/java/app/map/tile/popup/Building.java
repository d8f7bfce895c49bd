/*
 * Handles the result of the fetch a challenge click starts. Both outcomes clear the owning
 * listener's requesting flag. On success, it selects the returned level and opens the gun
 * selection window, but only while the world screen is showing in earth mode.
 */
package app.map.tile.popup;

import app.fps.LevelState;
import app.castle.assets.WorldScreen;
import app.ui.window.CraftScreen;
import app.city.hud.WindowManager;
import app.game.api.GameOutsideApi.GameOutsideListener;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.GameApplication;

class Building implements GameOutsideListener {
    final ChallengeButtonListener owner;
    Building(ChallengeButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int levelId) {
        // This is cleared before the screen checks, so a later click can request again even when
        // this result is thrown away.
        this.owner.requesting = false;
        GameApplication themedGame = (GameApplication) Gdx.app.getApplicationListener();
        if (!(themedGame.getScreen() instanceof WorldScreen)) return;
        if(themedGame.getWorldScreen().getMode() != WorldScreen.WorldMode.earth) return;

        // The level is selected before the window opens, so the window shows after the chosen
        // level is set.
        LevelState.selectLevel(levelId, true);
        CraftScreen selectWindow = (CraftScreen) WindowManager.getWindow(WindowManager.WindowType.fpsSelectGunWindow);
        selectWindow.show();

    }

    @Override
    public void onFailure() {
        this.owner.requesting = false;
    }
}
