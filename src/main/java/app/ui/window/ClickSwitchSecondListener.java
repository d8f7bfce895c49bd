/*
 * Calls the ItemWindow's showShopTab with its shopGemChestTab and ItemRegistry.shopGemChests on
 * each click.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSwitchSecondListener extends ClickHandler {
    final ItemWindow owner;

    ClickSwitchSecondListener(ItemWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.showShopTab(this.owner.shopGemChestTab, ItemRegistry.shopGemChests);
    }
}
