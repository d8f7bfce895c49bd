/*
 * Handles the craft button of an EquipWindow. It selects the weapon equipment type, queues the
 * upgrade action, closes the window and plays the craft sound, then advances the craft tutorial
 * when that step is pending.
 */
package app.ui.window;

import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.HeroInfo;

/**
 * Opens the weapon craft recipe and drives the craft tutorial step.
 */
class CraftClickListener extends ClickHandler {
	final EquipWindow owner;

	CraftClickListener(EquipWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// A tap made while an action is already queued skips this setup, but the tutorial check
		// below still runs.
		if (owner.pendingAction == null) {
			owner.equipmentType = HeroInfo.EquipmentType.weapon;
			owner.pendingAction = owner.upgradeAction;
			owner.setClosingMode(false, true);
			SoundPlayer.play("audio/open_craft_recipe.ogg");
		}
		if (GameStage.isTutorialPending(TutorialStep.craft)) {
			// If upgradeAction is the queued action, the screen transition is cleared. If any
			// other action is pending, the craft guide step is reported complete and the stage
			// rechecks the craft tutorial.
			if (owner.pendingAction == owner.upgradeAction) {
				GameStage stage = (GameStage) owner.getStage();
				if (stage != null) stage.getTransition().clearScreen();
			} else {
				GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
				GameStage stage = (GameStage) owner.getStage();
				if (stage != null) stage.checkCraftTutorial();
			}
		}
	}
}
