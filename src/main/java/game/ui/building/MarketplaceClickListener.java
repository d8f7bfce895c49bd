/*
 * Opens the market supply resource dialog when the marketplace card is clicked. It looks the
 * window up through WindowManager and calls show3 only when one is returned.
 */
package game.ui.building;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.SupplyDialog;

class MarketplaceClickListener extends ClickHandler {
    final MarketplaceBuilding owner;

    MarketplaceClickListener(MarketplaceBuilding owner) {

        this.owner = owner;
    }
    @Override public void clicked(InputEvent event, float x, float y) {
        SupplyDialog buyDialog = (SupplyDialog) WindowManager.getWindow(WindowManager.WindowType.marketSupplyResourceWindow);
        // A null lookup makes the click do nothing.
        if(buyDialog != null) {
            buyDialog.show3();
        }
    }
}
