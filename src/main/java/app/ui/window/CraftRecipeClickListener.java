/*
 * Handles a click on the craft recipe button of a craft window. If no action is queued, it queues
 * the window's view action, starts the closing transition and plays a sound. If the craft tutorial
 * step is pending, it then clears the transition screen or reports the step and re-checks the
 * tutorial.
 */
package app.ui.window;

import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CraftRecipeClickListener extends ClickHandler {

    final CraftWindow2 owner;

    CraftRecipeClickListener(CraftWindow2 craftwindow2) {
        super();
        owner = craftwindow2;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        // Only a click with nothing queued starts closing, so a repeated click cannot replace the
        // queued action or restart the transition.
        if (owner.pendingAction == null) {
            owner.pendingAction = owner.viewAction;
            owner.setClosingMode(false, true);
            SoundPlayer.play("audio/open_craft_recipe.ogg");
        }
        // During the craft tutorial step, a queued viewAction clears the pointer. Otherwise
        // the step is reported and the tutorial moves on. A missing stage is skipped.
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            if (owner.pendingAction == owner.viewAction) {
                // getStage returns null once the window has been removed from its stage, which is
                // why each branch checks for null before using it.
                GameStage gamestage = (GameStage) owner.getStage();
                if (gamestage != null) {
                    ((GameStage) (gamestage)).getTransition().clearScreen();
                }
            } else {
                GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
                GameStage gamestage1 = (GameStage) owner.getStage();
                if (gamestage1 != null) {
                    ((GameStage) (gamestage1)).checkCraftTutorial();
                }
            }
        }
    }
}
