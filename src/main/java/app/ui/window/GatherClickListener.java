/*
 * Handles the craft click on the gun craft window, and does nothing when the recipe is for the
 * current gun or canCraft is false. When GameSync.itemState.isCrafting() is true, it records the
 * craft with the controller and opens the confirm window in craft mode. Otherwise it starts the
 * craft and opens the recipe view. After either branch it completes a pending craft_gun tutorial
 * step and shows the arena.
 */
package app.ui.window;

import app.building.events.CraftController;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GatherClickListener extends ClickHandler {
    final GunCraftWindow outer;

    GatherClickListener(GunCraftWindow guncraftwindow) {
        super();
        this.outer = guncraftwindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.outer.isRecipeForCurrentGun() || !this.outer.canCraft()) {
            return;
        }
        if (GameSync.itemState.isCrafting()) {
            // With an action already pending, a crafting click changes nothing.
            if (this.outer.pendingAction == null) {
                // The expire time is multiplied by 1000L, so 30 becomes 30000; the long literal
                // keeps the product in long arithmetic.
                CraftController.getInstance().setCraft(this.outer.recipe.getLevel(), this.outer.materialIds, this.outer.recipe.getExpireTime() * 1000L);
                BuildActionPanel confirmWindow = (BuildActionPanel) WindowManager.getWindow(WindowManager.WindowType.confirmWindow);
                if (confirmWindow != null) {
                    confirmWindow.openCraft(true, true);
                }
            }
        } else {
            // When no craft is running, the flagged startCraft overload runs and the recipe
            // view opens instead.
            CraftController.getInstance().startCraft(true, this.outer.recipe.getLevel(), this.outer.materialIds, this.outer.recipe.getExpireTime() * 1000L);
            this.outer.openRecipeView();
        }
        if (GameStage.isTutorialPending(TutorialStep.craft_gun)) {
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft_gun.ordinal());
            GameStage stage = (GameStage) this.outer.getStage();
            if (stage != null) {
                stage.getTransition().showArena();
            }
        }
    }
}
