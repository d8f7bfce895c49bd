/*
 * Claims the reward of a TimedQuestRow's quest. It sends the claim with the quest's position and
 * id, applies the rewards locally, redraws the parent screen's timed rows, stops the claim button
 * animation and plays a sound.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.QuestManager;

/**
 * Claims the reward of the row's quest.
 */
class QuestClaimListener extends ClickHandler {
	final QuestScreen.TimedQuestRow owner;

	QuestClaimListener(QuestScreen.TimedQuestRow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// No claim is sent while rewardsPending is set; CleanupTask clears that flag.
		if (!QuestManager.rewardsPending) {
			GameApis.questApi.collectQuestReward(true, false,
				owner.quest.positionId.intValue(),
				owner.quest.id.intValue());
			QuestManager.applyRewards(owner.quest.rewards);
			if (owner.owner != null) {
				owner.owner.showTimedRows(GameSync.questState.getTimedQuestDoing());
			}
			owner.claimButton.disableAnimation();
			SoundPlayer.play("audio/claim_quest_reward.ogg");
		}
	}
}
