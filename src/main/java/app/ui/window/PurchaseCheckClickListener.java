/*
 * Handles the buy button of a timed offer. The button starts a billing purchase only while the
 * offer window is still open, and closes the panel once the offer has expired.
 */
package app.ui.window;

import app.billing.BillingManager;
import app.city.GameSync;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PurchaseCheckClickListener extends ClickHandler {
   final LevelListPanel owner;

   PurchaseCheckClickListener(LevelListPanel owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // The offer lasts its duration converted to milliseconds. For a 24-hour offer that is 24 *
      // 3600 * 1000 = 86,400,000 ms after the stored timestamp, and the end point itself still
      // counts.
      if(GameSync.getSyncedTime() - this.owner.timestamp <= this.owner.data.getDurationHours() * 3600 * 1000L) {
         String price = this.owner.data.getPrice();
         int whichPrice = 0;
         // Maps each exact price string to a product index from 6 to 11. Any other string leaves
         // the index at 0.
         if(price.equals("0.99")) {
            whichPrice = 6;
         } else if(price.equals("4.99")) {
            whichPrice = 7;
         } else if(price.equals("9.99")) {
            whichPrice = 8;
         } else if(price.equals("19.99")) {
            whichPrice = 9;
         } else if(price.equals("49.99")) {
            whichPrice = 10;
         } else if(price.equals("99.99")) {
            whichPrice = 11;
         }

         // The range check skips the purchase whenever the price matched none of the known
         // strings.
         if(whichPrice > 5 && whichPrice < 12) {
            // The offer id is passed as a string alongside the product id.
            BillingManager.launchPurchase(BillingManager.productIds[whichPrice], this.owner.data.getId() + "");
         }
      } else {
         this.owner.close();
      }

   }
}
