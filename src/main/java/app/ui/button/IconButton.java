/*
 * Stacks a background image, an overlay image and a text label into a button that shrinks while
 * pressed and springs back on release. The IconButtonClickListener created in the constructor is
 * kept after every later listener by the addListener override. That listener's touch handling
 * calls pressIn and pressOut. setupLayout must run before the button is placed, since it sizes the
 * group and label from the image and centers the origin that press scaling uses.
 */
package app.ui.button;

import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class IconButton extends ScalableGroup {
    public ClickListener clickListener;
    /**
     * Read and written by IconButtonClickListener, which plays the click sound only while it is
     * true.
     */
    boolean interactive;
    private ScaleToAction shrinkAction;
    private ScaleToAction growAction;
    protected FadingImage image;
    private FadingImage overlayImage;
    /**
     * Resting scale; the press tweens shrink relative to it and return to it.
     */
    private float baseScale = 1;
    private TextLabel label;
    private ClickListener scaleListener;

    public IconButton() {
        interactive = true;
        image = new FadingImage();
        addActor(image);
        overlayImage = new FadingImage();
        addActor(overlayImage);
        label = new TextLabel();
        addActor(label);
        scaleListener = new IconButtonClickListener(this);
        // Registered through super directly because nothing else is registered yet that would need
        // reordering.
        super.addListener(scaleListener);
    }

    // Keeps the press-scale listener registered after every other listener.
    @Override
    public boolean addListener(EventListener listener) {
        removeListener(scaleListener);
        boolean added = super.addListener(listener);
        super.addListener(scaleListener);
        return added;
    }


    public void centerAt(float x, float y) {
        // Same math as FadingImage.setCenter, using the group's size.
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void setFontScale(float scale) {
        label.setFontScale(scale);
    }


    public void pressIn() {
        // Both tweens are removed so a release arriving mid-shrink never leaves two scale actions
        // running; with baseScale 1.5 the button shrinks to 1.32 over 0.15 seconds, and swingOut
        // overshoots slightly before settling.
        removeAction(shrinkAction);
        removeAction(growAction);
        shrinkAction = Actions.scaleTo(baseScale * .88f, baseScale * .88f, .15f, Interpolation.swingOut);
        addAction(shrinkAction);
    }

    public void pressOut() {
        removeAction(shrinkAction);
        removeAction(growAction);
        growAction = Actions.scaleTo(baseScale, baseScale, .15f, Interpolation.swingOut);
        addAction(growAction);
    }

    public void disable() {
        // Only silences the sound of the next click. IconButtonClickListener re-arms the flag, and
        // clicks still reach the other listeners.
        interactive = false;
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
        // Applies the new scale at once instead of waiting for the next press.
        setScale(baseScale);
    }

    public void setOverlayPosition(float x, float y) {
        overlayImage.setPosition(x, y);
    }

    public void setupLayout(BitmapFont font, TextureRegion texture, TextureRegion overlay) {
        image.setRegion(texture);
        image.setPosition(0, 0);
        label.setStyle(new Label.LabelStyle(font, Color.WHITE));
        label.setAlignment(Align.center);
        // The label takes the image's size so centered alignment puts the text in the middle of
        // the image.
        label.setSize(image.getWidth(), image.getHeight());
        label.setPosition(0, 0);
        overlayImage.setRegion(overlay);

        setSize(image.getWidth(), image.getHeight());
        // A centered origin makes press scaling shrink toward the middle instead of the lower-left
        // corner.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setLabelPosition(float x, float y) {
        label.setPosition(x, y);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        // Goes through the addListener override, so the click listener is notified before the
        // press-scale listener.
        addListener(this.clickListener);
    }

    public void setImage(TextureRegion region) {
        image.setRegion(region);
    }
}
