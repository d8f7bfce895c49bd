/*
 * Draws a shielded building from a base, a shadow, the level picture, a front and back animation,
 * and a badge. Its animations play once and then pause for a random gap before replaying. setData
 * binds the shielded regions and animations once and must come before the state hooks. Each hook
 * sets the level picture and chooses both animations by comparing the raw level with
 * levelThresholds. update then moves each clock, hides the sprite during a pause and shows the
 * current key frame otherwise. Base and shadow appear only while upgrading or deconstructing.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class ShieldedLevelView extends BuildingActor {

    private Array<TextureAtlas.AtlasRegion> levelRegions;
    private TextureAtlas.AtlasRegion shadowRegion, baseRegion, emptyRegion;

    private Animation backLowAnim, backMidAnim, backHighAnim, backMaxAnim;
    private Animation frontIdleAnim, frontLowAnim, frontMidAnim, frontHighAnim, frontMaxAnim;

    /**
     * Current animations, or null so that update ignores that layer; each timer runs from a
     * negative pause value up to the animation's duration.
     */
    private Animation frontAnim, backAnim;
    private float frontTimer, backTimer;

    private PulsingImage mainSprite;
    private PulsingImage shadowSprite;
    private PulsingImage baseSprite;
    private PulsingImage frontFlickerSprite;
    private PulsingImage backFlickerSprite;

    private CardGlow badge;

    public ShieldedLevelView() {
        super();
        // Layers draw in the order added: base, picture, front, back, shadow, and the badge on
        // top.
        baseSprite = new PulsingImage();
        baseSprite.setPosition(-55, -5);
        baseSprite.setScale(2f);
        addActor(baseSprite);

        mainSprite = new PulsingImage();
        mainSprite.setPosition(0, 0);
        mainSprite.setScale(2f);
        addActor(mainSprite);

        frontFlickerSprite = new PulsingImage();
        frontFlickerSprite.setPosition(0, 0);
        frontFlickerSprite.setVisible(false);
        frontFlickerSprite.setScale(2f);
        addActor(frontFlickerSprite);

        backFlickerSprite = new PulsingImage();
        backFlickerSprite.setPosition(0, 0);
        backFlickerSprite.setVisible(false);
        backFlickerSprite.setScale(2f);
        addActor(backFlickerSprite);

        shadowSprite = new PulsingImage();
        shadowSprite.setPosition(-55, -5);
        shadowSprite.setScale(2f);
        addActor(shadowSprite);

        badge = new CardGlow();
        // The badge sits at a different offset here than in the other building views.
        badge.setPosition(0xb6, 0x2a);
        addActor(badge);

        overlay = new SparkleEffect();
        // The view is 330 by 234, with the origin at the centre so that scaling pivots around the
        // middle.
        setSize(0x14a, 0xea);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setData(CastleAssets assets) {
        // Only the first call binds assets; later calls return at once.
        if (dataApplied) return;
        dataApplied = true;

        super.setData(assets);
        levelRegions = assets.shieldedLevelRegions;
        frontIdleAnim = assets.shieldedFrontIdleAnim;
        frontLowAnim = assets.shieldedFrontLowAnim;
        frontMidAnim = assets.shieldedFrontMidAnim;
        frontHighAnim = assets.shieldedFrontHighAnim;
        frontMaxAnim = assets.shieldedFrontMaxAnim;

        backLowAnim = assets.shieldedBackLowAnim;
        backMidAnim = assets.shieldedBackMidAnim;
        backHighAnim = assets.shieldedBackHighAnim;
        backMaxAnim = assets.shieldedBackMaxAnim;

        emptyRegion = assets.emptyRegion;
        shadowRegion = assets.shadowRegion;
        baseRegion = assets.baseRegion;

        shadowSprite.setRegion(shadowRegion);
        shadowSprite.setPosition(-55, -5);

        baseSprite.setRegion(baseRegion);
        baseSprite.setPosition(-55, -5);

        badge.setImages(assets.badgeBaseRegion, assets.badgeFrames);
    }

    @Override
    public void update(float dt) {
        // after each run, a negative timer keeps the sprite hidden for 1-3 seconds before replaying
        if (frontAnim != null) {
            frontTimer += dt;
            if (frontTimer > frontAnim.getAnimationDuration()) {
                // The int overload of random returns a whole number from -3 to -1 inclusive, so
                // the pause is 1, 2 or 3 seconds of accumulated dt. Example: with duration 0.8, a
                // step reaching 0.85 might set -2, and the frame stays hidden until about 2
                // seconds later.
                frontTimer = MathUtils.random(-3, -1);
            }
            // A timer of exactly 0 still counts as paused; once it is positive, playback restarts
            // near the first frame.
            if (frontTimer > 0) {
                frontFlickerSprite.setVisible(true);
                // Key frames must be AtlasRegion instances for this cast to succeed.
                frontFlickerSprite.setRegion((TextureAtlas.AtlasRegion) frontAnim.getKeyFrame(frontTimer));
            } else {
                frontFlickerSprite.setVisible(false);
            }
        }

        if (backAnim != null) {
            backTimer += dt;
            if (backTimer > backAnim.getAnimationDuration()) {
                backTimer = MathUtils.random(-3, -1);
            }
            if (backTimer > 0) {
                backFlickerSprite.setVisible(true);
                backFlickerSprite.setRegion((TextureAtlas.AtlasRegion) backAnim.getKeyFrame(backTimer));
            } else {
                backFlickerSprite.setVisible(false);
            }
        }
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction reuses the upgrade look.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        // idx picks only the picture here; both animations are chosen from the raw level.
        int idx = levelIndexForTier(level);
        mainSprite.setRegion(levelRegions.get(idx));
        mainSprite.setPosition(0, 0);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        // Front tier: at or above levelThresholds[4] plays max, [3] high, [2] mid and [1] low, and
        // below [1] the idle loop plays.
        if (level >= levelThresholds[4]) {
            frontAnim = frontMaxAnim;
        } else if (level >= levelThresholds[3]) {
            frontAnim = frontHighAnim;
        } else if (level >= levelThresholds[2]) {
            frontAnim = frontMidAnim;
        } else if (level >= levelThresholds[1]) {
            frontAnim = frontLowAnim;
        } else {
            frontAnim = frontIdleAnim;
        }

        if (frontAnim != null) {
            frontFlickerSprite.setVisible(true);
            // The first run starts at a random point within the cycle with no pause; the 1 to 3
            // second gaps only begin after it completes.
            frontTimer = MathUtils.random(0f, frontAnim.getAnimationDuration());
        } else {
            frontFlickerSprite.setVisible(false);
        }

        // Uses the same thresholds as the front, but below levelThresholds[1] there is no back
        // animation and the back sprite is hidden.
        if (level >= levelThresholds[4]) {
            backAnim = backMaxAnim;
        } else if (level >= levelThresholds[3]) {
            backAnim = backHighAnim;
        } else if (level >= levelThresholds[2]) {
            backAnim = backMidAnim;
        } else if (level >= levelThresholds[1]) {
            backAnim = backLowAnim;
        } else {
            backAnim = null;
        }

        if (backAnim != null) {
            backFlickerSprite.setVisible(true);
            backTimer = MathUtils.random(0f, backAnim.getAnimationDuration());
        } else {
            backFlickerSprite.setVisible(false);
        }

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        // Identical to onNormal apart from showing base and shadow.
        int idx = levelIndexForTier(level);
        mainSprite.setRegion(levelRegions.get(idx));
        mainSprite.setPosition(0, 0);

        shadowSprite.setVisible(true);
        baseSprite.setVisible(true);

        if (level >= levelThresholds[4]) {
            frontAnim = frontMaxAnim;
        } else if (level >= levelThresholds[3]) {
            frontAnim = frontHighAnim;
        } else if (level >= levelThresholds[2]) {
            frontAnim = frontMidAnim;
        } else if (level >= levelThresholds[1]) {
            frontAnim = frontLowAnim;
        } else {
            frontAnim = frontIdleAnim;
        }

        if (frontAnim != null) {
            frontFlickerSprite.setVisible(true);
            frontTimer = MathUtils.random(0f, frontAnim.getAnimationDuration());
        } else {
            frontFlickerSprite.setVisible(false);
        }

        if (level >= levelThresholds[4]) {
            backAnim = backMaxAnim;
        } else if (level >= levelThresholds[3]) {
            backAnim = backHighAnim;
        } else if (level >= levelThresholds[2]) {
            backAnim = backMidAnim;
        } else if (level >= levelThresholds[1]) {
            backAnim = backLowAnim;
        } else {
            backAnim = null;
        }

        if (backAnim != null) {
            backFlickerSprite.setVisible(true);
            backTimer = MathUtils.random(0f, backAnim.getAnimationDuration());
        } else {
            backFlickerSprite.setVisible(false);
        }

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        // Starts pulses on all layers and the badge; resetVisuals is the counterpart.
        mainSprite.startPulse();
        frontFlickerSprite.startPulse();
        backFlickerSprite.startPulse();
        shadowSprite.startPulse();
        baseSprite.startPulse();
        badge.startPulse();
    }

    @Override
    public void resetVisuals() {
        // Each sprite returns to a white tint; the badge only stops pulsing.
        mainSprite.setColor(Color.WHITE);
        mainSprite.stopPulse();

        frontFlickerSprite.setColor(Color.WHITE);
        frontFlickerSprite.stopPulse();

        backFlickerSprite.setColor(Color.WHITE);
        backFlickerSprite.stopPulse();

        shadowSprite.setColor(Color.WHITE);
        shadowSprite.stopPulse();

        baseSprite.setColor(Color.WHITE);
        baseSprite.stopPulse();

        badge.stopPulse();
    }

    @Override
    public void onConstructing() {
        // The empty picture uses the base layer's -55, -5 offset.
        mainSprite.setRegion(emptyRegion);
        mainSprite.setPosition(-55, -5);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        // Clearing both animations makes update leave the flicker sprites untouched while they
        // stay hidden.
        backAnim = null;
        backFlickerSprite.setVisible(false);
        backTimer = 0;

        frontAnim = null;
        frontFlickerSprite.setVisible(false);
        frontTimer = 0;

        badge.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Idle uses the first level picture with no animations and no badge.
        mainSprite.setRegion(levelRegions.get(0));
        mainSprite.setPosition(0, 0);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        backAnim = null;
        backFlickerSprite.setVisible(false);
        backTimer = 0;

        frontAnim = null;
        frontFlickerSprite.setVisible(false);
        frontTimer = 0;

        badge.setVisible(false);
    }
}
