package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Confirms the speed-up item chosen in a MemberRow. It sends at most one request for the selected event
 * type, then closes the panel.
 */
class BuildActionListener extends ClickListener {

	/** Reference to parent. */
	final MemberRow owner;
	
	/**
	 * Constructor
	 * @param memberRow the item row
	 */
	BuildActionListener(MemberRow memberRow) {
		super();
		owner = memberRow;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// With no member panel the click does nothing: the panel stays open and no sound plays.
		if(owner.member == null)
			return;
		switch(owner.member.getMode()) {
		case build: // schedule build
			if(GameSync.buildingState.hasEventBuilding())
				GameApis.buildingApi.buildingSpeedUp(GameSync.buildingState.getEventBuildingIndex(), owner.relic.getCode());
			break;
		case train_soldier: // train soldier
			if(GameSync.militaryState.isArmyTraining())
				GameApis.trainingApi.speedUpTraining(false, owner.relic.getCode());
			break;
		case train_trap: // train trap
			if(GameSync.militaryState.isTrapTraining())
				GameApis.trainingApi.speedUpTraining(true, owner.relic.getCode());
			break;
		case heal: // heal
			if(GameSync.militaryState.isArmyHealing())
				GameApis.healApi.speedUpHeal(owner.relic.getCode());
			break;
		case research: // research
			if(GameSync.researchState.isResearchActive())
				GameApis.researchApi.speedUpResearch(owner.relic.getCode());
			break;
		case craft: // craft
			if(GameSync.itemState.isCrafting())
				GameApis.itemApi.speedUpCrafting(owner.relic.getCode());
			break;
		default:
			break;
		}
		// This runs for every event type, whether or not a request was sent above. A failed
		// can-check still closes the panel and refreshes its items.
		owner.member.onBackPressed();
		SoundPlayer.play("audio/speed_up_timer.ogg");
		if(owner.member != null)
			owner.member.refreshItems();
	}
}
