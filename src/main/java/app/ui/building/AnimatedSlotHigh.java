/*
 * Draws one building slot as stacked PulsingImage layers: a frame at the back, the level's main
 * picture, a looping effect animation, a fill overlay and a level badge on top. setData binds the
 * asset regions and animations once. The state callbacks then pick the main picture and the effect
 * by level, and show the frame and overlay only while upgrading or deconstructing. update advances
 * the chosen effect and adds a random pause between plays; setData must run before any callback
 * that reads frames.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class AnimatedSlotHigh extends BuildingActor {
    // Data assets
    private Array<AtlasRegion> frames;
    private Animation currentAnimation;
    private float stateTime;
    private AtlasRegion topRegion, bottomRegion, blankRegion;

    // Animations
    public Animation lowAnimation, midAnimation, highAnimation, higherAnimation, topAnimation;

    // Animated Actors
    private PulsingImage bottomLayer, mainLayer, animLayer, topLayer;
    private CardGlow badge;

    /**
     * Children are added back to front, so the frame draws beneath the main picture and the
     * overlay and badge draw above it. Every layer is doubled in size, and the frame and overlay
     * sit at (-55,-5) so they line up with the blank construction picture.
     */
    public AnimatedSlotHigh() {
        // 底框
        this.bottomLayer = new PulsingImage();
        this.bottomLayer.setPosition(-55, -5);
        this.bottomLayer.setScale(2f);
        addActor(bottomLayer);

        // 主体
        this.mainLayer = new PulsingImage();
        mainLayer.setPosition(0,0);
        mainLayer.setScale(2f);
        addActor(mainLayer);

        // 动画
        this.animLayer = new PulsingImage();
        animLayer.setPosition(0,0);
        animLayer.setScale(2f);
        addActor(animLayer);

        // 覆盖层
        this.topLayer = new PulsingImage();
        this.topLayer.setPosition(-55, -5);
        this.topLayer.setScale(2f);
        addActor(topLayer);

        // 角标
        this.badge = new CardGlow();
        this.badge.setPosition(248, 89);
        addActor(badge);

        overlay = new SparkleEffect();
        // Fixed slot size with the origin at its centre, so scaling the whole actor grows it
        // around its middle.
        setSize(330, 234);
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void setData(CastleAssets d) {
        // 只加载一次，防止重复加载被刷新反复设置
        if (dataApplied) return;
        // The flag is set before the superclass call, so only the first asset set is applied;
        // later calls, even with other assets, change nothing.
        dataApplied = true;

        super.setData(d);

        this.frames = d.highFrames;
        this.lowAnimation = d.highLow;
        this.midAnimation = d.highMid;
        this.highAnimation = d.highHigh;
        this.higherAnimation = d.highHigher;
        this.topAnimation = d.highTop;

        this.blankRegion = d.blankRegion;
        this.topRegion = d.fillRegion;
        this.bottomRegion = d.frameRegion;

        topLayer.setRegion(topRegion);
        topLayer.setPosition(-55, -5);

        bottomLayer.setRegion(bottomRegion);
        bottomLayer.setPosition(-55, -5);

        badge.setCenter(d.badgeX, d.badgeY);

        badge.setImages(d.badgeBaseRegion, d.badgeFrames);
    }

    @Override
    public void update(float d) {
        // When a play ends, stateTime jumps to a random whole number from -3 to -1, and the layer
        // stays hidden until accumulated delta lifts it strictly above zero. Example: with
        // duration 1.2, a stateTime of 1.25 becomes -2, so about 2 of delta pass hidden before
        // frame 0 shows again. The frame cast requires the animation to hold AtlasRegions.
        if (currentAnimation != null) {
            stateTime += d;
            // 播放完一轮后随机停顿一段时间再重播
            if (stateTime > currentAnimation.getAnimationDuration())
                stateTime = MathUtils.random(-3, -1);
            if (stateTime > 0) {
                animLayer.setVisible(true);
                animLayer.setRegion((AtlasRegion) currentAnimation.getKeyFrame(stateTime));
            } else {
                animLayer.setVisible(false);
            }
        }
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction reuses the upgrading look: framed, with the level's picture and effect.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int currentLevel) {
        // Thresholds are checked from the highest down. A level at or above levelThresholds[4]
        // gets the top effect, one exactly at levelThresholds[2] gets highAnimation, and one below
        // levelThresholds[1] gets lowAnimation. Starting at a random point of the play keeps
        // several slots from animating in step.
        int index = levelIndexForTier(currentLevel);
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(0,0);

        topLayer.setVisible(false);
        bottomLayer.setVisible(false);

        // 更新动画区
        if (currentLevel >= levelThresholds[4])
            currentAnimation = topAnimation;
        else if (currentLevel >= levelThresholds[3])
            currentAnimation = higherAnimation;
        else if (currentLevel >= levelThresholds[2])
            currentAnimation = highAnimation;
        else if (currentLevel >= levelThresholds[1])
            currentAnimation = midAnimation;
        else
            currentAnimation = lowAnimation;

        // 随机时间戳
        if (currentAnimation != null) {
            animLayer.setVisible(true);
            stateTime = MathUtils.random(0f, currentAnimation.getAnimationDuration());
        } else {
            animLayer.setVisible(false);
        }

        badge.setVisible(true);
        badge.selectFrame(currentLevel);
    }

    @Override
    public void onUpgrading(int level) {
        int index = levelIndexForTier(level);
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(0,0);

        // Upgrading differs from the normal state only by showing the frame and overlay around the
        // same picture and effect.
        topLayer.setVisible(true);
        bottomLayer.setVisible(true);

        // 更新动画区
        if (level >= levelThresholds[4])
            currentAnimation = topAnimation;
        else if (level >= levelThresholds[3])
            currentAnimation = higherAnimation;
        else if (level >= levelThresholds[2])
            currentAnimation = highAnimation;
        else if (level >= levelThresholds[1])
            currentAnimation = midAnimation;
        else
            currentAnimation = lowAnimation;

        // 随机时间戳
        if (currentAnimation != null) {
            animLayer.setVisible(true);
            stateTime = MathUtils.random(0f, currentAnimation.getAnimationDuration());
        } else {
            animLayer.setVisible(false);
        }

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        // Starts the pulse on every layer and the badge; resetVisuals stops them and restores a
        // white tint.
        mainLayer.startPulse();
        topLayer.startPulse();
        bottomLayer.startPulse();
        animLayer.startPulse();
        badge.startPulse();
    }

    @Override
    public void resetVisuals() {
        this.mainLayer.setColor(Color.WHITE); this.mainLayer.stopPulse();
        this.topLayer.setColor(Color.WHITE); this.topLayer.stopPulse();
        this.bottomLayer.setColor(Color.WHITE); this.bottomLayer.stopPulse();
        this.animLayer.setColor(Color.WHITE); this.animLayer.stopPulse();
        this.badge.stopPulse();
    }

    @Override
    public void onConstructing() {
        // 只显示空白区域
        mainLayer.setRegion(blankRegion);
        // The blank picture goes to the frame's offset instead of (0,0), which is why every later
        // state callback sets the main layer's position again.
        mainLayer.setPosition(-55, -5);

        // 隐藏 topLayer 和 bottomLayer
        topLayer.setVisible(false);
        bottomLayer.setVisible(false);

        // 停止动画，不显示角标
        currentAnimation = null;
        animLayer.setVisible(false);
        stateTime = 0f;
        badge.setVisible(false);

    }

    @Override
    public void onIdle() {
        // Shows the first level frame with no effect or badge; frames must already be bound by
        // setData.
        mainLayer.setRegion(frames.get(0));
        mainLayer.setPosition(0,0);

        topLayer.setVisible(false);
        bottomLayer.setVisible(false);

        currentAnimation = null;
        animLayer.setVisible(false);
        stateTime = 0f;
        badge.setVisible(false);
    }
}
