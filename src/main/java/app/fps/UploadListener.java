/*
 * Handles the upload button: each click calls the player's fireWeapon, then advances the tutorial
 * when it is at its upload step.
 */
package app.fps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.hud.TutorialOverlay.TutorialStep;

class UploadListener extends ClickListener {
   final HudStage hudStage;

   UploadListener(HudStage hudStage) {
      this.hudStage = hudStage;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      FpsGameScreen.ZombieRegistry.player.fireWeapon();
      super.clicked(event, x, y);
      if (this.hudStage.actionMode.getStep() == TutorialStep.upload) {
         this.hudStage.runTutorialStep();
      }
   }
}
