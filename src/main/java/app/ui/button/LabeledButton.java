/*
 * Builds a button from a background image, an overlay image and two text labels, and swaps the
 * background between an enabled and a disabled region whenever touchability changes. The
 * addListener override keeps the ToggleButtonListener created in the constructor after every other
 * listener. The pressIn and pressOut tweens scale the group around its centered origin.
 * setupRegions stores both background regions and then lays everything out through setupLayout. It
 * must run before setTouchable is called with enabled or disabled, because setRegion reads the
 * size of the region it receives.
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LabeledButton extends ScalableGroup {
    public ClickListener clickListener;
    boolean interactive;
    private ScaleToAction shrinkAction;
    private ScaleToAction growAction;
    private FadingImage image;
    private FadingImage overlayImage;
    /**
     * Resting scale that the press tweens shrink from and return to; reset() snaps back to it.
     */
    private float baseScale = 1;
    private TextLabel label;
    private TextLabel subLabel;
    private TextureRegion enabledRegion;
    private ClickListener scaleListener;
    private TextureRegion disabledRegion;

    public LabeledButton() {
        interactive = true;
        image = new FadingImage();
        addActor(image);
        overlayImage = new FadingImage();
        addActor(overlayImage);
        label = new TextLabel();
        addActor(label);
        subLabel = new TextLabel();
        addActor(subLabel);
        scaleListener = new ToggleButtonListener(this);
        super.addListener(scaleListener);
    }

    // Keeps the press-scale listener registered after every other listener.
    @Override
    public boolean addListener(EventListener listener) {
        // Removing and re-adding the press listener moves it to the end of the list, so listeners
        // added later are still notified before it.
        removeListener(scaleListener);
        boolean added = super.addListener(listener);
        super.addListener(scaleListener);
        return added;
    }

    public void setSubText(CharSequence text) {
        subLabel.setText(text);
    }

    public void centerAt(float x, float y) {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void setOverlayPosition(float x, float y) {
        overlayImage.setPosition(x, y);
    }

    public void setFontScales(float label,float subLabel) {
        // The parameter names shadow the label fields, hence the explicit this.
        this.label.setFontScale(label);
        this.subLabel.setFontScale(subLabel);
    }


    public void pressIn() {
        removeAction(shrinkAction);
        removeAction(growAction);
        // With baseScale 1 the group shrinks to 0.88 over 0.15 seconds; both press tweens are
        // cleared first so only one scale action runs at a time.
        shrinkAction = Actions.scaleTo(baseScale * .88f, baseScale * .88f, .15f, Interpolation.swingOut);
        addAction(shrinkAction);
    }

    public void pressOut() {
        removeAction(shrinkAction);
        removeAction(growAction);
        growAction = Actions.scaleTo(baseScale, baseScale, .15f, Interpolation.swingOut);
        addAction(growAction);
    }


    public float getBaseScale() {
        return baseScale;
    }

    public void disable() {
        interactive = false;
    }

    public void reset() {
        // Snaps straight to the resting scale and drops every running action, including an
        // unfinished press tween.
        setScale(baseScale);
        clearActions();
    }

    @Override
    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        // enabled shows enabledRegion and disabled shows disabledRegion, while childrenOnly keeps
        // whatever region is current; super applies the new touchability first in every case.
        switch (touchable) {
            case disabled:
                image.setRegion(disabledRegion);
                break;
            case enabled:
                image.setRegion(enabledRegion);
                break;
            case childrenOnly:
                break;
        }
    }

    public void setSubPosition(float x, float y) {
        subLabel.setPosition(x, y);
    }

    public void setupLayout(BitmapFont font, TextureRegion buttonTexture, TextureRegion overlayRegion) {
        image.setRegion(buttonTexture);
        image.setPosition(0, 0);
        label.setStyle(new Label.LabelStyle(font, Color.WHITE));
        label.setAlignment(Align.center);
        label.setSize(image.getWidth(), image.getHeight());
        label.setPosition(0, 0);
        // Both labels cover the whole image and are centered, so the two texts overlap until
        // setLabelPosition or setSubPosition moves them.
        subLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
        subLabel.setAlignment(Align.center);
        subLabel.setSize(image.getWidth(), image.getHeight());
        subLabel.setPosition(0, 0);
        overlayImage.setRegion(overlayRegion);
        // Only the overlay's origin is centered; its position stays at (0,0) until
        // setOverlayPosition is called.
        overlayImage.centerOrigin();
        // The group takes the background's size, which setRegion has just set from buttonTexture.
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
        setScale(baseScale);
    }

    public void setupRegions(BitmapFont f, TextureRegion enabledRegion, TextureRegion disabledRegion,TextureRegion mainRegion) {
        this.enabledRegion = enabledRegion;
        this.disabledRegion = disabledRegion;
        // enabledRegion becomes the first background and mainRegion becomes the overlay.
        setupLayout(f, enabledRegion, mainRegion);
    }

    public void setTexts(CharSequence small, CharSequence big) {
        // small goes to label and big goes to subLabel.
        label.setText(small);
        subLabel.setText(big);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setLabelPosition(float x, float y) {
        label.setPosition(x, y);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        addListener(this.clickListener);
    }
}
