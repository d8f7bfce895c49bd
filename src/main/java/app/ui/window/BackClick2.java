/*
 * Click listener that sends every click to the crafting window's back handling and ignores the
 * event and touch position.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BackClick2 extends ClickHandler {
   final CraftWindow3 window;

   BackClick2(CraftWindow3 window) {
      this.window = window;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.window.onBackPressed();
   }
}
