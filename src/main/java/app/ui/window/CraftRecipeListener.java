/*
 * Handles a click on one troop recipe. The first click, while no action is pending, stores the
 * recipe id from WeaponStats in the window, queues the window's refresh action, starts the closing
 * mode and plays a sound. For recipe type 1 during the craft_gun tutorial it also advances the
 * tutorial.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.level.WeaponStats;
import app.patrol.TutorialStep;

class CraftRecipeListener extends ClickHandler {
    final TroopRecipeWindow owner;
    final int recipeType;

    CraftRecipeListener(TroopRecipeWindow hd, int i) {
        owner = hd;
        recipeType = i;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only one click can queue an action; later clicks before the close completes skip this
        // block.
        if (owner.pendingAction == null) {
            owner.slotCount = WeaponStats.getIdAt(recipeType);
            owner.pendingAction = owner.refreshAction;
            owner.setClosingMode(false, true);
            SoundPlayer.playSound("audio/open_craft_recipe.ogg");
        }
        if (1 == recipeType && GameStage.isTutorialPending(TutorialStep.craft_gun)) {
            // If the refresh action is queued, by this click or an earlier one, the tutorial
            // overlay is cleared; otherwise the guide step is reported done and the stage rechecks
            // the craft tutorial.
            if (owner.pendingAction == owner.refreshAction) {
                GameStage stage = (GameStage) owner.getStage();
                if (stage != null) {
                    stage.getTransition().clearScreen();
                }
            } else {
                GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft_gun.ordinal());
                GameStage stage = (GameStage) owner.getStage();
                if (stage != null) {
                    stage.checkCraftTutorial();
                }
            }
        }
    }
}
