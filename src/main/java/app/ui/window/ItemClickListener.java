/*
 * Click handler that tells its owning market window to select a slot, passing that same window's
 * woodSlot field to selectSlot.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ItemClickListener extends ClickHandler {
    final MarketWindow owner;

    ItemClickListener(MarketWindow marketWindow) {
        this.owner = marketWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MarketWindow marketWindow = this.owner;
        marketWindow.selectSlot(marketWindow.woodSlot);
    }
}
