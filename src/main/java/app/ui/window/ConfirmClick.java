/*
 * Click listener that queues the training panel's reset action and starts the panel closing.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmClick extends ClickHandler {
   final TroopTrainingPanel panel;

   ConfirmClick(TroopTrainingPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // A non-null pending action means a close is already in progress, so further clicks do
      // nothing.
      if (this.panel.pendingAction == null) {
         this.panel.pendingAction = this.panel.actionReset;
         this.panel.setClosingMode(false, true);
      }

   }
}
