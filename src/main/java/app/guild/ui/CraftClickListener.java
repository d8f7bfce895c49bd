/*
 * Starts crafting from a CraftPanel on click. When the craft tutorial step is still pending, it
 * also completes that step through the API and shows the battle pass.
 */
package app.guild.ui;

import app.city.hud.GameStage;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CraftClickListener extends ClickHandler {
	final CraftPanel panel;

	CraftClickListener(CraftPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent e, float x, float y) {
		// Crafting is skipped when not allowed, and so is the tutorial step below.
		if (panel.canCraft()) {
			panel.screen.tryCraft(panel.recipe, panel.getUsedIds());
		} else {
			return;
		}

        // Reached only after tryCraft ran. The cast expects a GameStage, and a panel with no stage
        // skips showing the battle pass.
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
            GameStage stage = (GameStage) panel.getStage();
            if (stage != null) {
                stage.getTransition().showBattlePass();
            }
        }
	}

}
