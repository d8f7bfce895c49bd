package app.ui.window;

import app.city.GameSync;
import game.data.QuestManager;

/**
 * Runnable that clears the rewards-pending flag, hides the claim spinner and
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
		owner.spinner.hide();
		if (owner.owner != null) {
			owner.owner.showTimedRows(GameSync.questState.getTimedQuestDoing());
		}
	}
}
