/*
 * Handles gestures for a PagedScrollPane by writing its scroll state directly. Pans move the
 * scroll position, and a fast horizontal fling sets scrollX to the neighbouring page's offset; the
 * flung flag is cleared on touch down, set by a fling, and checked on touch up so that snapToPage
 * only runs when no fling happened.
 */
package app.ui.button;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ScrollGestureListener extends ActorGestureListener {
    final PagedScrollPane pane;

    ScrollGestureListener(PagedScrollPane pane) {
        this.pane = pane;
    }

    // A fast horizontal fling moves to the neighbouring page.
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Flings at 150 or slower are ignored, and that release falls through to the snap on touch
        // up.
        if (Math.abs(velocityX) > 150.0F) {
            // Both pane velocities are zeroed so leftover momentum cannot carry the view past the
            // chosen page.
            this.pane.velocityY = this.pane.velocityX = 0.0F;
            this.pane.cancelTouchFocusedChild(event);
            this.pane.flung = true;
            if (this.pane.pageOffsets.size > 0) {
                int pageIndex = this.pane.currentPage();
                // A leftward fling moves to the next page, clamped at both ends: on the last of
                // three pages (index 2) it stays at 2.
                if (velocityX <= -150.0F) {
                    ++pageIndex;
                    if (pageIndex >= this.pane.pageOffsets.size) {
                        pageIndex = this.pane.pageOffsets.size - 1;
                    }
                } else {
                    --pageIndex;
                    if (pageIndex < 0) {
                        pageIndex = 0;
                    }
                }

                // Written to the field directly rather than through setScrollX.
                this.pane.scrollX = this.pane.pageOffsets.get(pageIndex);
            }
        }
    }

    public boolean handle(Event event) {
        // ActorGestureListener rejects events that are not InputEvents, so the cast below only
        // sees input events.
        if (!super.handle(event)) {
            return false;
        } else {
            if (((InputEvent) event).getType() == InputEvent.Type.touchDown) {
                // A new touch stops horizontal momentum at once.
                this.pane.velocityX = 0.0F;
            }

            return true;
        }
    }

    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        this.pane.resetFade();
        // Dragging right lowers scrollX, so the content follows the finger; clamp keeps the result
        // in range.
        this.pane.scrollX -= deltaX;
        this.pane.scrollY += deltaY;
        this.pane.clamp();
        this.pane.cancelTouchFocusedChild(event);
    }

    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.pane.flung = false;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!this.pane.flung) {
            this.pane.snapToPage();
        }

    }
}
