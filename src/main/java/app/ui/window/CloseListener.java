/*
 * Click handler that hides the owning castle search screen's popup, so the popup must already be
 * set when a click arrives.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * ポップアップを閉じるためのクリックリスナー
 */
class CloseListener extends ClickHandler {
    final CastleSearchScreen owner;

    CloseListener(CastleSearchScreen castlesearchscreen) {
        owner = castlesearchscreen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.popup.hide();
    }
}
