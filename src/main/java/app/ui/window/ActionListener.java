/*
 * Routes a click to the owning market window, selecting its stone slot.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ActionListener extends ClickHandler {
    final MarketWindow owner;

    ActionListener(MarketWindow la) {
        owner = la;
    }

    @Override
    public void clicked(InputEvent ev, float x, float y) {
        owner.selectSlot(owner.stoneSlot);
    }
}
