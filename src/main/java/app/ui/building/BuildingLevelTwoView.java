/*
 * Shows a building as one static sprite per tier, drawn at offset (6, -10), plus an upgrade
 * overlay, an upgrade base and a level glow. The base-class event handlers swap the sprite by tier
 * index and toggle the overlay and base, which are visible only while upgrading or deconstructing.
 * setData must run before the handlers because they read the regions it stores. update is empty,
 * so nothing changes between events.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.spark.SparkleEffect;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

/**
 * Children are drawn in add order: upgrade base, level sprite, upgrade overlay, then the glow.
 */
public class BuildingLevelTwoView extends BuildingActor {

    private PulsingImage levelActor;
    private PulsingImage overlayActor;
    private CardGlow detailActor;
    /**
     * Created at field initialisation so the constructor can add it first, beneath the other
     * layers.
     */
    private PulsingImage baseActor = new PulsingImage();
    /**
     * Tier sprites read with indexes 0 to 4 from levelIndexForTier.
     */
    private Array<AtlasRegion> regions;
    private AtlasRegion overlayRegion;
    private AtlasRegion baseRegion;
    private AtlasRegion emptyRegion;

    public BuildingLevelTwoView() {
        baseActor.setPosition(-55.0F, -5.0F);
        baseActor.setScale(2.0F);
        this.addActor(this.baseActor);

        levelActor = new PulsingImage();
        // Every tier sprite is drawn at (6, -10); the normal, upgrading and idle handlers restore
        // this after construction moves it.
        levelActor.setPosition(6.0F, -10.0F);
        levelActor.setScale(2.0F);
        this.addActor(this.levelActor);

        overlayActor = new PulsingImage();
        overlayActor.setPosition(-55.0F, -5.0F);
        overlayActor.setScale(2.0F);
        this.addActor(this.overlayActor);

        detailActor = new CardGlow();
        // The glow sits at (248, 89) inside the 330 by 234 bounds.
        detailActor.setPosition(248.0F, 89.0F);
        this.addActor(detailActor);

        // Base-class overlay, loaded in setData and added by attachOverlay.
        this.overlay = new SparkleEffect();
        this.setSize(330.0F, 234.0F);
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }

    @Override
    public void setData(CastleAssets assets) {
        // Only the first call applies assets; the flag is set before the base setData loads the
        // pop and sparkle.
        if (this.dataApplied) {
            return;
        }
        this.dataApplied = true;
        super.setData(assets);
        this.regions = assets.levelTwoBuildingRegions;
        this.emptyRegion = assets.constructionRegion;
        this.overlayRegion = assets.upgradeOverlayRegion;
        this.baseRegion = assets.upgradeBaseRegion;
        this.overlayActor.setRegion(this.overlayRegion);
        this.overlayActor.setPosition(-55.0F, -5.0F);
        this.baseActor.setRegion(this.baseRegion);
        this.baseActor.setPosition(-55.0F, -5.0F);
        // Uses the plain glow frames.
        this.detailActor.setImages(assets.glowPrimary, assets.glowSecondary);
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction shows the same sprite and scaffolding as an upgrade.
        this.onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        // Example: level 12 gives tier 3 because 12 reaches 10 but not 15.
        int levelIndex = levelIndexForTier(level);
        this.levelActor.setRegion(this.regions.get(levelIndex));
        this.levelActor.setPosition(6.0F, -10.0F);
        this.overlayActor.setVisible(false);
        this.baseActor.setVisible(false);
        this.detailActor.setVisible(true);
        // The glow receives the raw level rather than the tier.
        this.detailActor.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        int levelIndex = levelIndexForTier(level);
        this.levelActor.setRegion(this.regions.get(levelIndex));
        this.levelActor.setPosition(6.0F, -10.0F);
        this.overlayActor.setVisible(true);
        this.baseActor.setVisible(true);
        this.detailActor.setVisible(true);
        this.detailActor.selectFrame(level);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void playPopEffect() {
        // A slightly larger, slower pop than the base class: it grows to 2.1 by 1.47 over 0.63
        // seconds, keeping the 0.7 height-to-width ratio of the starting 0.2 by 0.14.
        this.popActor.setPosition((this.getWidth() - this.popActor.getWidth()) / 2.0F, (this.getHeight() - this.popActor.getHeight()) / 2.0F);
        this.popActor.setVisible(true);
        this.popActor.setScale(0.2F, 0.14F);
        this.popActor.getColor().a = 1.0F;
        this.popActor.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2.1F, 1.4699999F, 0.63F, Interpolation.pow3Out), Actions.alpha(0.0F, 0.63F, Interpolation.linear)), Actions.visible(false)));
    }

    @Override
    public void prepareLayout() {
        // Pulses every layer, hidden ones included.
        this.levelActor.startPulse();
        this.overlayActor.startPulse();
        this.baseActor.startPulse();
        this.detailActor.startPulse();
    }

    @Override
    public void resetVisuals() {
        // Restores the white tint on the images and stops each pulse.
        this.levelActor.setColor(Color.WHITE);
        this.levelActor.stopPulse();
        this.overlayActor.setColor(Color.WHITE);
        this.overlayActor.stopPulse();

        this.baseActor.setColor(Color.WHITE);
        this.baseActor.stopPulse();
        this.detailActor.stopPulse();
    }

    @Override
    public void onConstructing() {
        this.levelActor.setRegion(this.emptyRegion);
        // The construction sprite uses the overlay's (-55, -5) offset instead of the level
        // sprite's (6, -10).
        this.levelActor.setPosition(-55.0F, -5.0F);
        this.overlayActor.setVisible(false);
        this.baseActor.setVisible(false);
        this.detailActor.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Tier 0 sprite at the usual offset, with the overlay, base and glow hidden.
        this.levelActor.setRegion(this.regions.get(0));
        this.levelActor.setPosition(6.0F, -10.0F);
        this.overlayActor.setVisible(false);
        this.baseActor.setVisible(false);
        this.detailActor.setVisible(false);
    }
}
