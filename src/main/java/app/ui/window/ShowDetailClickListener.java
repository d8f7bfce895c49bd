/*
 * Handles the confirm button of the level select panel. It loads the level chosen in the panel's
 * static current item, then starts closing the panel.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.level.LevelManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ShowDetailClickListener extends ClickHandler {
   final LevelSelectPanel owner;

   ShowDetailClickListener(LevelSelectPanel owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      LevelSelectPanel.LevelItem currentItem = LevelSelectPanel.currentItem;
      // With no level chosen, the click does nothing.
      if(currentItem != null) {
         LevelManager.loadLevel(currentItem.name);
         // Only the first click queues the hide task, so repeated taps do not restart the closing
         // mode.
         if(this.owner.pendingTask == null) {
            this.owner.pendingTask = this.owner.hideTask;
            this.owner.setClosingMode(true, false);
         }
      }

   }
}
