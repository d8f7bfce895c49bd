/*
 * Claims a quest row's reward on click: it asks the quest API to collect the reward by quest id,
 * shows the reward text built from the quest's fields, then updates the row's UI and plays a
 * sound.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.QuestManager;

class ClaimRewardClickListener extends ClickHandler {
	final QuestScreen.UnfinishedQuestRow owner;

	ClaimRewardClickListener(QuestScreen.UnfinishedQuestRow row) {
		super();
		owner = row;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameApis.questApi.collectAchievementReward(owner.quest.getId());
		QuestManager.showRewardText(owner.quest.getReward(), owner.quest.getTier(), owner.quest.getAmount(), owner.quest.getPoints(), owner.quest.getExtra(), owner.quest.getLimit());
		// The row may have no parent screen, so the achievement list is rebuilt only when one is
		// set.
		if (owner.owner != null) {
			owner.owner.populateAchievements();
		}
		owner.claimButton.disableAnimation();
		SoundPlayer.play("audio/claim_quest_reward.ogg");
	}
}
