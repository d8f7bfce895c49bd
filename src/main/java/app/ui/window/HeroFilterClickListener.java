/*
 * Click handler that switches the owning item window to its material chest shop tab, filled from
 * the registry's material chest list.
 */
package app.ui.window;

import game.data.ItemRegistry;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HeroFilterClickListener extends ClickHandler {
	final ItemWindow owner;

	HeroFilterClickListener(ItemWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		this.owner.showShopTab(this.owner.shopMaterialChestTab, ItemRegistry.shopMaterialChests);
	}
}
