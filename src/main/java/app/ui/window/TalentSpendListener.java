/*
 * Spends a talent point from TalentDetailWindow and refreshes the detail window and the talent
 * tree's point display. It also completes the study_talent tutorial step when that step is
 * pending.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.city.hud.GameStage;
import app.city.hud.SceneTransition;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import game.data.SkillTable;

class TalentSpendListener extends ClickHandler {

	final TalentDetailWindow owner;

	TalentSpendListener(TalentDetailWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		// Ignored while the owner is closing; spending happens only when the next level's
		// prerequisites are met.
		if (owner.pendingAction == null) {
			int groupLevel = owner.nextLevelIndex();
			if (SkillTable.hasPrerequisites(groupLevel)) {
				GameApis.heroApi.useTalentPoint(groupLevel);
				owner.refreshDetail();
				owner.refreshStatus();
				owner.refreshRequirements();
				TalentScreen talentTreeWindow = (TalentScreen) WindowManager
						.getWindow(WindowManager.WindowType.heroTalentTreeWindow);
				talentTreeWindow.refreshPoints();
				owner.learnButton.disableAnimation();
				SoundPlayer.play("audio/spend_talent.ogg");
			}
		}
		// Runs whether or not a point was spent; the notice shows only while the window is on a
		// stage.
		if (GameStage.isTutorialPending(TutorialStep.study_talent)) {
			GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.study_talent.ordinal());
			GameStage gameStage = (GameStage) owner.getStage();
			if (gameStage != null) {
				SceneTransition tutorial = gameStage.getTransition();
				tutorial.showNotice();
			}
		}
	}
}
