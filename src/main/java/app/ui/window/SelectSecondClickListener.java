/*
 * Click handler that passes the owning market window's goldSlot to selectSlot on each click;
 * SelectFirstClickListener does the same for ironSlot.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * A click selects the owning market window's goldSlot.
 */
class SelectSecondClickListener extends ClickHandler {
    final MarketWindow owner;

    SelectSecondClickListener(MarketWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.selectSlot(this.owner.goldSlot);
    }
}
