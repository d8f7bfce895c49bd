/*
 * Group button that stacks two TextLabels over a FadingImage and is driven by LabelButtonListener.
 * The listener scales the button down on touch, restores it on release and plays the click sound.
 * As in ImageButton2, the overridden addListener keeps that listener last.
 * setEnabledAndDisabledRegions or setupWithImage lays everything out: image, centred full-size
 * labels with white styles, group size and centre origin. The style, text, position and scale
 * setters then adjust that layout, so they must be called after it.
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

public class LabelButton2 extends ScalableGroup {
    /**
     * Read and reset by LabelButtonListener on each click; false mutes the next click only.
     */
    boolean soundEnabled;
    private TextLabel primaryLabel, secondaryLabel;
    private FadingImage image;
    private ClickListener clickListenerHandler;
    private ScaleToAction pressAction;
    private ScaleToAction releaseAction;
    private TextureRegion enabledRegion, disabledRegion;
    private float baseScale;
    public ClickListener clickListener;

    public LabelButton2() {
        super();
        baseScale = 1;
        soundEnabled = true;
        image = new FadingImage();
        addActor(image);

        primaryLabel = new TextLabel();
        addActor(primaryLabel);

        secondaryLabel = new TextLabel();
        addActor(secondaryLabel);

        clickListenerHandler = new LabelButtonListener(this);
        super.addListener(clickListenerHandler);
    }

    @Override
    public boolean addListener(EventListener listener) {
        // Re-adding the internal listener after the new one keeps it notified last, so user
        // listeners run before the sound and scale handling.
        removeListener(clickListenerHandler);
        boolean result = super.addListener(listener);
        super.addListener(clickListenerHandler);
        return result;
    }

    /**
     * setupWithImage overwrites this with a white style, so call it afterwards.
     */
    public void setSecondaryStyle(BitmapFont font, Color color) {
        secondaryLabel.setStyle(new Label.LabelStyle(font, color));
    }

    /**
     * Uses the unscaled size.
     */
    public void setCenter(float x, float y) {
        setPosition(
                x - getWidth() / 2,
                y - getHeight() / 2
        );
    }

    public void setFontScales(float primaryFontScale, float secondaryFontSize) {
        primaryLabel.setFontScale(primaryFontScale);
        secondaryLabel.setFontScale(secondaryFontSize);
    }

    public void press() {
        removeAction(pressAction);
        removeAction(releaseAction);
        // The press target scales with baseScale; for example, a baseScale of 1.5 shrinks the
        // button to 1.32.
        pressAction = Actions.scaleTo(0.88f * baseScale, 0.88f * baseScale, 0.15f, Interpolation.swingOut);
        addAction(pressAction);
    }

    public void release() {
        removeAction(pressAction);
        removeAction(releaseAction);
        releaseAction = Actions.scaleTo(baseScale, baseScale, 0.15f, Interpolation.swingOut);
        addAction(releaseAction);
    }

    public void disableSound() {
        soundEnabled = false;
    }

    /**
     * Both regions are only stored by setEnabledAndDisabledRegions; if only setupWithImage was
     * used, they stay null.
     */
    @Override
    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        switch (touchable) {
            case disabled:
                image.setRegion(disabledRegion);
                break;
            case enabled:
                image.setRegion(enabledRegion);
                break;
        }
    }

    public void setSecondaryText(CharSequence text) {
        secondaryLabel.setText(text);
    }

    /**
     * Both labels cover the whole image and are centred, so their texts overlap in the middle
     * until setPrimaryPosition or setSecondaryPosition moves them.
     */
    public void setupWithImage(BitmapFont font, TextureRegion frontRegion) {
        image.setRegion(frontRegion);
        image.setPosition(0, 0);

        // alignment 1 = centered
        primaryLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
        primaryLabel.setAlignment(1);
        primaryLabel.setSize(image.getWidth(), image.getHeight());
        primaryLabel.setPosition(0, 0);

        secondaryLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
        secondaryLabel.setAlignment(1);
        secondaryLabel.setSize(image.getWidth(), image.getHeight());
        secondaryLabel.setPosition(0, 0);

        // The group takes the image size and a centre origin, so the scale animations pivot about
        // the middle.
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setSecondaryPosition(float x, float y) {
        secondaryLabel.setPosition(x, y);
    }

    /**
     * Applies the scale at once and makes it the rest size that press and release animate from and
     * back to.
     */
    public void setBaseScale(float scale) {
        this.baseScale = scale;
        this.setScale(baseScale);
    }

    /**
     * Stores both regions, then lays out the button with the enabled one as the starting image.
     */
    public void setEnabledAndDisabledRegions(BitmapFont font, TextureRegion enabledRegion, TextureRegion disabledRegion) {
        this.enabledRegion = enabledRegion;
        this.disabledRegion = disabledRegion;
        setupWithImage(font, enabledRegion);
    }

    /**
     * Like setSecondaryStyle, this must follow setup, or setup replaces it with the white style.
     */
    public void setPrimaryStyle(BitmapFont font, Color color) {
        primaryLabel.setStyle(new Label.LabelStyle(font, color));
    }

    public void setTexts(CharSequence primaryText, CharSequence secondaryText) {
        primaryLabel.setText(primaryText);
        secondaryLabel.setText(secondaryText);
    }

    public void setPrimaryText(CharSequence text) {
        primaryLabel.setText(text);
    }

    public void setPrimaryPosition(float x, float y) {
        primaryLabel.setPosition(x, y);
    }

    /**
     * Registers through the overridden addListener, so the internal listener still runs after this
     * one.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        this.addListener(clickListener);
    }
}
