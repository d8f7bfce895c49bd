/*
 * Handles the switch-gun button: each click calls the player's reloadWeapon, and the tutorial
 * advances only while its switch_gun step is shown.
 */
package app.fps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.hud.TutorialOverlay.TutorialStep;

class SwitchGunListener extends ClickListener {
   final HudStage hudStage;

   SwitchGunListener(HudStage hudStage) {
      this.hudStage = hudStage;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      FpsGameScreen.ZombieRegistry.player.reloadWeapon();
      super.clicked(event, x, y);
      if (this.hudStage.actionMode.getStep() == TutorialStep.switch_gun) {
         this.hudStage.runTutorialStep();
      }
   }
}
