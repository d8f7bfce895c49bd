/*
 * Click handler that selects the caliga equipment type, queues the equip window's upgrade action,
 * switches the window into closing mode and plays the craft-recipe sound.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.HeroInfo;

class CraftRecipeClickListener2 extends ClickHandler {
	final EquipWindow owner;

	CraftRecipeClickListener2(EquipWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// A non-null pending action means one is already queued, so repeat clicks do nothing until
		// it is cleared.
		if (this.owner.pendingAction == null) {
			this.owner.equipmentType = HeroInfo.EquipmentType.caliga;
			this.owner.pendingAction = this.owner.upgradeAction;
			this.owner.setClosingMode(false, true);
			SoundPlayer.play("audio/open_craft_recipe.ogg");
		}

	}
}
