/*
 * On click, looks up the title record for the page's selected index and asks the page to purchase
 * it.
 */
package app.ui.window;

import app.config.table.VipTitleRecord;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.VipTitleCache;

class VipTitleClick extends ClickHandler {
   final VipPage page;

   VipTitleClick(VipPage page) {
      this.page = page;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // A selection outside vipTitles, such as -1, is ignored, so getItemAt is only called with an
      // in-range entry.
      if (this.page.selectedIndex >= 0 && this.page.selectedIndex < VipPage.vipTitles.length) {
         VipTitleRecord record = VipTitleCache.getItemAt(VipPage.vipTitles[this.page.selectedIndex], 1);
         this.page.purchaseTitle(record);
      }

   }
}
