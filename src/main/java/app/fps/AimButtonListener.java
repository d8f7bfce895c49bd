package app.fps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.hud.TutorialOverlay.TutorialStep;

class AimButtonListener extends ClickListener {
   final HudStage hudStage;

   AimButtonListener(HudStage hudStage) {
      this.hudStage = hudStage;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      // Every click toggles aiming on the current weapon. The tutorial moves on only while its aim
      // step is shown.
      FpsGameScreen.ZombieRegistry.player.getCurrentWeapon().requestAim();
      if (this.hudStage.actionMode.getStep() == TutorialStep.aim) {
         this.hudStage.runTutorialStep();
      }
   }
}
