/*
 * On a click, stores the ResourceStoreScreen's tradeAction as the pending action and starts an
 * instant close that keeps the backdrop. Further clicks do nothing until pendingAction is null
 * again.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickOpenPanelListener extends ClickHandler {
    final ResourceStoreScreen owner;

    ClickOpenPanelListener(ResourceStoreScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.tradeAction;
            this.owner.setClosingMode(false, true);
        }

    }
}
