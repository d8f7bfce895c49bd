/*
 * Handles clicks on the HUD menu panel by respawning through the zombie registry, hiding the panel
 * and dismissing the tutorial overlay.
 */
package app.fps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitListener extends ClickListener {
   final HudStage hudStage;

   ExitListener(HudStage hudStage) {
      this.hudStage = hudStage;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      FpsGameScreen.ZombieRegistry.respawn();
      this.hudStage.menuPanel.hide();
      this.hudStage.actionMode.dismiss();
   }
}
