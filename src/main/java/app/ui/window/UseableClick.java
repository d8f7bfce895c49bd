/*
 * On click, runs VIP training through the game API and then updates the panel's next buttons, but
 * only when the panel reports the useable state.
 */
package app.ui.window;

import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class UseableClick extends ClickHandler {
   final VipPanel panel;

   UseableClick(VipPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Every other state falls to the default branch, and the click is ignored.
      switch(this.panel.nextButtonState()) {
      case useable:
         GameApis.vipApi.doVipTrain();
         this.panel.updateNextButtons();
         return;
      default:
      }
   }
}
