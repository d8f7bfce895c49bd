/*
 * Draws a building whose look depends on its level, with up to three looping frame animations
 * layered over a static level sprite. The base class routes building events to onConstructing,
 * onNormal, onUpgrading and onDeconstructing. Each handler picks the sprite and the animation set
 * and gives every animation a random start time. The base act then calls update every frame, which
 * advances three independent timers and copies each current key frame into its image. setData must
 * run before any handler, since the handlers read the regions and animations it stores.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.spark.SparkleEffect;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Children are drawn in the order they are added, so the upgrade base sits behind the level
 * sprite, the three animation layers sit above it, and the upgrade overlay and glow sit on top of
 * everything.
 */
public class AnimatedBuildingView extends BuildingActor {

    /**
     * Static sprite for the current tier, taken from levelRegions, or the construction sprite
     * while constructing.
     */
    private PulsingImage levelActor;
    /**
     * Image layers filled by update from currentAnimation, secondaryAnimation and
     * tertiaryAnimation; each starts hidden and is shown only once its animation is set and its
     * timer is positive.
     */
    private PulsingImage primaryActor;
    private PulsingImage secondaryActor;
    private PulsingImage tertiaryActor;
    private PulsingImage overlayActor;
    /**
     * Created at field initialisation so the constructor can add it first, which draws it beneath
     * every other layer.
     */
    private PulsingImage baseActor = new PulsingImage();
    private CardGlow detailActor;

    /**
     * Drives primaryActor; it holds one of the level animations, or null while constructing or
     * idle, in which case update skips that layer.
     */
    public Animation currentAnimation;
    /**
     * Per-tier primary animations stored by setData; tier index 0 to 4 selects level0 to level4.
     */
    public Animation level0Animation;
    public Animation level1Animation;
    public Animation level2Animation;
    public Animation level3Animation;
    public Animation level4Animation;

    /**
     * Second and third layers; tiers 0 and 1 have no tertiary animation, so tertiaryAnimation is
     * null there.
     */
    private Animation secondaryAnimation;
    private Animation tertiaryAnimation;
    public Animation level0Secondary;
    public Animation level1Secondary;
    public Animation level2Secondary;
    public Animation level2Tertiary;
    public Animation level3Secondary;
    public Animation level3Tertiary;
    public Animation level4Secondary;
    public Animation level4Tertiary;

    /**
     * Play positions in seconds for the three layers; a value at or below zero keeps its layer
     * hidden until update carries it past zero.
     */
    private float anim1Time;
    private float anim2Time;
    private float anim3Time;
    private AtlasRegion overlayRegion;
    private AtlasRegion baseRegion;
    /**
     * Static sprites indexed by tier, so index 4 is read for levels of 15 and above.
     */
    private Array<AtlasRegion> levelRegions;
    private AtlasRegion emptyRegion;

    public AnimatedBuildingView() {
        // The offset (-55, -5) is shared by the base, the overlay and the construction sprite so
        // the three line up; every image layer here is drawn at scale 2.
        baseActor.setPosition(-55.0F, -5.0F);
        baseActor.setScale(2.0F);
        this.addActor(this.baseActor);

        levelActor = new PulsingImage();
        levelActor.setPosition(0.0F, 0.0F);
        levelActor.setScale(2.0F);
        this.addActor(this.levelActor);

        primaryActor = new PulsingImage();
        primaryActor.setVisible(false);
        primaryActor.setPosition(0.0F, 0.0F);
        primaryActor.setScale(2.0F);
        this.addActor(this.primaryActor);

        secondaryActor = new PulsingImage();
        secondaryActor.setVisible(false);
        secondaryActor.setPosition(0.0F, 0.0F);
        secondaryActor.setScale(2.0F);
        this.addActor(this.secondaryActor);

        tertiaryActor = new PulsingImage();
        tertiaryActor.setVisible(false);
        tertiaryActor.setPosition(0.0F, 0.0F);
        tertiaryActor.setScale(2.0F);
        this.addActor(this.tertiaryActor);

        overlayActor = new PulsingImage();
        overlayActor.setPosition(-55.0F, -5.0F);
        overlayActor.setScale(2.0F);
        this.addActor(this.overlayActor);

        // Glow placed at (248, 89) inside the 330 by 234 bounds set below.
        detailActor = new CardGlow();
        detailActor.setPosition(248.0F, 89.0F);
        this.addActor(detailActor);

        // Setting the base-class overlay lets the base setData load its animations and
        // attachOverlay add it; if it stayed null both would skip it.
        this.overlay = new SparkleEffect();
        this.setSize(330.0F, 234.0F);
        // Centering the origin makes the bounce's scale grow from the middle of the building.
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }

    @Override
    public void setData(CastleAssets assets) {
        // Only the first call takes effect, and later calls with other assets are ignored; the
        // flag is set before the base setData loads the pop region and sparkle animations.
        if (this.dataApplied) {
            return;
        }
        this.dataApplied = true;
        super.setData(assets);
        this.levelRegions = assets.animatedBuildingRegions;
        this.emptyRegion = assets.constructionRegion;
        this.overlayRegion = assets.upgradeOverlayRegion;
        this.baseRegion = assets.upgradeBaseRegion;
        // Overlay and base get their regions once here; the event handlers only toggle their
        // visibility.
        this.overlayActor.setRegion(this.overlayRegion);
        this.overlayActor.setPosition(-55.0F, -5.0F);
        this.baseActor.setRegion(this.baseRegion);
        this.baseActor.setPosition(-55.0F, -5.0F);
        this.level0Animation = assets.animatedLevel0Animation;
        this.level1Animation = assets.animatedLevel1Animation;
        this.level2Animation = assets.animatedLevel2Animation;
        this.level3Animation = assets.animatedLevel3Animation;
        this.level4Animation = assets.animatedLevel4Animation;
        this.level0Secondary = assets.animatedLevel0Secondary;
        this.level1Secondary = assets.animatedLevel1Secondary;
        this.level2Secondary = assets.animatedLevel2Secondary;
        this.level2Tertiary = assets.animatedLevel2Tertiary;
        this.level3Secondary = assets.animatedLevel3Secondary;
        this.level3Tertiary = assets.animatedLevel3Tertiary;
        this.level4Secondary = assets.animatedLevel4Secondary;
        this.level4Tertiary = assets.animatedLevel4Tertiary;
        // Glow frames come from the animated set, while the two static views use glowPrimary and
        // glowSecondary.
        this.detailActor.setImages(assets.animatedGlowPrimary, assets.animatedGlowSecondary);
    }

    /**
     * Adds nothing to the base act, which runs child actions and then update.
     */
    public void act(float delta) {
        super.act(delta);
    }

    // A negative time is a pause of one to three seconds before the animation plays again.
    @Override
    public void update(float delta) {
        // Example: with a 2-second animation and anim1Time at 1.95, a delta of 0.1 gives 2.05,
        // which passes the duration, so the time jumps to -3, -2 or -1 and the layer stays hidden
        // until later deltas lift it above zero.
        if (this.currentAnimation != null) {
            this.anim1Time += delta;
            if (this.anim1Time > this.currentAnimation.getAnimationDuration()) {
                this.anim1Time = (float) MathUtils.random(-3, -1);
            }

            // The key frame is read only for a positive time, so getKeyFrame never receives the
            // negative pause value.
            if (this.anim1Time > 0.0F) {
                this.primaryActor.setVisible(true);
                this.primaryActor.setRegion((AtlasRegion) this.currentAnimation.getKeyFrame(this.anim1Time));
            } else {
                this.primaryActor.setVisible(false);
            }
        }

        // Same cycle as the primary layer but with its own timer, so the layers pause and restart
        // out of step.
        if (this.secondaryAnimation != null) {
            this.anim2Time += delta;
            if (this.anim2Time > this.secondaryAnimation.getAnimationDuration()) {
                this.anim2Time = (float) MathUtils.random(-3, -1);
            }

            if (this.anim2Time > 0.0F) {
                this.secondaryActor.setVisible(true);
                this.secondaryActor.setRegion((AtlasRegion) this.secondaryAnimation.getKeyFrame(this.anim2Time));
            } else {
                this.secondaryActor.setVisible(false);
            }
        }

        // Skipped on tiers 0 and 1, where tertiaryAnimation is null.
        if (this.tertiaryAnimation != null) {
            this.anim3Time += delta;
            if (this.anim3Time > this.tertiaryAnimation.getAnimationDuration()) {
                this.anim3Time = (float) MathUtils.random(-3, -1);
            }

            if (this.anim3Time > 0.0F) {
                this.tertiaryActor.setVisible(true);
                this.tertiaryActor.setRegion((AtlasRegion) this.tertiaryAnimation.getKeyFrame(this.anim3Time));
            } else {
                this.tertiaryActor.setVisible(false);
            }
        }
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction looks the same as an upgrade, with the overlay and base shown.
        this.onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        // Tier example: level 7 gives index 2 because 7 reaches 6 but not 10; levels below 1 give
        // 0.
        int levelIndex = levelIndexForTier(level);
        this.levelActor.setRegion(this.levelRegions.get(levelIndex));
        this.levelActor.setPosition(0.0F, 0.0F);
        // The upgrade overlay and base are hidden in the normal state.
        this.overlayActor.setVisible(false);
        this.baseActor.setVisible(false);
        // levelIndexForTier returns only 0 to 4, so exactly one branch runs and all three fields
        // are replaced, dropping any animation left over from the previous state.
        if (levelIndex == 0) {
            this.currentAnimation = this.level0Animation;
            this.secondaryAnimation = this.level0Secondary;
            this.tertiaryAnimation = null;
        } else if (levelIndex == 1) {
            this.currentAnimation = this.level1Animation;
            this.secondaryAnimation = this.level1Secondary;
            this.tertiaryAnimation = null;
        } else if (levelIndex == 2) {
            this.currentAnimation = this.level2Animation;
            this.secondaryAnimation = this.level2Secondary;
            this.tertiaryAnimation = this.level2Tertiary;
        } else if (levelIndex == 3) {
            this.currentAnimation = this.level3Animation;
            this.secondaryAnimation = this.level3Secondary;
            this.tertiaryAnimation = this.level3Tertiary;
        } else if (levelIndex == 4) {
            this.currentAnimation = this.level4Animation;
            this.secondaryAnimation = this.level4Secondary;
            this.tertiaryAnimation = this.level4Tertiary;
        }

        if (this.currentAnimation != null) {
            this.primaryActor.setVisible(true);
            // A random start inside the duration keeps buildings of the same tier from animating
            // in lockstep.
            this.anim1Time = MathUtils.random(0.0F, this.currentAnimation.getAnimationDuration());
        } else {
            this.primaryActor.setVisible(false);
        }

        if (this.secondaryAnimation != null) {
            this.secondaryActor.setVisible(true);
            this.anim2Time = MathUtils.random(0.0F, this.secondaryAnimation.getAnimationDuration());
        } else {
            this.secondaryActor.setVisible(false);
        }

        if (this.tertiaryAnimation != null) {
            this.tertiaryActor.setVisible(true);
            this.anim3Time = MathUtils.random(0.0F, this.tertiaryAnimation.getAnimationDuration());
        } else {
            this.tertiaryActor.setVisible(false);
        }

        this.detailActor.setVisible(true);
        // The glow receives the raw level, not the tier index.
        this.detailActor.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        // Same selection as onNormal; only the overlay and base visibility differ.
        int levelIndex = levelIndexForTier(level);
        this.levelActor.setRegion(this.levelRegions.get(levelIndex));
        this.levelActor.setPosition(0.0F, 0.0F);
        this.overlayActor.setVisible(true);
        this.baseActor.setVisible(true);
        if (levelIndex == 0) {
            this.currentAnimation = this.level0Animation;
            this.secondaryAnimation = this.level0Secondary;
            this.tertiaryAnimation = null;
        } else if (levelIndex == 1) {
            this.currentAnimation = this.level1Animation;
            this.secondaryAnimation = this.level1Secondary;
            this.tertiaryAnimation = null;
        } else if (levelIndex == 2) {
            this.currentAnimation = this.level2Animation;
            this.secondaryAnimation = this.level2Secondary;
            this.tertiaryAnimation = this.level2Tertiary;
        } else if (levelIndex == 3) {
            this.currentAnimation = this.level3Animation;
            this.secondaryAnimation = this.level3Secondary;
            this.tertiaryAnimation = this.level3Tertiary;
        } else if (levelIndex == 4) {
            this.currentAnimation = this.level4Animation;
            this.secondaryAnimation = this.level4Secondary;
            this.tertiaryAnimation = this.level4Tertiary;
        }

        if (this.currentAnimation != null) {
            this.primaryActor.setVisible(true);
            this.anim1Time = MathUtils.random(0.0F, this.currentAnimation.getAnimationDuration());
        } else {
            this.primaryActor.setVisible(false);
        }

        if (this.secondaryAnimation != null) {
            this.secondaryActor.setVisible(true);
            this.anim2Time = MathUtils.random(0.0F, this.secondaryAnimation.getAnimationDuration());
        } else {
            this.secondaryActor.setVisible(false);
        }

        if (this.tertiaryAnimation != null) {
            this.tertiaryActor.setVisible(true);
            this.anim3Time = MathUtils.random(0.0F, this.tertiaryAnimation.getAnimationDuration());
        } else {
            this.tertiaryActor.setVisible(false);
        }

        this.detailActor.setVisible(true);
        this.detailActor.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        // Starts the pulse on every layer, whether it is currently visible or hidden.
        this.levelActor.startPulse();
        this.overlayActor.startPulse();
        this.baseActor.startPulse();
        this.primaryActor.startPulse();
        this.secondaryActor.startPulse();
        this.tertiaryActor.startPulse();
        this.detailActor.startPulse();
    }

    @Override
    public void resetVisuals() {
        // Restores the white tint and stops the pulse on each image layer; the glow only has its
        // pulse stopped.
        this.levelActor.setColor(Color.WHITE);
        this.levelActor.stopPulse();
        this.overlayActor.setColor(Color.WHITE);
        this.overlayActor.stopPulse();
        this.baseActor.setColor(Color.WHITE);
        this.baseActor.stopPulse();
        this.primaryActor.setColor(Color.WHITE);
        this.primaryActor.stopPulse();
        this.secondaryActor.setColor(Color.WHITE);
        this.secondaryActor.stopPulse();
        this.tertiaryActor.setColor(Color.WHITE);
        this.tertiaryActor.stopPulse();
        this.detailActor.stopPulse();
    }

    @Override
    public void onConstructing() {
        // The construction sprite uses the overlay's offset instead of the level sprite's origin.
        this.levelActor.setRegion(this.emptyRegion);
        this.levelActor.setPosition(-55.0F, -5.0F);
        this.overlayActor.setVisible(false);
        this.baseActor.setVisible(false);
        // Clearing all three animations makes update do nothing until onNormal or onUpgrading sets
        // them again.
        this.currentAnimation = null;
        this.secondaryAnimation = null;
        this.tertiaryAnimation = null;
        this.primaryActor.setVisible(false);
        this.secondaryActor.setVisible(false);
        this.tertiaryActor.setVisible(false);
        this.detailActor.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Shows the tier 0 sprite with no animations and no glow.
        this.levelActor.setRegion(this.levelRegions.get(0));
        this.levelActor.setPosition(0.0F, 0.0F);
        this.overlayActor.setVisible(false);
        this.baseActor.setVisible(false);
        this.currentAnimation = null;
        this.secondaryAnimation = null;
        this.tertiaryAnimation = null;
        this.primaryActor.setVisible(false);
        this.secondaryActor.setVisible(false);
        this.tertiaryActor.setVisible(false);
        this.detailActor.setVisible(false);
    }
}
