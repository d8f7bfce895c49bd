/*
 * Click listener that prices the owning store screen's selection and compares that cost with the
 * player's Diamond balance. If the balance covers it, instant training starts; otherwise the
 * screen is asked to return.
 */
package app.ui.window;

import app.city.GameSync;
import app.building.events.TrainingManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

class DiamondBuyClickListener extends ClickListener {
	final ResourceStoreScreen owner;

	DiamondBuyClickListener(ResourceStoreScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// computeTotalCost goes in as the second of six arguments, with all others zero.
		long cost = GameSync.resourceState.calcTotalCost(0L, owner.computeTotalCost(), 0L, 0L, 0L, 0L);
		long diamondAmount = GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount;
		if (diamondAmount >= cost) {
			// Registering first means the screen is already listening when instantTrain runs.
			TrainingManager.getInstance().addListener(owner);
			TrainingManager.getInstance().instantTrain(owner.selectedIndex, owner.amount);
		}
		else {
			owner.requestReturn();
		}
	}
}
