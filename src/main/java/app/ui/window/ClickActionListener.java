/*
 * Click handler on the market window that selects its food slot through the window's own selection
 * method, wherever the click lands.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ClickActionListener extends ClickHandler {
    final MarketWindow parent;

    ClickActionListener(MarketWindow marketWindow) {
        this.parent = marketWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.parent.selectSlot(this.parent.foodSlot);
    }
}
