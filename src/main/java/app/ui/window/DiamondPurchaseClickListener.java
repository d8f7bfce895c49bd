/*
 * Click handler for paying diamonds to finish a gun craft. If the window's recipe matches the gun
 * already being crafted, it prices a speed-up of the remaining time. Otherwise it first checks
 * that the window can craft, then prices the recipe's full duration. Either way it compares that
 * cost with the diamond balance. When the balance covers it, the handler acts and closes the
 * window; when it does not, it opens the crafting view.
 */
package app.ui.window;

import app.city.GameSync;
import app.building.events.CraftController;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class DiamondPurchaseClickListener extends ClickHandler {
	final GunCraftWindow owner;

	DiamondPurchaseClickListener(GunCraftWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		long time;
		long cost;
		if (this.owner.isRecipeForCurrentGun()) {
			time = CraftController.getInstance().getTimeLeft();
			cost = GameSync.resourceState.calcSpeedUpCost(time);
			// A balance equal to the cost counts as enough.
			if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= cost) {
				CraftController.getInstance().refresh();
				this.owner.requestClose();
			} else {
				this.owner.openCraftingView();
			}
		} else {
			if (!this.owner.canCraft()) {
				// When crafting is not allowed, the click ends here with no diamond check.
				return;
			}

			time = this.owner.recipe.getDuration();
			cost = GameSync.resourceState.calcSpeedUpCost(time);
			if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= cost) {
				// Sends the recipe level and the window's chosen material ids to the craft queue.
				CraftController.getInstance().queueCraft(true, this.owner.recipe.getLevel(), this.owner.materialIds);
				this.owner.requestClose();
			} else {
				this.owner.openCraftingView();
			}
		}

	}
}
