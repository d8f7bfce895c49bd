/*
 * Click listener that sends every click to the forge window's back handling and ignores the event
 * and touch coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class DismissClick extends ClickHandler {
   final ForgeWindow window;

   DismissClick(ForgeWindow window) {
      this.window = window;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.window.onBackPressed();
   }
}
