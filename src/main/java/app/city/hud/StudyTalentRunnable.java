/*
 * Passes the study-talent tutorial step's ordinal to ItemRecordManager.showCounts, then hides the
 * menu table with ClearStageTalentRunnable as the follow-up that clears it and checks the equip
 * tutorial.
 */
package app.city.hud;

import app.patrol.TutorialStep;
import game.data.ItemRecordManager;

class StudyTalentRunnable implements Runnable {
	final SceneTransition owner;

	StudyTalentRunnable(SceneTransition sceneTransition) {
		this.owner = sceneTransition;
	}

	@Override
	public void run() {
		ItemRecordManager.showCounts(TutorialStep.study_talent.ordinal());
		owner.menuTable.hide(new ClearStageTalentRunnable(this));
	}
}
