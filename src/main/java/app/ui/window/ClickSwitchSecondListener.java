package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSwitchSecondListener extends ClickHandler {
    final InventoryWindow2 owner;

    ClickSwitchSecondListener(InventoryWindow2 owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Fills the gem chest tab with gem chests through the same routine the resource tab uses.
        InventoryWindow2.access$4300(this.owner, this.owner.shopGemChestTab, ItemRegistry.shopGemChests);
    }
}
