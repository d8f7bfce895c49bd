/*
 * Shows a three-layer marker whose middle layer either fades in and out forever or stays fully
 * opaque. A state number drives it: 0 is hidden, 1 is steady and 2 is pulsing. showSteady,
 * showPulsing and hide switch between these states and do nothing when the marker is already in
 * the requested one. setRegions or setRegionsScaled gives the layers their pictures and sizes the
 * group from the top picture.
 */
package app.ui.building;

import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PulseIndicator extends ScalableGroup {

    private int state;
    private PulsingImage topSprite;
    private PulsingImage pulseSprite;
    private PulsingImage bottomSprite;
    /**
     * Seconds for each half of the fade, so one full in-and-out cycle lasts 1 second.
     */
    private final float fadeTime = 0.5F;

    public PulseIndicator() {
        super();
        this.topSprite = new PulsingImage();
        // Added first, so the top picture draws beneath the pulse layer, and the bottom picture,
        // added last, draws over both.
        this.addActor(this.topSprite);

        this.pulseSprite = new PulsingImage();
        this.addActor(this.pulseSprite);

        this.bottomSprite = new PulsingImage();
        this.addActor(this.bottomSprite);
        this.setTouchable(Touchable.enabled);
        this.resetState();
    }

    public void setRegions(TextureAtlas.AtlasRegion top, TextureAtlas.AtlasRegion pulse,
                           TextureAtlas.AtlasRegion bottom) {
        // Group size comes from the top picture only; a 40 by 30 region gives an 80 by 60 group.
        this.setSize(top.getRegionWidth() * 2, top.getRegionHeight() * 2);

        this.topSprite.setRegion(top);
        this.topSprite.setPosition(0.0F, 0.0F);
        // Origin 0, 0 makes the scale grow up and right from the bottom-left corner, which keeps
        // all layers aligned with the group's bounds.
        this.topSprite.setOrigin(0.0F, 0.0F);
        this.topSprite.setScale(2.0F);

        this.pulseSprite.setRegion(pulse);
        this.pulseSprite.setPosition(0.0F, 0.0F);
        this.pulseSprite.setOrigin(0.0F, 0.0F);
        this.pulseSprite.setScale(2.0F);

        this.bottomSprite.setRegion(bottom);
        this.bottomSprite.setPosition(0.0F, 0.0F);
        this.bottomSprite.setOrigin(0.0F, 0.0F);
        this.bottomSprite.setScale(2.0F);
    }

    public void resetState() {
        this.state = 0;
        this.setVisible(false);
    }

    public boolean isActive() {
        // True only in states 1 and 2.
        return state != 0 && (state == 1 || state == 2);
    }

    public void hide() {
        // Unlike resetState, this does nothing when the marker is already hidden.
        if (this.state == 0) {
            return;
        }
        this.state = 0;

        this.setVisible(false);
    }

    public void showPulsing() {
        // Returning early keeps repeated calls from restarting the fade from transparent.
        if (this.state == 2) {
            return;
        }
        this.state = 2;

        this.setVisible(true);
        // Removes any earlier fade and starts from alpha 0, so the first half-cycle fades in.
        this.pulseSprite.clearActions();
        this.pulseSprite.getColor().a = 0.0F;
        this.pulseSprite.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.alpha(1.0F, this.fadeTime),
                                Actions.alpha(0.0F, this.fadeTime)
                        )
                )
        );
    }

    public void showSteady() {
        if (this.state == 1) {
            return;
        }
        this.state = 1;

        this.setVisible(true);
        this.pulseSprite.clearActions();
        // No action runs in steady mode, so alpha stays at 1.
        this.pulseSprite.getColor().a = 1.0F;
    }

    public void setRegionsScaled(TextureAtlas.AtlasRegion top, TextureAtlas.AtlasRegion pulse,
                                 TextureAtlas.AtlasRegion bottom, float scale) {
        // Works like setRegions with any scale; setRegions behaves as this method does with a
        // scale of 2.
        this.setSize(top.getRegionWidth() * scale, top.getRegionHeight() * scale);

        this.topSprite.setRegion(top);
        this.topSprite.setPosition(0.0F, 0.0F);
        this.topSprite.setOrigin(0.0F, 0.0F);
        this.topSprite.setScale(scale);

        this.pulseSprite.setRegion(pulse);
        this.pulseSprite.setPosition(0.0F, 0.0F);
        this.pulseSprite.setOrigin(0.0F, 0.0F);
        this.pulseSprite.setScale(scale);

        this.bottomSprite.setRegion(bottom);
        this.bottomSprite.setPosition(0.0F, 0.0F);
        this.bottomSprite.setOrigin(0.0F, 0.0F);
        this.bottomSprite.setScale(scale);
    }
}
