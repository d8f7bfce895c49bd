/*
 * Scrolls a PagedScrollPane with the mouse wheel, vertically when vertical scrolling is enabled
 * and otherwise horizontally, scaling the wheel amount by the pane's wheel step. Only the vertical
 * wheel amount is used, even for horizontal scrolling, and returning true consumes the event.
 */
package app.ui.button;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ScrollWheelListener extends InputListener {
    final PagedScrollPane pane;

    ScrollWheelListener(PagedScrollPane pane) {
        this.pane = pane;
    }

    public boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
        this.pane.resetFade();
        if (this.pane.verticalEnabled) {
            this.pane.setScrollY(this.pane.scrollY + this.pane.getMouseWheelY() * (float) amount);
        } else if (this.pane.horizontalEnabled) {
            this.pane.setScrollX(this.pane.scrollX + this.pane.getMouseWheelX() * (float) amount);
        }

        return true;
    }
}
