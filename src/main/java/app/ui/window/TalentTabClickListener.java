/*
 * Starts the HeroOverviewWindow's close with pendingTalentTree queued, and clears the tutorial
 * overlay while the study_talent step is pending.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.city.hud.GameStage;
import app.city.hud.SceneTransition;
import app.game.api.GameApis;
import app.patrol.TutorialStep;

class TalentTabClickListener extends ClickListener {

	final HeroOverviewWindow owner;

	TalentTabClickListener(HeroOverviewWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		if (owner.pendingAction == null) {
			owner.pendingAction = owner.pendingTalentTree;
			owner.setClosingMode(false, true);
		}
		if (GameStage.isTutorialPending(TutorialStep.study_talent)) {
			// If this click or an earlier one queued the talent tree, the overlay is only cleared.
			// If another action is already pending, the tutorial step is completed first.
			if (owner.pendingAction == owner.pendingTalentTree) {
				GameStage gameStage = (GameStage) owner.getStage();
				if (gameStage != null) {
					SceneTransition tutorial = gameStage.getTransition();
					tutorial.clearScreen();
				}
			} else {
				GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.study_talent.ordinal());
				GameStage gameStage = (GameStage) owner.getStage();
				if (gameStage != null) {
					SceneTransition tutorial = gameStage.getTransition();
					tutorial.clearScreen();
				}
			}
		}
	}
}
