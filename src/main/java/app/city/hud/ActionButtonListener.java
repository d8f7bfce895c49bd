/*
 * Handles a tap on the action button, which does something only while an action game is active or
 * a hero battle has begun. Once the newbie guide is finished, it selects the current level and
 * switches the application straight to action world mode. Before that, it opens the shared hero
 * action confirm window, with a message chosen from the battle or from the action game's trigger.
 */
package app.city.hud;

import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.city.HeroBattleState;
import app.fps.LevelState;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import app.ui.window.ConfirmDialog2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.GameApplication;

class ActionButtonListener extends ClickHandler {
	final CityOverlay hud;

	ActionButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (GameSync.actionGameState.isActive() || HeroBattleState.getHeroBattleBeginTime() > 0) {
			// With the guide done, no dialog is shown and the click ends after the world mode
			// switch.
			if (GameSync.newbieGuideState.isNewbieGuideDone()) {
				LevelState.selectLevel(LevelState.getCurrentLevelId(), false);
				((GameApplication) Gdx.app.getApplicationListener()).setWorldMode(WorldScreen.WorldMode.action);
				return;
			}
			// A pending action game tutorial step first clears the stage transition's screen, so
			// the dialog appears over a cleared screen.
			if (GameStage.isTutorialPending(TutorialStep.action_game)) ((GameStage) this.hud.getStage()).getTransition().clearScreen();
			ConfirmDialog2 confirmDialog2 = null;
			// A begun hero battle takes precedence over an active action game, so when both hold,
			// the battle message is shown.
			if (HeroBattleState.getHeroBattleBeginTime() > 0) {
				confirmDialog2 = (ConfirmDialog2) WindowManager.getWindow(WindowManager.WindowType.heroActionConfirmWindow);
				confirmDialog2.setTitle(Messages.getXmMessage(165));
				confirmDialog2.setMessage(Messages.getMessage(2639));
				if (confirmDialog2 != null) {
					confirmDialog2.open(true, true);
				}
			} else if (GameSync.actionGameState.isActive()) {
				// While the hero is outside, a red log message replaces the dialog and the click
				// ends.
				if (GameSync.heroState.isOutside()) {
					MessageLog.showMessage(Messages.getXmMessage(64), Color.RED);
					return;
				}
				ConfirmDialog2 confirmDialog22 = (ConfirmDialog2) WindowManager.getWindow(WindowManager.WindowType.heroActionConfirmWindow);
				confirmDialog22.setTitle(Messages.getXmMessage(165));
				// The message follows the trigger that started the action game. A trigger not
				// listed keeps whatever message the shared window already held, for example the
				// battle text from an earlier open.
				switch (GameSync.actionGameState.getTrigger()) {
					case army_operation:
						confirmDialog22.setMessage(Messages.getXmMessage(167));
						break;
					case scout_operation:
						confirmDialog22.setMessage(Messages.getXmMessage(168));
						break;
					case hero_operation:
						confirmDialog22.setMessage(Messages.getXmMessage(169));
						break;
					case normal_login:
						confirmDialog22.setMessage(Messages.getXmMessage(166));
						break;
					case collection_over:
						confirmDialog22.setMessage(Messages.getXmMessage(170));
						break;
				}
				confirmDialog22.open(false, true);
			}
		}
	}
}
