/*
 * Lets a tap on an equipment slot ask its enclosing screen to select that slot.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CancelClickListener2 extends ClickHandler {
   final EquipmentScreen.EquipmentSlot owner;

   CancelClickListener2(EquipmentScreen.EquipmentSlot owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // A slot with no enclosing screen ignores the tap instead of dereferencing null.
      if(this.owner.owner != null) {
         this.owner.owner.selectSlot(this.owner);
      }

   }
}
