/*
 * Draws a building slot without any animation: a frame, the level picture, a fill overlay and a
 * badge, stacked in that order. setData binds the assets once, the state callbacks swap the
 * picture and toggle the frame, overlay and badge, and update does nothing.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

public class StaticSlotLeft extends BuildingActor {
    private Array<AtlasRegion> frames;
    private AtlasRegion topRegion, bottomRegion, blankRegion;

    // 分层：底框 + 覆盖层 + 主帧
    private PulsingImage bottomLayer, topLayer, mainLayer;
    private CardGlow badge;

    /**
     * The badge starts at (119,22), away from the (248,89) used by the animated slots; setData
     * then calls setCenter with the left badge coordinates from the assets.
     */
    public StaticSlotLeft() {
        // --- 底框 ---
        this.bottomLayer = new PulsingImage();
        this.bottomLayer.setPosition(-55, -5);
        this.bottomLayer.setScale(2f);
        addActor(bottomLayer);

        // --- 主体 ---
        this.mainLayer = new PulsingImage();
        mainLayer.setPosition(0,0);
        mainLayer.setScale(2f);
        addActor(mainLayer);

        // --- 覆盖层 ---
        this.topLayer = new PulsingImage();
        this.topLayer.setPosition(-55, -5);
        this.topLayer.setScale(2f);
        addActor(topLayer);

        // --- 等级角标 ---
        this.badge = new CardGlow();
        this.badge.setPosition(119, 22);
        addActor(badge);

        // Same slot size and centred origin as the other slots, so scaling works around the
        // middle.
        overlay = new SparkleEffect();
        setSize(330, 234);
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void setData(CastleAssets d) {
        if (dataApplied) return;
        // Set before the superclass call, so a second call returns without rebinding.
        dataApplied = true;

        super.setData(d);

        this.frames = d.leftFrames;
        this.blankRegion = d.blankRegion;
        this.topRegion = d.fillRegion;
        this.bottomRegion = d.frameRegion;

        topLayer.setRegion(topRegion);
        topLayer.setPosition(-55, -5);
        bottomLayer.setRegion(bottomRegion);
        bottomLayer.setPosition(-55, -5);
        badge.setCenter(d.leftBadgeX, d.leftBadgeY);
        badge.setImages(d.badgeBaseRegion, d.badgeFrames);
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction looks the same as upgrading.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int currentLevel) {
        // The index from levelIndexForTier is used directly on frames, so it must lie within that
        // list.
        int index = levelIndexForTier(currentLevel);

        // 强制设置 mainLayer 的 region 和 position
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(0,0);

        // 隐藏 topLayer 和 bottomLayer
        topLayer.setVisible(false);
        bottomLayer.setVisible(false);

        // 显示角标
        badge.setVisible(true);
        badge.selectFrame(currentLevel);
    }

    @Override
    public void onUpgrading(int level) {
        int index = levelIndexForTier(level);

        // 强制设置 mainLayer 的 region 和 position
        mainLayer.setRegion(frames.get(index));
        mainLayer.setPosition(0,0);

        // 显示 topLayer 和 bottomLayer
        topLayer.setVisible(true);
        bottomLayer.setVisible(true);

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        mainLayer.startPulse();
        topLayer.startPulse();
        bottomLayer.startPulse();
        badge.startPulse();
    }

    @Override
    public void resetVisuals() {
        this.mainLayer.setColor(Color.WHITE); this.mainLayer.stopPulse();
        this.topLayer.setColor(Color.WHITE); this.topLayer.stopPulse();
        this.bottomLayer.setColor(Color.WHITE); this.bottomLayer.stopPulse();
        this.badge.stopPulse();
    }

    @Override
    public void onConstructing() {
        // 只显示空白区域
        mainLayer.setRegion(blankRegion);
        // Moving the blank picture to the frame offset is why the other states set (0,0) again.
        mainLayer.setPosition(-55, -5);

        // 隐藏 topLayer 和 bottomLayer
        topLayer.setVisible(false);
        bottomLayer.setVisible(false);

        // 不显示角标
        badge.setVisible(false);
    }

    @Override
    public void onIdle() {
        // 恢复为 Idle 状态的显示样式
        mainLayer.setRegion(frames.get(0));
        mainLayer.setPosition(0,0);

        topLayer.setVisible(false);
        bottomLayer.setVisible(false);
        badge.setVisible(false);
    }

    /**
     * Nothing animates in this slot, so there is no per-frame work.
     */
    @Override
    public void update(float d) {}
}
