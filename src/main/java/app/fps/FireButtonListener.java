/*
 * Drives the fire button: a press shows the player's weapon, or, during the tutorial's fire step,
 * stops the weapon animation and advances the tutorial instead, while a release always hides the
 * weapon.
 */
package app.fps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.hud.TutorialOverlay.TutorialStep;

class FireButtonListener extends ClickListener {
   final HudStage hudStage;

   FireButtonListener(HudStage hudStage) {
      this.hudStage = hudStage;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // ClickListener accepts a press only when none is already held, so a second finger on the
      // button does not repeat the action.
      boolean handled = super.touchDown(event, x, y, pointer, button);
      if (handled) {
         if (this.hudStage.actionMode.getStep() == TutorialStep.fire) {
            FpsGameScreen.ZombieRegistry.player.stopWeaponAnim();
            this.hudStage.runTutorialStep();
         } else {
            FpsGameScreen.ZombieRegistry.player.showWeapon();
         }
      }

      return handled;
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      FpsGameScreen.ZombieRegistry.player.hideWeapon();
      super.touchUp(event, x, y, pointer, button);
   }
}
