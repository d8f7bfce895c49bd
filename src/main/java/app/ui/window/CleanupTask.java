package app.ui.window;

import game.data.QuestManager;

/**
 * Runnable that clears the rewards-pending flag, hides the claim popup and
 * updates the quest screen.
 */
class CleanupTask implements Runnable {
	final QuestScreen.TimedQuestRow owner;

	CleanupTask(QuestScreen.TimedQuestRow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Clears the flag that makes QuestClaimListener ignore clicks and resets bonusQuestId to
		// -1. Quests refresh only when a screen is attached.
		QuestManager.rewardsPending = false;
		QuestManager.bonusQuestId = -1;
		owner.claimPopup.hide();
		if (owner.screen != null) {
			owner.screen.updateQuests(owner.screen.questList);
		}
	}
}
