package app.ui.window;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.QuestManager;

/**
 * Sends the claim request and adds the reward locally at once, since claimReward takes no
 * callback. The reward view is optional and is told only when present.
 */
class ClaimRewardClickListener extends ClickHandler {
	final QuestScreen.UnfinishedQuestRow owner;

	ClaimRewardClickListener(QuestScreen.UnfinishedQuestRow row) {
		super();
		owner = row;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameApis.questApi.collectAchievementReward(owner.questData.getQuestId());
		QuestManager.addReward(owner.questData.getRewardGold(), owner.questData.getRewardFood(), owner.questData.getRewardWood(), owner.questData.getRewardIron(), owner.questData.getRewardDiamond(), owner.questData.getRewardExp());
		if (owner.rewardView != null) {
			owner.rewardView.onRewardClaimed();
		}
		owner.claimButton.refresh();
		SoundPlayer.play("audio/claim_quest_reward.ogg");
	}
}
