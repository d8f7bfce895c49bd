/*
 * Click handler that forwards every click on its actor to the troop boost window's onBackPressed,
 * as if the back button were pressed.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ActionClickListener9 extends ClickHandler {

    final TroopBoostWindow gameScreen;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        gameScreen.onBackPressed();
    }

    ActionClickListener9(TroopBoostWindow gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }
}
