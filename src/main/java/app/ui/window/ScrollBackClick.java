/*
 * Click listener that scrolls the quest panel's pager to the stored offset of its last page.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ScrollBackClick extends ClickHandler {
   final QuestPanel panel;

   ScrollBackClick(QuestPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      int page = this.panel.pager.getPageCount() - 1;
      // Skips the scroll when the pager has no pages (page -1) or when pageOffsets has fewer
      // entries than there are pages.
      if (page >= 0 && page < this.panel.pageOffsets.size) {
         this.panel.pager.setScrollX(this.panel.pageOffsets.get(page));
      }

   }
}
