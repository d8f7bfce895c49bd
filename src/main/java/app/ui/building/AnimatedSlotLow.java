/*
 * Draws a building slot from a frame, a level picture, an effect layer, a fill overlay and a
 * badge, stacked in that order. setData binds the assets once. The state callbacks choose the
 * picture by level index and pick between two effects, while update loops the chosen effect
 * continuously with no pause. The frame and fill overlay show only in the upgrading and
 * deconstructing states.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

public class AnimatedSlotLow extends BuildingActor {
    private Array<AtlasRegion> frames;
    /**
     * Null outside the normal and upgrading states; update then hides the effect layer.
     */
    private Animation currentAnimation;

    // 动画
    public Animation lowAnimation;
    public Animation highAnimation;

    private float stateTime;
    private AtlasRegion fillRegion, frameRegion, blankRegion;

    // 分层：覆盖层 + 主帧 + 动画层 + 底框
    private PulsingImage fillLayer, mainLayer, animLayer, frameLayer;
    private CardGlow badge;

    /**
     * Frame and fill layers share the offset (-55,-5), and every layer is scaled by 2, matching
     * the other slot classes.
     */
    public AnimatedSlotLow() {
        // --- 底框 ---
        this.frameLayer = new PulsingImage();
        this.frameLayer.setPosition(-55, -5);
        this.frameLayer.setScale(2f);
        addActor(frameLayer);

        // --- 主体 ---
        this.mainLayer = new PulsingImage();
        mainLayer.setPosition(0,0);
        mainLayer.setScale(2f);
        addActor(mainLayer);

        // --- 动画 ---
        this.animLayer = new PulsingImage();
        animLayer.setPosition(0,0);
        animLayer.setScale(2f);
        addActor(animLayer);

        // --- 覆盖层 ---
        this.fillLayer = new PulsingImage();
        this.fillLayer.setPosition(-55, -5);
        this.fillLayer.setScale(2f);
        addActor(fillLayer);

        // --- 等级角标 ---
        this.badge = new CardGlow();
        this.badge.setPosition(248, 89);
        addActor(badge);

        overlay = new SparkleEffect();
        setSize(330, 234);
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void setData(CastleAssets d) {
        // Only the first call binds assets; repeat calls return at once and keep the current
        // layers.
        if (dataApplied) return;
        dataApplied = true;

        super.setData(d);

        this.frames = d.lowFrames;
        this.lowAnimation = d.lowAnim;
        this.highAnimation = d.highAnim;
        this.blankRegion = blankRegion = d.blankRegion;

        this.fillRegion = d.fillRegion;
        this.frameRegion = d.frameRegion;

        // 初始化分层内容
        fillLayer.setRegion(fillRegion);
        fillLayer.setPosition(-55, -5);

        frameLayer.setRegion(frameRegion);
        frameLayer.setPosition(-55, -5);

        badge.setCenter(d.badgeX, d.badgeY);
        badge.setImages(d.badgeBaseRegion, d.badgeFrames);
    }

    @Override
    public void update(float delta) {
        // Wrapping subtracts one duration, so with duration 1.0 a stateTime of 0.95 plus 0.1
        // becomes 0.05 and the loop continues without a gap. The frame cast requires the animation
        // to hold AtlasRegions.
        if (currentAnimation != null) {
            this.stateTime += delta;
            if (this.stateTime > currentAnimation.getAnimationDuration())
                this.stateTime -= currentAnimation.getAnimationDuration();
            animLayer.setRegion((AtlasRegion) currentAnimation.getKeyFrame(stateTime));
            animLayer.setVisible(true);
        } else {
            animLayer.setVisible(false);
        }
    }

    @Override
    public void onDeconstructing(int level) {
        onUpgrading(level);
    }

    @Override
    public void onNormal(int currentLevel) {
        // Index 3 and above from levelIndexForTier selects highAnimation, and lower indexes select
        // lowAnimation. The effect restarts from its first frame rather than from a random point.
        int index = levelIndexForTier(currentLevel);
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(0,0);

        // 根据等级选择动画
        if (index >= 3)
            currentAnimation = highAnimation;
        else
            currentAnimation = lowAnimation;
        if (currentAnimation != null) {
            this.stateTime = 0f;
        }

        // The normal state hides the frame and fill overlay, while the badge shows the current
        // level.
        fillLayer.setVisible(false);
        frameLayer.setVisible(false);

        badge.setVisible(true);
        badge.selectFrame(currentLevel);
    }

    @Override
    public void onUpgrading(int level) {
        int index = levelIndexForTier(level);
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(0,0);

        // 根据等级选择帧动画
        if (index >= 3)
            currentAnimation = highAnimation;
        else
            currentAnimation = lowAnimation;
        if (currentAnimation != null) {
            this.stateTime = 0f;
        }

        // Upgrading uses the same picture and effect choice as the normal state and adds the frame
        // and fill overlay.
        fillLayer.setVisible(true);
        frameLayer.setVisible(true);
        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        mainLayer.startPulse();
        animLayer.startPulse();
        fillLayer.startPulse();
        frameLayer.startPulse();
        badge.startPulse();
    }

    @Override
    public void resetVisuals() {
        this.mainLayer.setColor(Color.WHITE); this.mainLayer.stopPulse();
        this.animLayer.setColor(Color.WHITE); this.animLayer.stopPulse();
        this.fillLayer.setColor(Color.WHITE); this.fillLayer.stopPulse();
        this.frameLayer.setColor(Color.WHITE); this.frameLayer.stopPulse();
        this.badge.stopPulse();
    }

    @Override
    public void onConstructing() {
        // The blank picture is moved to the frame offset, so the normal, upgrading and idle states
        // each restore (0,0).
        mainLayer.setRegion(blankRegion);
        mainLayer.setPosition(-55, -5);

        currentAnimation = null;
        animLayer.setVisible(false);
        fillLayer.setVisible(false);
        frameLayer.setVisible(false);
        badge.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Needs frames from setData; shows the first frame with every extra layer hidden.
        mainLayer.setRegion(frames.get(0));
        mainLayer.setPosition(0,0);

        currentAnimation = null;
        animLayer.setVisible(false);
        fillLayer.setVisible(false);
        frameLayer.setVisible(false);
        badge.setVisible(false);
    }
}
