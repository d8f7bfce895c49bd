/*
 * Builds a button from an image and a centred text label, with press feedback that scales the
 * whole group, driven by a SimpleButtonListener kept after every other listener by the addListener
 * override. setupWithStates stores up and down regions for setTouchable to swap between, while
 * setupLabelAndImage only sets one image; both size the group and its label to the image and
 * centre the origin so scaling happens around the middle.
 */
package app.ui.button;

import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LabelButton extends ScalableGroup {
    public ClickListener clickListener;
    private ScaleToAction pressInAction;
    private ScaleToAction pressOutAction;
    private TextureRegion upRegion;
    private TextureRegion downRegion;
    private float baseScale = 1.0F;
    /**
     * Cleared by disableAnimation; this class only writes it and never reads it.
     */
    boolean animated = true;
    private FadingImage image = new FadingImage();
    private TextLabel label;
	private ClickListener pressListener;

    public LabelButton() {
        this.addActor(this.image);
        this.label = new TextLabel();
        this.addActor(this.label);
        this.pressListener = new SimpleButtonListener(this);
        super.addListener(this.pressListener);
    }

    // Keeps the press feedback listener last so it runs after any added listener.
    public boolean addListener(EventListener listener) {
        this.removeListener(this.pressListener);
        boolean added = super.addListener(listener);
        super.addListener(this.pressListener);
        return added;
    }

    public void setCenter(float x, float y) {
        // Uses the current size, so call it after setup has sized the group: a 200×80 button
        // centred at (400,300) is placed at (300,260).
        this.setPosition(x - this.getWidth() / 2.0F, y - this.getHeight() / 2.0F);
    }

    public void setLabelScale(float scale) {
        this.label.setFontScale(scale);
    }

    public void pressIn() {
        this.removeAction(this.pressInAction);
        this.removeAction(this.pressOutAction);
        // Both actions are removed so a new press restarts from the current scale; with baseScale
        // 1.5 the target is 1.32.
        this.pressInAction = Actions.scaleTo(this.baseScale * 0.88F, this.baseScale * 0.88F, 0.15F, Interpolation.swingOut);
        this.addAction(this.pressInAction);
    }

    public void pressOut() {
        this.removeAction(this.pressInAction);
        this.removeAction(this.pressOutAction);
        this.pressOutAction = Actions.scaleTo(this.baseScale, this.baseScale, 0.15F, Interpolation.swingOut);
        this.addAction(this.pressOutAction);
    }

    public float getBaseScale() {
        return this.baseScale;
    }

    public void disableAnimation() {
        this.animated = false;
    }

    public void reset() {
        // Snaps back to the base scale, and clearActions drops any running press animation along
        // with every other action on the group.
        this.setScale(this.baseScale);
        this.clearActions();
    }

    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        // Only enabled and disabled change the region; childrenOnly leaves the image unchanged.
        switch (touchable) {
            case enabled:
                this.image.setRegion(this.upRegion);
                break;
            case disabled:
                this.image.setRegion(this.downRegion);
        }

    }

    public void setBaseScale(float scale) {
        this.baseScale = scale;
        // Press animations scale relative to baseScale, so use this instead of setScale.
        this.setScale(scale);
    }

    /**
     * Leaves upRegion and downRegion unset; only setupWithStates gives setTouchable regions to
     * swap between.
     */
    public void setupLabelAndImage(BitmapFont font, TextureRegion region) {
        this.image.setRegion(region);
        this.image.setPosition(0.0F, 0.0F);
        this.label.setStyle(new Label.LabelStyle(font, Color.WHITE));
        this.label.setAlignment(1);
        this.label.setSize(this.image.getWidth(), this.image.getHeight());
        this.label.setPosition(0.0F, 0.0F);
        this.setSize(this.image.getWidth(), this.image.getHeight());
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }

    public void setupWithStates(BitmapFont font, TextureRegion upRegion, TextureRegion downRegion) {
        this.upRegion = upRegion;
        this.downRegion = downRegion;
        // The up region is shown first, matching the enabled state.
        this.setupLabelAndImage(font, upRegion);
    }

    public void setLabelText(CharSequence text) {
        this.label.setText(text);
    }

    public void setLabelPosition(float x, float y) {
        this.label.setPosition(x, y);
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
        // Routed through the override so the click listener runs before the press feedback
        // listener.
        this.addListener(this.clickListener);
    }

    public void setImageRegion(TextureRegion region) {
        // The group is not resized, and the next setTouchable call replaces this region with the
        // up or down one.
        this.image.setRegion(region);
    }
}
