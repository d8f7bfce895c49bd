/*
 * Draws a building slot with two independent looping effects over the level picture. One is a tier
 * effect chosen for indexes 2, 3, and 4 and up; the other is taken from an array by the same
 * index. setData binds the assets once. The state callbacks set the picture, overlay visibility,
 * badge and both effects, and update advances each effect on its own timer. This slot also
 * overrides the pop effect so it grows from a small, flat shape while fading out.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class AnimatedSlotMid extends BuildingActor {
    // 资源
    private Array<AtlasRegion> frames;
    private AtlasRegion topRegion, frameRegion, blankRegion;
    /**
     * Index effects, one per level index; indexes outside the array get no index effect.
     */
    private Animation[] tierAnimations;
    private Animation tier2Animation, tier3Animation, tier4Animation;
    private Animation indexAnimation, activeAnimation;
    /**
     * Separate play positions, so the two effects loop independently.
     */
    private float tierTimer, indexTimer;

    // 分层：覆盖层 + 主帧 + 索引特效 + Tier 特效 + 底框
    private PulsingImage sideLayer, mainLayer, indexLayer, tierLayer, frameLayer;
    private CardGlow badge;

    /**
     * Read from the superclass thresholds when the class is loaded.
     */
    public static final int MID_TIER_LEVEL = levelThresholds[3];

    /**
     * Drawing order follows add order: frame, main picture, side overlay, tier effect, index
     * effect, badge, so both effects draw over the overlay. Main and effect layers sit at (-10,0),
     * shifted left of the (0,0) the other animated slots use.
     */
    public AnimatedSlotMid() {
        // --- 底框 ---
        this.frameLayer = new PulsingImage();
        this.frameLayer.setPosition(-55, -5);
        this.frameLayer.setScale(2f);
        addActor(frameLayer);

        // --- 主体 ---
        this.mainLayer = new PulsingImage();
        mainLayer.setPosition(-10,0);
        mainLayer.setScale(2f);
        addActor(mainLayer);

        this.sideLayer = new PulsingImage();
        this.sideLayer.setPosition(-55, -5);
        this.sideLayer.setScale(2f);
        addActor(sideLayer);

        // Tier 特效
        this.tierLayer = new PulsingImage();
        tierLayer.setPosition(-10,0);
        tierLayer.setScale(2f);
        addActor(tierLayer);

        // 索引 Tier 特效（同一位置）
        this.indexLayer = new PulsingImage();
        indexLayer.setPosition(-10,0);
        indexLayer.setScale(2f);
        addActor(indexLayer);

        // --- 等级角标 ---
        this.badge = new CardGlow();
        this.badge.setPosition(248, 89);
        addActor(badge);

        this.overlay = new SparkleEffect();
        setSize(330, 234);
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void setData(CastleAssets d) {
        if (dataApplied) return;
        dataApplied = true;

        super.setData(d);

        this.frames = d.midFrames;
        this.blankRegion = d.blankRegion;
        this.topRegion = d.fillRegion;
        this.frameRegion = d.frameRegion;

        this.sideLayer.setRegion(topRegion);
        this.sideLayer.setPosition(-55, -5);

        this.frameLayer.setRegion(frameRegion);
        this.frameLayer.setPosition(-55, -5);

        badge.setCenter(d.mainBadgeX, d.mainBadgeY);

        badge.setImages(d.badgeBaseRegion, d.badgeFrames);

        // 特效动画
        this.tierAnimations = d.tierAnims;
        this.tier2Animation = d.tier2Anim;
        this.tier3Animation = d.tier3Anim;
        this.tier4Animation = d.tier4Anim;
    }

    @Override
    public void update(float d) {
        // Tier 动画更新
        if (activeAnimation != null) {
            // Wrapping uses >= and one subtraction: with duration 0.8, a tierTimer of 0.75 plus
            // 0.1 is 0.85, which becomes 0.05.
            tierTimer += d;
            if (tierTimer >= activeAnimation.getAnimationDuration())
                tierTimer -= activeAnimation.getAnimationDuration();
            tierLayer.setRegion((AtlasRegion) activeAnimation.getKeyFrame(tierTimer));
        }

        // index 动画更新
        if (indexAnimation != null) {
            indexTimer += d;
            if (indexTimer >= indexAnimation.getAnimationDuration())
                indexTimer -= indexAnimation.getAnimationDuration();
            // Both casts require the animations to hold AtlasRegions.
            indexLayer.setRegion((AtlasRegion) indexAnimation.getKeyFrame(indexTimer));
        }
    }

    @Override
    public void onDeconstructing(int level) {
        onUpgrading(level);
    }

    @Override
    public void onNormal(int currentLevel) {
        // 主体更新
        int index = levelIndexForTier(currentLevel);
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(-10,0);

        // The normal state hides the side overlay and frame; upgrading shows them.
        sideLayer.setVisible(false);
        frameLayer.setVisible(false);

        badge.setVisible(true);
        badge.selectFrame(currentLevel);

        // Tier 特效动画（2/3/4）
        if (index >= 4)
            activeAnimation = tier4Animation;
        else if (index >= 3)
            activeAnimation = tier3Animation;
        else if (index >= 2)
            activeAnimation = tier2Animation;
        else
            activeAnimation = null;

        // Indexes 0 and 1 get no tier effect, which hides tierLayer and zeroes its timer. Index 3,
        // for example, picks tier3Animation and starts it at a random point, so several slots
        // don't animate in step.
        if (activeAnimation != null) {
            tierLayer.setVisible(true);
            tierTimer = MathUtils.random(0f, activeAnimation.getAnimationDuration());
        } else {
            tierLayer.setVisible(false);
            tierTimer = 0f;
        }

        // index 特效动画（根据 index 选择）
        if (index >= 0 && index < tierAnimations.length)
            indexAnimation = tierAnimations[index];
        else
            indexAnimation = null;

        // Example: with four index effects, index 2 uses tierAnimations[2], while index 5 fails
        // the bounds check and hides indexLayer. A null entry in the array hides the layer too.
        if (indexAnimation != null) {
            indexLayer.setVisible(true);
            indexTimer = MathUtils.random(0f, indexAnimation.getAnimationDuration());
        } else {
            indexLayer.setVisible(false);
            indexTimer = 0f;
        }
    }

    @Override
    public void onUpgrading(int level) {
        // Same selection as onNormal, but the side overlay and frame are shown.
        int index = levelIndexForTier(level);
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(-10,0);

        sideLayer.setVisible(true);
        frameLayer.setVisible(true);

        badge.setVisible(true);
        badge.selectFrame(level);

        // 升级中同样播放特效
        if (index >= 4)
            activeAnimation = tier4Animation;
        else if (index >= 3)
            activeAnimation = tier3Animation;
        else if (index >= 2)
            activeAnimation = tier2Animation;
        else
            activeAnimation = null;

        if (activeAnimation != null) {
            tierLayer.setVisible(true);
            tierTimer = MathUtils.random(0f, activeAnimation.getAnimationDuration());
        } else {
            tierLayer.setVisible(false);
            tierTimer = 0f;
        }

        // index 特效动画（根据 index 选择）
        if (index >= 0 && index < tierAnimations.length)
            indexAnimation = tierAnimations[index];
        else
            indexAnimation = null;

        if (indexAnimation != null) {
            indexLayer.setVisible(true);
            indexTimer = MathUtils.random(0f, indexAnimation.getAnimationDuration());
        } else {
            indexLayer.setVisible(false);
            indexTimer = 0f;
        }
    }

    @Override
    public void playPopEffect() {
        // Centres popActor on the slot, 5 units above the middle, before it grows.
        popActor.setPosition((getWidth() - popActor.getWidth()) / 2f, (getHeight() - popActor.getHeight()) / 2f + 5f);
        popActor.setVisible(true);
        // Going from 0.2 by 0.14 to 2.0 by 1.4 multiplies both axes by 10 and keeps the 10:7
        // shape. Alpha falls from 1 to 0 over the same 0.6, and the actor is then hidden until the
        // next call makes it visible again.
        popActor.setScale(0.2f, 0.14f);
        popActor.getColor().a = 1f;
        popActor.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(2.0f, 1.4f, 0.6f, Interpolation.pow3Out),
                        Actions.alpha(0f, 0.6f, Interpolation.linear)
                ),
                Actions.visible(false)
        ));
    }

    @Override
    public void prepareLayout() {
        // Starts pulses on five layers and the badge; resetVisuals stops them.
        mainLayer.startPulse();
        sideLayer.startPulse();
        frameLayer.startPulse();
        badge.startPulse();
        indexLayer.startPulse();;
        tierLayer.startPulse();
    }

    @Override
    public void resetVisuals() {
        this.mainLayer.setColor(Color.WHITE); this.mainLayer.stopPulse();
        this.sideLayer.setColor(Color.WHITE); this.sideLayer.stopPulse();
        this.frameLayer.setColor(Color.WHITE); this.frameLayer.stopPulse();
        this.badge.stopPulse();
        indexLayer.stopPulse();
        tierLayer.stopPulse();
    }

    @Override
    public void onConstructing() {
        mainLayer.setRegion(blankRegion);
        // The blank picture goes to the frame offset, and every other state moves the main layer
        // back to (-10,0).
        mainLayer.setPosition(-55, -5);

        sideLayer.setVisible(false);
        frameLayer.setVisible(false);
        badge.setVisible(false);

        activeAnimation = null;
        tierLayer.setVisible(false);
        tierTimer = 0f;

        indexAnimation = null;
        indexLayer.setVisible(false);
        indexTimer = 0f;
    }

    @Override
    public void onIdle() {
        // Requires frames from setData; idle shows the first frame and clears both effects and
        // their timers.
        mainLayer.setRegion(frames.get(0));
        mainLayer.setPosition(-10,0);

        sideLayer.setVisible(false);
        frameLayer.setVisible(false);
        badge.setVisible(false);

        activeAnimation = null;
        tierLayer.setVisible(false);
        tierTimer = 0f;

        indexAnimation = null;
        indexLayer.setVisible(false);
        indexTimer = 0f;
    }
}
