package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSwitchListener extends ClickHandler {
    final InventoryWindow2 owner;

    ClickSwitchListener(InventoryWindow2 owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Fills the shop resource tab with the resource items. The sibling listener does the same
        // with gem chests.
        InventoryWindow2.access$4300(this.owner, this.owner.shopResourceTab, ItemRegistry.shopResourceItems);
    }
}
