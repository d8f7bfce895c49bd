/*
 * Group button with front and back FadingImage layers, driven by ImageButtonListener. The listener
 * calls press and release for the shrink-and-restore animation and plays the click sound according
 * to the package-private soundEnabled flag. The overridden addListener keeps that internal
 * listener at the end of the list, so it is notified after every listener added later, including
 * one from setClickListener. setTouchable swaps the front image between the stored enabled and
 * disabled regions.
 */
package app.ui.button;

import app.input.touch.ScalableGroup;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ImageButton2 extends ScalableGroup {
    boolean soundEnabled;
    private FadingImage backImage, frontImage;
    private ClickListener clickListenerHandler;
    private ScaleToAction pressAction;
    private ScaleToAction releaseAction;
    private TextureRegion enabledRegion, disabledRegion;
    private float baseScale;

    public ImageButton2() {
        super();
        baseScale = 1;
        soundEnabled = true;
        frontImage = new FadingImage();
        addActor(frontImage);

        backImage = new FadingImage();
        addActor(backImage);

        clickListenerHandler = new ImageButtonListener(this);
        super.addListener(clickListenerHandler);
    }

    @Override
    public boolean addListener(EventListener listener) {
        removeListener(clickListenerHandler);
        boolean result = super.addListener(listener);
        super.addListener(clickListenerHandler);
        return result;
    }


    public void press() {
        removeAction(pressAction);
        removeAction(releaseAction);
        // Shrinks to 0.88 times baseScale over 0.15 s, after removing both animations so they
        // don't overlap.
        pressAction = Actions.scaleTo(0.88f * baseScale, 0.88f * baseScale, 0.15f, Interpolation.swingOut);
        addAction(pressAction);
    }

    public void release() {
        removeAction(pressAction);
        removeAction(releaseAction);
        releaseAction = Actions.scaleTo(baseScale, baseScale, 0.15f, Interpolation.swingOut);
        addAction(releaseAction);
    }


    /**
     * Touchable values other than enabled and disabled, such as childrenOnly, leave the front
     * region unchanged.
     */
    @Override
    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        switch (touchable) {
            case disabled:
                frontImage.setRegion(disabledRegion);
                break;
            case enabled:
                frontImage.setRegion(enabledRegion);
                break;
        }
    }

    /**
     * Both enabled and disabled regions are set to the front region, so toggling touchable shows
     * the same image. Group size and centre origin come from the front image.
     */
    public void setRegions(TextureRegion backRegion, TextureRegion frontRegion) {
        enabledRegion = frontRegion;
        disabledRegion = frontRegion;
        frontImage.setRegion(frontRegion);
        frontImage.setPosition(0, 0);
        backImage.setRegion(backRegion);

        setSize(frontImage.getWidth(), frontImage.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * The position is relative to the group, since the back image is a child.
     */
    public void setBackPosition(float x, float y) {
        backImage.setPosition(x, y);
    }

    public ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        this.addListener(clickListener);
    }


}
