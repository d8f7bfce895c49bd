package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Confirms the action chosen in GuildWindow. It sends at most one request for the selected event
 * type, then closes the panel.
 */
class BuildActionListener extends ClickListener {

	/** Reference to parent. */
	final GuildWindow owner;
	
	/**
	 * Constructor
	 * @param guildWindow the guild window
	 */
	BuildActionListener(GuildWindow guildWindow) {
		super();
		owner = guildWindow;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// With no selected event the click does nothing: the panel stays open and no sound plays.
		if(owner.selectedEvent == null)
			return;
		switch(owner.selectedEvent.getEventType()) {
		case build: // schedule build
			if(GameSync.buildingState.canBuild())
				GameApis.buildingApi.startBuild(GameSync.buildingState.getBuildingId(), owner.target.getId());
			break;
		case train_soldier: // train soldier
			if(GameSync.militaryState.canTrainSoldier())
				GameApis.trainingApi.trainTroops(false, owner.target.getId());
			break;
		case train_trap: // train trap
			if(GameSync.militaryState.canTrainTrap())
				GameApis.trainingApi.trainTroops(true, owner.target.getId());
			break;
		case heal: // heal
			if(GameSync.militaryState.canHeal())
				GameApis.healApi.heal(owner.target.getId());
			break;
		case research: // research
			if(GameSync.researchState.canResearch())
				GameApis.researchApi.research(owner.target.getId());
			break;
		case craft: // craft
			if(GameSync.itemState.canCraft())
				GameApis.itemApi.craft(owner.target.getId());
			break;
		default:
			break;
		}
		// This runs for every event type, whether or not a request was sent above. A failed
		// can-check still closes the panel and reports success.
		owner.panel.close();
		SoundPlayer.play("audio/speed_up_timer.ogg");
		if(owner.selectedEvent != null)
			owner.selectedEvent.onSuccess();
	}
}
