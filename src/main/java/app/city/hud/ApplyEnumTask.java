/*
 * Marks a tutorial step complete through the newbie guide API, then updates the item record counts
 * for that step.
 */
package app.city.hud;

import app.game.api.GameApis;
import app.patrol.TutorialStep;
import game.data.ItemRecordManager;

class ApplyEnumTask implements Runnable {
	final SceneTransition game;
	final TutorialStep type;

	ApplyEnumTask(SceneTransition sceneTransition, TutorialStep typeVar) {
		this.game = sceneTransition;
		this.type = typeVar;
	}

	public void run() {
		// Both calls use the step's ordinal, so reordering the TutorialStep constants changes
		// which step is reported.
		GameApis.newbieGuideApi.completeGuideSteps(this.type.ordinal());
		ItemRecordManager.showCounts(this.type.ordinal());
	}
}
