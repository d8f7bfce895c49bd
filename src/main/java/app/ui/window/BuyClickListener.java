package app.ui.window;

import app.city.GameSync;
import app.building.events.ResearchTimer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;
import game.data.BuildingTable;

class BuyClickListener extends ClickListener {
	final BuildingPanel owner;

	BuyClickListener(BuildingPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Short on diamonds for the missing resource cost goes to onDemolishClick instead.
		if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= owner.missingResourceCost()) {
			int i = owner.getNextBuildingId();
			// -1 means there is no next building. The listener is added before applyBoost so the
			// owner receives the timer's callbacks.
			if ((i != -1) && (BuildingTable.hasPrerequisites(i))) {
				ResearchTimer.getInstance().addListener(owner);
				ResearchTimer.getInstance().applyBoost(i);
			}
		} else {
			owner.onDemolishClick();
		}
	}
}
