/*
 * Opens the market through the MainActivity and then asks the confirm dialog to close. Gdx.app is
 * cast, so it must be a MainActivity when the click happens.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.MainActivity;

import app.input.touch.ClickHandler;

class MainMenuClickListener extends ClickHandler {
    final ConfirmDialog confirmDialog;

    MainMenuClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((MainActivity) Gdx.app).openMarket();
        this.confirmDialog.requestClose();
    }
}
