/*
 * Handles the quest refresh button: once fractal quests are unlocked it ignores clicks, otherwise
 * it either asks the quest API for a diamond refresh or opens the screen, then disables the timed
 * banner and plays a sound.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.ResourceInfo;
import game.data.QuestManager;

class QuestRefreshClickListener extends ClickHandler {
	final QuestScreen owner;

	QuestRefreshClickListener(QuestScreen dialog) {
		super();
		owner = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (QuestManager.fractalUnlocked) {
			return;
		}
		// The threshold is inclusive: 100 diamonds take the refresh path, 99 open the screen
		// instead; with enough diamonds but another tab selected, only the banner disable and
		// sound below run.
		if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= 100L) {
			if (owner.selectedTab == owner.tabClaim) {
				owner.claimBannerTimedRibbon.show();
				owner.claimBannerTimed.setTouchable(Touchable.disabled);
				QuestManager.timeCompleted = true;
				GameApis.questApi.refreshAllQuestsWithDiamond(false, false, new HideDialogTask(this));
			}
		} else {
			owner.open();
		}
		owner.claimBannerTimed.disable();
		SoundPlayer.play("audio/quest_refresh.ogg");
	}
}
