/*
 * Click listener that routes every click to the resource supply panel's back handling; the event
 * and touch position are ignored.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CancelClick extends ClickHandler {
   final ResourceSupplyPanel panel;

   CancelClick(ResourceSupplyPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.panel.onBackPressed();
   }
}
