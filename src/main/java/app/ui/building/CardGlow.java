/*
 * Shows a base image with one chosen frame image on top, both at scale 2, and can pulse the
 * group's colour between grey and white. setImages must come before selectFrame, which pushes the
 * regions into the two images.
 */
package app.ui.building;

import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class CardGlow extends ScalableGroup {
    private PulsingImage baseImage;
    private PulsingImage frameImage;
    private Array<TextureAtlas.AtlasRegion> frames;
    private TextureAtlas.AtlasRegion frame;
    private TextureAtlas.AtlasRegion baseRegion;
    public Action pulseAction;

    public CardGlow() {
        this.baseImage = new PulsingImage();
        this.baseImage.setScale(2.0F);
        this.addActor(this.baseImage);
        this.frameImage = new PulsingImage();
        this.frameImage.setScale(2.0F);
        this.addActor(this.frameImage);
    }

    public void setImages(TextureAtlas.AtlasRegion newBaseRegion, Array<TextureAtlas.AtlasRegion> newFrames) {
        this.baseRegion = newBaseRegion;
        this.frames = newFrames;
    }

    // Positions are 1-based; out-of-range positions fall back to the first frame.
    public void selectFrame(int position) {
        // Example: with 3 frames, position 2 picks index 1 and position 5 picks index 0. The array
        // must not be empty.
        if (position >= 1 && position <= this.frames.size) {
            this.frame = this.frames.get(position - 1);
        } else {
            this.frame = this.frames.get(0);
        }

        this.baseImage.setRegion(this.baseRegion);
        this.frameImage.setRegion(this.frame);
    }

    // The images are drawn at scale 2, so half the drawn size is the image's own size.
    public void setCenter(float x, float y) {
        this.setPosition(x - this.baseImage.getWidth(), y - this.baseImage.getHeight());
    }

    public void startPulse() {
        // One pulse takes 1.4 s, 0.7 s to grey and 0.7 s back to white, and it repeats forever.
        this.pulseAction = Actions.forever(Actions.sequence(Actions.color(Color.GRAY, 0.7F, Interpolation.linear), Actions.color(Color.WHITE, 0.7F, Interpolation.linear)));
        this.addAction(this.pulseAction);
    }

    public void stopPulse() {
        // The colour is set back to white because removing the action would leave it wherever the
        // pulse stopped.
        this.setColor(Color.WHITE);
        this.removeAction(this.pulseAction);
        this.pulseAction = null;
    }
}
