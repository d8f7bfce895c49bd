/*
 * Handles the train button of the troop training panel. If the army is already training, the
 * request is stored and a confirmation window asks about it. Otherwise the panel registers for
 * training events and training starts straight away. While the training_soldier tutorial step is
 * pending, the click also completes that step. It then publishes the list panel's on-stage
 * rectangle for the tutorial highlight and plays a bounce effect.
 */
package app.ui.window;

import app.building.events.TrainingTimer;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.game.api.GameApis;
import app.patrol.TutorialStep;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TrainingClickListener extends ClickListener {
   final TroopTrainingPanel owner;

   TrainingClickListener(TroopTrainingPanel owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // The same troop index, count and cost are used in both branches. Only the route differs:
      // stored for confirmation, or started directly.
      if(GameSync.militaryState.isArmyTraining()) {
         TrainingTimer.getInstance().setTrainingState(this.owner.selectedIndex, this.owner.troopCount, this.owner.costOfCount());
         BuildActionPanel panel = (BuildActionPanel)WindowManager.getWindow(WindowType.confirmWindow);
         if(panel != null) {
            // Confirmation goes through the confirm window. When that window is missing, the state
            // is stored but nothing is shown.
            panel.openTrainSoldier(true);
         }
      } else {
         TrainingTimer.getInstance().addListener(this.owner);
         TrainingTimer.getInstance().startTraining(this.owner.selectedIndex, this.owner.troopCount, this.owner.costOfCount());
      }

      GameStage gameStage = (GameStage)this.owner.getStage();
      // The stage check comes first, so a panel that is no longer on a stage skips the tutorial
      // step.
      if(gameStage != null && GameStage.isTutorialPending(TutorialStep.training_soldier)) {
         GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.training_soldier.ordinal());
         Rectangle bounds = this.owner.listPanel.getHitBounds();
         // Both corners are converted into the panel's two scratch vectors, and the stage-space
         // rectangle is rebuilt from them.
         this.owner.listPanel.localToStageCoordinates(this.owner.tempPosA.set(bounds.x, bounds.y));
         this.owner.listPanel.localToStageCoordinates(this.owner.tempPosB.set(bounds.x + bounds.width, bounds.y + bounds.height));
         // The stored rectangle is x, y, width, height. For example, corners (100, 50) and (300,
         // 130) give (100, 50, 200, 80).
         SceneStage.step9Bounds.set(this.owner.tempPosA.x, this.owner.tempPosA.y, this.owner.tempPosB.x - this.owner.tempPosA.x, this.owner.tempPosB.y - this.owner.tempPosA.y);
         gameStage.getTransition().showBounceEffect();
      }

   }
}
