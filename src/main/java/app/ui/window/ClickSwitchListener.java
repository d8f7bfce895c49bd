/*
 * Calls the ItemWindow's showShopTab with its shopResourceTab and ItemRegistry.shopResourceItems
 * on each click.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSwitchListener extends ClickHandler {
    final ItemWindow owner;

    ClickSwitchListener(ItemWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.showShopTab(this.owner.shopResourceTab, ItemRegistry.shopResourceItems);
    }
}
