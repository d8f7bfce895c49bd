/*
 * Handles the craft-gun button of the second craft window. The first click queues the window's
 * stop action and starts its closing mode. While the craft_gun tutorial step is pending, the click
 * also either clears the stage transition or completes that step and rechecks the craft tutorial.
 */
package app.ui.window;

import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.patrol.TutorialStep;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CraftGunClickListener extends ClickHandler {
   final CraftWindow2 owner;

   CraftGunClickListener(CraftWindow2 owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // The null guard makes only the first click queue an action, so repeated taps do not restart
      // the closing mode.
      if(this.owner.pendingAction == null) {
         this.owner.pendingAction = this.owner.stopAction;
         this.owner.setClosingMode(false, true);
         SoundPlayer.play("audio/open_craft_recipe.ogg");
      }

      if(GameStage.isTutorialPending(TutorialStep.craft_gun)) {
         // Right after the block above runs, the pending action equals stopAction, so this branch
         // is taken. The else branch runs only when a different action was already queued.
         if(this.owner.pendingAction == this.owner.stopAction) {
            GameStage stage = (GameStage)this.owner.getStage();
            if(stage != null) {
               stage.getTransition().clearScreen();
            }
         } else {
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft_gun.ordinal());
            GameStage stage = (GameStage)this.owner.getStage();
            if(stage != null) {
               stage.checkCraftTutorial();
            }
         }
      }

   }
}
