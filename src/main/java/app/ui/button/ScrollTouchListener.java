/*
 * Handles direct use of a PagedScrollPane's scrollbars. Touching a knob claims the pointer through
 * the pane's activePointer, where -1 means no drag, and starts a knob drag; touching the track
 * elsewhere pages one step. Drags turn the knob position into a scroll percentage, and releasing
 * the claiming pointer calls the pane's cancel to end the drag.
 */
package app.ui.button;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ScrollTouchListener extends InputListener {
    private float dragStart;
    final PagedScrollPane pane;

    ScrollTouchListener(PagedScrollPane pane) {
        this.pane = pane;
    }

    public boolean mouseMoved(InputEvent event, float x, float y) {
        // Hovering only resets the fade when one is not already running, and returning false
        // leaves the event to other listeners.
        if (!this.pane.fading) {
            this.pane.resetFade();
        }

        return false;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A second pointer is ignored while another one is dragging a knob.
        if (this.pane.activePointer != -1) {
            return false;
        } else if (pointer == 0 && button != 0) {
            return false;
        } else {
            // Scroll focus is taken so later mouse wheel events reach this pane.
            this.pane.getStage().setScrollFocus(this.pane);
            if (!this.pane.fading) {
                this.pane.resetFade();
            }

            // With no scrollable extent there is nothing to drag, so the touch is left to other
            // listeners.
            if (this.pane.scrollExtent == 0.0F) {
                return false;
            } else if (this.pane.horizontalEnabled && this.pane.horizontalTrack.contains(x, y)) {
                // The event is stopped so it is not propagated further once the scrollbar has
                // taken it.
                event.stop();
                this.pane.resetFade();
                if (this.pane.horizontalKnob.contains(x, y)) {
                    this.pane.touchStart.set(x, y);
                    // Dragging starts from the knob's current position, not from the touch point.
                    this.dragStart = this.pane.horizontalKnob.x;
                    this.pane.draggingX = true;
                    this.pane.activePointer = pointer;
                    return true;
                } else {
                    // Clicking the track beside the knob pages one step towards the click.
                    this.pane.setScrollX(this.pane.scrollX + this.pane.pageStepX * (float) (x < this.pane.horizontalKnob.x ? -1 : 1));
                    return true;
                }
            } else if (this.pane.verticalEnabled && this.pane.verticalTrack.contains(x, y)) {
                event.stop();
                this.pane.resetFade();
                if (this.pane.verticalKnob.contains(x, y)) {
                    this.pane.touchStart.set(x, y);
                    this.dragStart = this.pane.verticalKnob.y;
                    this.pane.draggingY = true;
                    this.pane.activePointer = pointer;
                    return true;
                } else {
                    // Clicking below the knob adds a page and clicking above it subtracts one:
                    // with pageStepY 100 and scrollY 50, a click below sets 150.
                    this.pane.setScrollY(this.pane.scrollY + this.pane.pageStepY * (float) (y < this.pane.verticalKnob.y ? 1 : -1));
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer == this.pane.activePointer) {
            if (this.pane.draggingX) {
                // dragStart keeps the unclamped total movement, so after pushing past the end the
                // finger must come back by the overshoot before the knob moves again.
                this.dragStart += x - this.pane.touchStart.x;
                float knobX = Math.max(this.pane.horizontalTrack.x, this.dragStart);
                knobX = Math.min(this.pane.horizontalTrack.x + this.pane.horizontalTrack.width - this.pane.horizontalKnob.width, knobX);
                // Knob travel is the track length minus the knob length: a 200-wide track with a
                // 40-wide knob gives 160, so a knob 80 past the track start means 0.5.
                float horizontalRange = this.pane.horizontalTrack.width - this.pane.horizontalKnob.width;
                // A knob that fills the whole track has no travel, and the check avoids dividing
                // by zero.
                if (horizontalRange != 0.0F) {
                    this.pane.setScrollPercentX((knobX - this.pane.horizontalTrack.x) / horizontalRange);
                }

                // The touch point is updated every event so each step adds only the new movement.
                this.pane.touchStart.set(x, y);
            } else if (this.pane.draggingY) {
                this.dragStart += y - this.pane.touchStart.y;
                float knobY = Math.max(this.pane.verticalTrack.y, this.dragStart);
                knobY = Math.min(this.pane.verticalTrack.y + this.pane.verticalTrack.height - this.pane.verticalKnob.height, knobY);
                float verticalRange = this.pane.verticalTrack.height - this.pane.verticalKnob.height;
                if (verticalRange != 0.0F) {
                    // Inverted so that a knob at the top of the track gives 0 and one at the
                    // bottom gives 1.
                    this.pane.setScrollPercentY(1.0F - (knobY - this.pane.verticalTrack.y) / verticalRange);
                }

                this.pane.touchStart.set(x, y);
            }

        }
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the pointer that started the knob drag can end it.
        if (pointer == this.pane.activePointer) {
            this.pane.cancel();
        }
    }
}
