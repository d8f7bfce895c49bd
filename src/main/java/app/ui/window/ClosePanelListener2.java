/*
 * Click handler bound to an ItemWindow; each click calls the owner's showMonthDiamondShop, and the
 * handler keeps no state of its own.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ClosePanelListener2 extends ClickHandler {
    final ItemWindow owner;

    ClosePanelListener2(ItemWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent inputEvent, float localX, float localY) {
        this.owner.showMonthDiamondShop();
    }
}
