/*
 * Builds a button from an image, a centred text label and a count badge, and gives it press
 * feedback by scaling the whole group. A PressFeedbackListener scales the group down to 88% of its
 * base scale on touch down and back on touch up, and the addListener override keeps that listener
 * after every other one. setTouchable swaps the image between up and down regions, which are only
 * known after setupWithCounter, and that call also sizes the group from the image.
 */
package app.ui.button;

import app.guild.ui.ResourceCountBadge;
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

public class IconLabelButton extends ScalableGroup {
    public ClickListener clickListener;
    private ScaleToAction pressInAction;
    private ScaleToAction pressOutAction;
    private TextureRegion upRegion;
    private TextureRegion downRegion;
    /**
     * Rest scale that the press animations scale from and return to; change it through
     * setBaseScale.
     */
    private float baseScale = 1.0F;
    /**
     * When cleared, the next click plays no sound and PressFeedbackListener sets it back to true.
     */
    boolean soundReady = true;
    private FadingImage image = new FadingImage();
    private TextLabel label;
    private ResourceCountBadge counter;
    private ClickListener pressListener;

    public IconLabelButton() {
        this.addActor(this.image);
        this.label = new TextLabel();
        this.addActor(this.label);
        this.counter = new ResourceCountBadge();
        this.addActor(this.counter);
        this.pressListener = new PressFeedbackListener(this);
        super.addListener(this.pressListener);
    }

    // Keeps the press feedback listener last so it runs after any added listener.
    public boolean addListener(EventListener listener) {
        this.removeListener(this.pressListener);
        boolean added = super.addListener(listener);
        super.addListener(this.pressListener);
        return added;
    }

    public void setCounter(int count) {
        this.counter.setCount(count);
    }

    public void setLabelScale(float scale) {
        this.label.setFontScale(scale);
    }

    public void pressIn() {
        // Both actions are removed so a new press starts from the current scale instead of two
        // scale actions fighting; with baseScale 1.2 the target is 1.2 × 0.88 = 1.056.
        this.removeAction(this.pressInAction);
        this.removeAction(this.pressOutAction);
        this.pressInAction = Actions.scaleTo(this.baseScale * 0.88F, this.baseScale * 0.88F, 0.15F, Interpolation.swingOut);
        this.addAction(this.pressInAction);
    }

    public void pressOut() {
        this.removeAction(this.pressInAction);
        this.removeAction(this.pressOutAction);
        this.pressOutAction = Actions.scaleTo(this.baseScale, this.baseScale, 0.15F, Interpolation.swingOut);
        this.addAction(this.pressOutAction);
    }

    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        // Only enabled and disabled change the region; childrenOnly leaves the current image as it
        // is.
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
        // Press animations read baseScale, so setting the scale directly would make pressOut
        // return to the old base.
        this.setScale(scale);
    }

    public void setupWithCounter(BitmapFont font, TextureRegion upRegion, TextureRegion downRegion, BitmapFont counterFont, TextureRegion counterRegion) {
        this.upRegion = upRegion;
        this.downRegion = downRegion;
        this.image.setRegion(upRegion);
        this.image.setPosition(0.0F, 0.0F);
        this.label.setStyle(new Label.LabelStyle(font, Color.WHITE));
        // Alignment 1 is centre, and the label is sized to the image so its text is centred over
        // the button.
        this.label.setAlignment(1);
        this.label.setSize(this.image.getWidth(), this.image.getHeight());
        this.label.setPosition(0.0F, 0.0F);
        this.counter.initialize(counterRegion, counterFont);
        // The badge is centred at a fixed point in the button's own coordinates, whatever the
        // image size.
        this.counter.setCenter(140.0F, 42.0F);
        this.setSize(this.image.getWidth(), this.image.getHeight());
        // The origin is put at the centre so press scaling shrinks the button around its middle
        // rather than its corner.
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }

    public void setLabelText(CharSequence text) {
        this.label.setText(text);
    }

    public void setLabelPosition(float x, float y) {
        this.label.setPosition(x, y);
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
        // Added through the override, so this listener runs before the press feedback listener.
        this.addListener(this.clickListener);
    }
}
