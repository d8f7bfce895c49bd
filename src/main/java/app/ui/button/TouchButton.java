/*
 * Single-actor button that draws an enabled or disabled texture region according to its Touchable
 * state and shrinks while pressed. ButtonClickListener is attached in the constructor and kept
 * last by the overridden addListener; it calls pressDown and pressUp and plays the click sound.
 * setEnabledRegion sizes the actor and rebuilds hitBounds, which pads short sides, and hit tests
 * against that rectangle instead of the actor bounds.
 */
package app.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TouchButton extends Actor {
    /**
     * Read and reset by ButtonClickListener; false mutes the next click only.
     */
    boolean soundReady;
    private ScaleToAction pressAction;
    private float baseScale;
    private ClickListener clickListener;
    private ClickListener touchListener;
    private ScaleToAction releaseAction;
    private TextureRegion enabledRegion, disabledRegion;
    /**
     * In local coordinates, and it may extend up to 10 units past the actor on each side.
     */
    private Rectangle hitBounds;

    public TouchButton() {
        super();
        baseScale = 1f;
        hitBounds = new Rectangle();
        soundReady = true;
        touchListener = new ButtonClickListener(this);
        super.addListener(touchListener);
    }

    @Override
    public boolean addListener(EventListener listener) {
        // Moving the internal listener to the end makes it run after listeners added later, such
        // as one from setClickListener.
        this.removeListener(touchListener);
        boolean result = super.addListener(listener);
        super.addListener(touchListener);
        return result;
    }


    /**
     * A side under 50 gets 10 units of padding at each end. For example, 40 by 80 gives x -10,
     * width 60, y 0, height 80. The centre origin makes scaling pivot on the middle.
     */
    public void updateHitBounds(float w, float h) {
        this.setWidth(w);
        this.setHeight(h);
        setOriginX(w / 2);
        setOriginY(h / 2);
        // Updating hit box
        if(w < 50 && h < 50) {
            hitBounds.set(-10, -10, w + 20, h + 20);
        }else if(w < 50) {
            hitBounds.set(-10, 0, w + 20, h);
        }else if(h < 50) {
            hitBounds.set(0, -10, w, h + 20);
        }else {
            hitBounds.set(0, 0, w, h);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, parentAlpha * color.a);
        float x = getX();
        float y = getY();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float w = getWidth();
        float h = getHeight();
        float rotation = getRotation();

        if (this.getTouchable() == Touchable.enabled) {
            if (enabledRegion != null) {
                // This fast path skips the transform when the button is unscaled and unrotated.
                // Nothing is drawn when the matching region is null.
                if (scaleX == 1 && scaleY == 1 && rotation == 0)
                    batch.draw(enabledRegion, x, y, w, h);
                else
                    batch.draw(
                            enabledRegion,
                            x, y,
                            getOriginX(), getOriginY(),
                            w, h,
                            scaleX, scaleY,
                            rotation);
            }
        } else {
            // Every state other than enabled, including childrenOnly, draws the disabled region.
            if (disabledRegion != null) {
                if (scaleX == 1 && scaleY == 1 && rotation == 0)
                    batch.draw(disabledRegion, x, y, w, h);
                else
                    batch.draw(
                            disabledRegion,
                            x, y,
                            getOriginX(), getOriginY(),
                            w, h,
                            scaleX, scaleY,
                            rotation);
            }
        }

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touchability is ignored when the caller passes touchable false.
        if (touchable && getTouchable() != Touchable.enabled) return null;
        if (!isVisible()) return null;
        // The left and bottom edges are inclusive and the right and top edges exclusive. With
        // hitBounds -10, -10, 60, 60, x -10 hits and x 50 misses.
        return x >= hitBounds.x && x < hitBounds.x + hitBounds.width
                && y >= hitBounds.y && y < hitBounds.y + hitBounds.height
                ? this : null;
    }

    public void pressDown() {
        removeAction(pressAction);
        removeAction(releaseAction);
        // The target is 0.88 times baseScale, reached over 0.15 s; both actions are removed first
        // so the animations don't overlap.
        pressAction = Actions.scaleTo(0.88f * baseScale, 0.88f * baseScale, 0.15f, Interpolation.swingOut);
        addAction(pressAction);
    }

    public void pressUp() {
        removeAction(pressAction);
        removeAction(releaseAction);
        releaseAction = Actions.scaleTo(baseScale, baseScale, 0.15f, Interpolation.swingOut);
        addAction(releaseAction);
    }

    /**
     * Returns the field itself, so changes made by the caller alter hit testing until the next
     * updateHitBounds.
     */
    public Rectangle getHitBounds() {
        return hitBounds;
    }

    /**
     * Resizing from the region resets the hit box, so manual hitBounds changes are lost.
     */
    public void setEnabledRegion(TextureRegion enabledRegion) {
        this.enabledRegion = enabledRegion;
        updateHitBounds(enabledRegion.getRegionWidth(), enabledRegion.getRegionHeight());
    }

    /**
     * Actor size always comes from the enabled region; the disabled region is drawn stretched to
     * that size.
     */
    public void setRegions(TextureRegion enabledRegion, TextureRegion disabledRegion) {
        this.disabledRegion = disabledRegion;
        setEnabledRegion(enabledRegion);
    }

    /**
     * Uses the unscaled width and height.
     */
    public void setCenter(float x, float y) {
        setX(x - getWidth() / 2);
        setY(y - getHeight() / 2);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        this.addListener(clickListener);
    }

    /**
     * Applies the scale at once and makes it the rest size that pressDown and pressUp scale from
     * and back to.
     */
    public void setBaseScale(float scale) {
        this.baseScale = scale;
        this.setScale(baseScale);
    }
}
