/*
 * Draws a building as a stack of scaled sprites: a base and shadow layer, the level picture, a
 * looping front and back animation, and a level badge. setData must run before any state hook,
 * because the hooks read the regions and animations it copies from the assets, and only its first
 * call takes effect. Each state hook picks the level picture and which animations play. update
 * then advances both animation clocks every frame and pushes the current key frame into its
 * sprite. Upgrading and deconstructing show the base and shadow layers, while normal, idle and
 * constructing hide them.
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

public class AnimatedLevelView extends BuildingActor {

    /**
     * These are copied from the shared level thresholds once, when the class initialises, so later
     * changes to that array do not reach them. They gate only the back animation; the front
     * animation is chosen from the tier index.
     */
    public static final int LOW_TIER_LEVEL;
    public static final int MID_TIER_LEVEL;
    public static final int HIGH_TIER_LEVEL;

    static {
        int[] thresholds = BuildingActor.levelThresholds;
        LOW_TIER_LEVEL = thresholds[2];
        MID_TIER_LEVEL = thresholds[3];
        HIGH_TIER_LEVEL = thresholds[4];
    }

    /**
     * Level pictures indexed by the value levelIndexForTier returns; index 0 is also the idle
     * picture.
     */
    private Array<TextureAtlas.AtlasRegion> levelRegions;
    private TextureAtlas.AtlasRegion shadowRegion, baseRegion, emptyRegion;

    private Animation frontIdleAnim, frontLowAnim, frontMidAnim, frontHighAnim, frontMaxAnim;
    private Animation backLowAnim, backMidAnim, backHighAnim;

    /**
     * Animations currently playing, or null so that update leaves that sprite alone; the timers
     * hold each one's position in seconds.
     */
    private Animation frontAnim, backAnim;
    private float frontTimer, backTimer;

    private PulsingImage mainSprite;
    private PulsingImage shadowSprite;
    private PulsingImage baseSprite;
    private PulsingImage frontAnimSprite;
    private PulsingImage backAnimSprite;

    private CardGlow badge;

    public AnimatedLevelView() {
        // Children draw in the order added, so the shadow, added after the picture and both
        // animations, draws over them, and the badge added last is on top.
        super();
        baseSprite = new PulsingImage();
        baseSprite.setPosition(-55, -5);
        baseSprite.setScale(2f);
        addActor(baseSprite);

        mainSprite = new PulsingImage();
        mainSprite.setPosition(0, 0);
        mainSprite.setScale(2f);
        addActor(mainSprite);

        frontAnimSprite = new PulsingImage();
        frontAnimSprite.setPosition(0, 0);
        frontAnimSprite.setVisible(false);
        frontAnimSprite.setScale(2f);
        addActor(frontAnimSprite);

        backAnimSprite = new PulsingImage();
        backAnimSprite.setPosition(0, 0);
        backAnimSprite.setVisible(false);
        backAnimSprite.setScale(2f);
        addActor(backAnimSprite);

        shadowSprite = new PulsingImage();
        shadowSprite.setPosition(-55, -5);
        shadowSprite.setScale(2f);
        addActor(shadowSprite);

        badge = new CardGlow();
        badge.setPosition(0x7b, 0x0f);
        addActor(badge);

        overlay = new SparkleEffect();
        // The view is 330 by 234, and putting the origin at its centre makes any scale or rotation
        // of the whole view pivot around its middle.
        setSize(0x14a, 0xea);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setData(CastleAssets assets) {
        // Assets are bound only once; a second call, even with different assets, returns here
        // without changing anything.
        if (dataApplied) return;
        dataApplied = true;

        super.setData(assets);
        levelRegions = assets.animatedLevelRegions;
        emptyRegion = assets.emptyRegion;
        shadowRegion = assets.shadowRegion;
        baseRegion = assets.baseRegion;

        // Shadow and base share the -55, -5 offset that the empty construction picture also uses.
        shadowSprite.setRegion(shadowRegion);
        shadowSprite.setPosition(-55, -5);

        baseSprite.setRegion(baseRegion);
        baseSprite.setPosition(-55, -5);

        frontIdleAnim = assets.frontIdleAnim;
        frontLowAnim = assets.frontLowAnim;
        frontMidAnim = assets.frontMidAnim;
        frontHighAnim = assets.frontHighAnim;
        frontMaxAnim = assets.frontMaxAnim;

        backLowAnim = assets.backLowAnim;
        backMidAnim = assets.backMidAnim;
        backHighAnim = assets.backHighAnim;

        badge.setImages(assets.badgeBaseRegion, assets.badgeFrames);
    }

    @Override
    public void update(float dt) {
        if (frontAnim != null) {
            frontTimer += dt;
            // Wraps the clock by one duration. Example: with duration 1.0, timer 0.9 and dt 0.2,
            // the timer reaches 1.1 and becomes 0.1.
            if (frontTimer > frontAnim.getAnimationDuration()) {
                frontTimer -= frontAnim.getAnimationDuration();
            }
            // The cast needs every key frame of these animations to be an AtlasRegion, otherwise
            // it throws ClassCastException.
            frontAnimSprite.setRegion((TextureAtlas.AtlasRegion) frontAnim.getKeyFrame(frontTimer));
        }

        if (backAnim != null) {
            backTimer += dt;
            if (backTimer > backAnim.getAnimationDuration()) {
                backTimer -= backAnim.getAnimationDuration();
            }
            backAnimSprite.setRegion((TextureAtlas.AtlasRegion) backAnim.getKeyFrame(backTimer));
        }
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction looks the same as an upgrade, with base and shadow shown.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        // idx selects both the picture and the front animation; levelRegions.get throws if idx is
        // past the end of the array.
        int idx = levelIndexForTier(level);
        mainSprite.setRegion(levelRegions.get(idx));
        mainSprite.setPosition(0, 0);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        // Front tier comes from the index: 4 or more plays max, 3 high, 2 mid, 1 low, and anything
        // lower the idle loop.
        if (idx >= 4) {
            frontAnim = frontMaxAnim;
        } else if (idx >= 3) {
            frontAnim = frontHighAnim;
        } else if (idx >= 2) {
            frontAnim = frontMidAnim;
        } else if (idx >= 1) {
            frontAnim = frontLowAnim;
        } else {
            frontAnim = frontIdleAnim;
        }

        if (frontAnim != null) {
            frontAnimSprite.setVisible(true);
            // A random start within the cycle keeps several views switched in the same frame from
            // animating in lockstep.
            frontTimer = MathUtils.random(0f, frontAnim.getAnimationDuration());
        } else {
            frontAnimSprite.setVisible(false);
        }

        // Back tier uses the raw level, not idx: at or above HIGH_TIER_LEVEL plays high, then
        // MID_TIER_LEVEL mid, then LOW_TIER_LEVEL low, and below that there is no back animation
        // and its sprite is hidden.
        if (level >= HIGH_TIER_LEVEL) {
        		backAnim = backHighAnim; 
        	} else { 
        		if (level >= MID_TIER_LEVEL) { 
        			backAnim = backMidAnim; 
    			} else { 
    				if (level >= LOW_TIER_LEVEL) { 
    					backAnim = backLowAnim; 
    				} else { 
    					backAnim = null;
    				} 
    			} 
        	}

        if (backAnim != null) {
            backAnimSprite.setVisible(true);
            backTimer = MathUtils.random(0f, backAnim.getAnimationDuration());
        } else {
            backAnimSprite.setVisible(false);
        }

        badge.setVisible(true);
        // The raw level, not idx, goes to the badge.
        badge.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        // Same steps as onNormal, except that base and shadow are shown.
        int idx = levelIndexForTier(level);
        mainSprite.setRegion(levelRegions.get(idx));
        mainSprite.setPosition(0, 0);

        shadowSprite.setVisible(true);
        baseSprite.setVisible(true);

        if (idx >= 4) {
            frontAnim = frontMaxAnim;
        } else if (idx >= 3) {
            frontAnim = frontHighAnim;
        } else if (idx >= 2) {
            frontAnim = frontMidAnim;
        } else if (idx >= 1) {
            frontAnim = frontLowAnim;
        } else {
            frontAnim = frontIdleAnim;
        }

        if (frontAnim != null) {
            frontAnimSprite.setVisible(true);
            frontTimer = MathUtils.random(0f, frontAnim.getAnimationDuration());
        } else {
            frontAnimSprite.setVisible(false);
        }

        if (level >= HIGH_TIER_LEVEL) {
        		backAnim = backHighAnim; 
        	} else { 
        		if (level >= MID_TIER_LEVEL) { 
        			backAnim = backMidAnim; 
    			} else { 
    				if (level >= LOW_TIER_LEVEL) { 
    					backAnim = backLowAnim; 
    				} else { 
    					backAnim = null;
    				} 
    			} 
        	}

        if (backAnim != null) {
            backAnimSprite.setVisible(true);
            backTimer = MathUtils.random(0f, backAnim.getAnimationDuration());
        } else {
            backAnimSprite.setVisible(false);
        }

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        // Starts the pulse on every layer, including the badge; resetVisuals stops them all again.
        mainSprite.startPulse();
        shadowSprite.startPulse();
        baseSprite.startPulse();
        frontAnimSprite.startPulse();
        backAnimSprite.startPulse();
        badge.startPulse();
    }

    @Override
    public void resetVisuals() {
        // Restores a white tint on each sprite; the badge only has its pulse stopped and keeps its
        // colour.
        mainSprite.setColor(Color.WHITE);
        mainSprite.stopPulse();

        shadowSprite.setColor(Color.WHITE);
        shadowSprite.stopPulse();

        baseSprite.setColor(Color.WHITE);
        baseSprite.stopPulse();

        frontAnimSprite.setColor(Color.WHITE);
        frontAnimSprite.stopPulse();

        backAnimSprite.setColor(Color.WHITE);
        backAnimSprite.stopPulse();

        badge.stopPulse();
    }

    @Override
    public void onConstructing() {
        // The empty picture is placed at the base layer's -55, -5 offset rather than at 0, 0.
        mainSprite.setRegion(emptyRegion);
        mainSprite.setPosition(-55, -5);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        // Nulling both animations makes update skip them, so the hidden sprites keep whatever
        // frame they last had.
        frontAnim = null;
        frontAnimSprite.setVisible(false);
        frontTimer = 0;

        backAnim = null;
        backAnimSprite.setVisible(false);
        backTimer = 0;

        badge.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Idle shows the first level picture with no animation and no badge.
        mainSprite.setRegion(levelRegions.get(0));
        mainSprite.setPosition(0, 0);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        frontAnim = null;
        frontAnimSprite.setVisible(false);
        frontTimer = 0;

        backAnim = null;
        backAnimSprite.setVisible(false);
        backTimer = 0;

        badge.setVisible(false);
    }
}
