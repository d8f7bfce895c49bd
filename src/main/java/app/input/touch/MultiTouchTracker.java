/*
 * Reports a tap when a pointer is released close to where it went down, tracking up to 40 pointers
 * at once in parallel arrays indexed by pointer. touchDown records the start point and marks the
 * pointer as pressed, touchDragged clears the mark once the pointer leaves the tolerance box, and
 * touchUp checks once more before calling onTap. Pointers outside 0..39 are ignored, and touchDown
 * returns false for them so this listener gets no later events for that pointer.
 */
package app.input.touch;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class MultiTouchTracker extends InputListener {
    private boolean[] pressed = new boolean[40];
    private float tolerance = 20.0F;
    private float[] touchX = new float[40];
    private float[] touchY = new float[40];

    /**
     * The check is a square box, not a circle, and both bounds are strict: starting at (0,0), a
     * release at (19,19) is still a tap but one at (20,0) is not.
     */
    private boolean isWithinTolerance(float x, float y, float startX, float startY) {
        return Math.abs(x - startX) < this.tolerance && Math.abs(y - startY) < this.tolerance;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer >= 0 && pointer < 40) {
            this.pressed[pointer] = true;
            this.touchX[pointer] = x;
            this.touchY[pointer] = y;
            return true;
        } else {
            return false;
        }
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer >= 0 && pointer < 40 && this.pressed[pointer] && !this.isWithinTolerance(x, y, this.touchX[pointer], this.touchY[pointer])) {
            this.pressed[pointer] = false;
        }
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer >= 0 && pointer < 40) {
            // Rechecked at release because the pointer may have moved past the tolerance without a
            // drag event arriving in between.
            if (this.pressed[pointer] && !this.isWithinTolerance(x, y, this.touchX[pointer], this.touchY[pointer])) {
                this.pressed[pointer] = false;
            }

            if (this.pressed[pointer]) {
                this.onTap(x, y, pointer);
            }
        }
    }

    // Called when a pointer is released near where it went down; subclasses supply the handling.
    public void onTap(float x, float y, int pointer) {
        throw null;
    }
}
