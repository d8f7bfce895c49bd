/*
 * Forwards a click to the owning resource tab screen so it switches to its fourth tab.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ActionClickListener4 extends ClickHandler {
   final ResourceTabScreen owner;

   ActionClickListener4(ResourceTabScreen owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      this.owner.selectFourthTab();
   }
}
