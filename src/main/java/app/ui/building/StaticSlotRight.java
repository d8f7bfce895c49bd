/*
 * Draws a static building slot like the left variant, but with the level picture shifted to
 * (10,10) and the badge centred on the main badge coordinates. setData binds the frame list and
 * shared regions once. The state callbacks choose the picture by level, show the frame and fill
 * overlay only while upgrading or deconstructing, and hide the badge in construction and idle.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

public class StaticSlotRight extends BuildingActor {
    private Array<AtlasRegion> frames;
    private AtlasRegion topRegion, bottomRegion, blankRegion;

    // 分层：底框 + 覆盖层 + 主帧
    private PulsingImage bottomLayer, topLayer, mainLayer;
    private CardGlow badge;

    /**
     * Add order sets the drawing order: frame, picture, fill overlay, badge. Every layer is
     * doubled in size.
     */
    public StaticSlotRight() {
        // --- 底框 ---
        this.bottomLayer = new PulsingImage();
        this.bottomLayer.setPosition(-55, -5);
        this.bottomLayer.setScale(2f);
        addActor(bottomLayer);

        // --- 主体 ---
        this.mainLayer = new PulsingImage();
        mainLayer.setPosition(10,10);
        mainLayer.setScale(2f);
        addActor(mainLayer);

        // --- 覆盖层 ---
        this.topLayer = new PulsingImage();
        this.topLayer.setPosition(-55, -5);
        this.topLayer.setScale(2f);
        addActor(topLayer);

        // --- 等级角标 ---
        this.badge = new CardGlow();
        // Initial badge position; setData later calls setCenter with mainBadgeX and mainBadgeY.
        this.badge.setPosition(180, 43);
        addActor(badge);

        overlay = new SparkleEffect();
        setSize(330, 234);
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void setData(CastleAssets d) {
        if (dataApplied) return;
        // The first call wins; later calls skip rebinding and super.setData.
        dataApplied = true;

        super.setData(d);

        this.frames = d.rightFrames;
        this.blankRegion = d.blankRegion;
        this.topRegion = d.fillRegion;
        this.bottomRegion = d.frameRegion;

        topLayer.setRegion(topRegion);
        topLayer.setPosition(-55, -5);
        bottomLayer.setRegion(bottomRegion);
        bottomLayer.setPosition(-55, -5);
        badge.setCenter(d.mainBadgeX, d.mainBadgeY);
        badge.setImages(d.badgeBaseRegion, d.badgeFrames);
    }

    /**
     * No animation, so the per-frame hook is empty.
     */
    @Override
    public void update(float d) {}

    @Override
    public void onDeconstructing(int level) {
        onUpgrading(level);
    }

    @Override
    public void onNormal(int currentLevel) {
        // The index is used directly on frames and must be within its size.
        int index = levelIndexForTier(currentLevel);

        // 强制设置 mainLayer 的 region 和 position
        mainLayer.setRegion(frames.get(index));
        // Reapplied every time because onConstructing moves the main layer to (-55,-5).
        mainLayer.setPosition(10,10);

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
        mainLayer.setPosition(10,10);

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
        // Aligns the blank picture with the frame and overlay offset.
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
        mainLayer.setPosition(10,10);

        topLayer.setVisible(false);
        bottomLayer.setVisible(false);
        badge.setVisible(false);
    }
}
