/*
 * Moves the quest panel's pager one page on: it scrolls to the stored offset for the current page
 * plus one, and does nothing when already on the last page.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class NextPageListener extends ClickHandler {
    final QuestPanel panel;

    NextPageListener(QuestPanel questPanel) {
        this.panel = questPanel;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        int i = this.panel.pager.currentPage() + 1;
        if (i >= 0 && i < this.panel.pageOffsets.size) {
            this.panel.pager.setScrollX(this.panel.pageOffsets.get(i));
        }
    }
}
