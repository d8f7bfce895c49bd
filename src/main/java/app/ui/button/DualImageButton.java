/*
 * Group button built from two PulsingImage layers that shrinks while touched and springs back on
 * release. The constructor attaches ScalePressListener, which calls press and release, and
 * ClickSoundListener, which reads and resets the package-private soundEnabled flag. setRegions
 * sizes the group to the front image and puts the origin at its centre, so the scale animations
 * pivot about the middle.
 */
package app.ui.button;

import app.input.touch.ScalableGroup;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DualImageButton extends ScalableGroup {

    boolean soundEnabled;
    private PulsingImage frontImage;
    private PulsingImage backImage;
    private ClickListener pressListener;
    private ScaleToAction pressAction;
    private ScaleToAction releaseAction;
    private float baseScale;
    private ClickListener soundListener;

    public DualImageButton() {
        super();
        baseScale = 1;
        soundEnabled = true;
        frontImage = new PulsingImage();
        addActor(frontImage);

        backImage = new PulsingImage();
        addActor(backImage);

        pressListener = new ScalePressListener(this);
        addListener(pressListener);

        soundListener = new ClickSoundListener(this);
        addListener(soundListener);
    }

    public void press() {
        removeAction(pressAction);
        removeAction(releaseAction);
        // Both running actions are removed first so a pending release can't fight the new press.
        // The target is 0.88 times baseScale, which is 0.88 at the default scale of 1, reached
        // over 0.15 s with swingOut overshoot.
        pressAction = Actions.scaleTo(0.88f * baseScale, 0.88f * baseScale, 0.15f, Interpolation.swingOut);
        addAction(pressAction);
    }

    public void release() {
        removeAction(pressAction);
        removeAction(releaseAction);
        // Returns to baseScale with the same 0.15 s swingOut timing as press.
        releaseAction = Actions.scaleTo(baseScale, baseScale, 0.15f, Interpolation.swingOut);
        addAction(releaseAction);
    }

    public PulsingImage getBackImage() {
        return backImage;
    }

    /**
     * Mutes only the next click, because ClickSoundListener sets the flag back to true after every
     * click.
     */
    public void disableSound() {
        soundEnabled = false;
    }

    public void setRegions(TextureAtlas.AtlasRegion backRegion, TextureAtlas.AtlasRegion frontRegion) {
        backImage.setRegion(backRegion);
        frontImage.setRegion(frontRegion);
        this.setSize(frontImage.getWidth(), frontImage.getHeight());
        this.setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
