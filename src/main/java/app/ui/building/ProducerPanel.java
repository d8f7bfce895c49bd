/*
 * Draws a producer building from construction state and level, with no crop marker. setData pulls
 * the level regions and the shared empty, full and partial regions from the asset set once;
 * onNormal, onUpgrading, onDeconstructing, onConstructing and onIdle then choose the level image
 * and which overlays and glow are visible. The level image sits at (10, 25) in every state except
 * construction, where the empty region moves to the overlays' (-55, -5) offset. prepareLayout and
 * resetVisuals start and stop pulsing on the three images and the glow together.
 */
package app.ui.building;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;

public class ProducerPanel extends BuildingActor {

    private Array<AtlasRegion> levelRegions;

    private PulsingImage baseImage;
    private PulsingImage levelImage;
    private PulsingImage shadowImage;

    // Region references
    private AtlasRegion topRegion;
    private AtlasRegion bottomRegion;
    private AtlasRegion emptyRegion;

    // Child actors
    private CardGlow workerActor;

    public ProducerPanel() {
        baseImage = new PulsingImage();
        baseImage.setPosition(-55f, -5f);
        baseImage.setScale(2f);
        addActor(baseImage);

        levelImage = new PulsingImage();
        // The same 10, 25 offset is reapplied in onNormal, onUpgrading and onIdle, because
        // onConstructing moves the image to -55, -5.
        levelImage.setPosition(10f,25f);
        levelImage.setScale(2f);
        addActor(levelImage);

        shadowImage = new PulsingImage();
        shadowImage.setPosition(-55f, -5f);
        shadowImage.setScale(2f);
        addActor(shadowImage);

        workerActor = new CardGlow();
        workerActor.setPosition(119f, 22f);
        addActor(workerActor);

        // overlay is inherited; this panel supplies a sparkle effect for it.
        overlay = new SparkleEffect();

        // Origin at the centre of the 330 x 234 panel.
        setSize(330,234);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void setData(CastleAssets assets) {
        // dataApplied makes this run once per panel; later calls keep the first assets.
        if(dataApplied) return;
        dataApplied = true;
        super.setData(assets);

        this.levelRegions = assets.producerLevelRegions;

        this.emptyRegion = assets.emptyRegion;
        // The full region goes to the shadow image and the partial region to the base image.
        this.topRegion = assets.fullRegion;
        this.bottomRegion = assets.partialRegion;

        shadowImage.setRegion(topRegion);
        shadowImage.setPosition(-55f, -5f);

        baseImage.setRegion(bottomRegion);
        baseImage.setPosition(-55f, -5f);

        workerActor.setImages(assets.producerGlowBase, assets.producerGlowFrames);
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction reuses the upgrading look: level image with both overlays and the glow.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        int levelIndex = levelIndexForTier(level);
        levelImage.setRegion(levelRegions.get(levelIndex));
        levelImage.setPosition(10f,25f);

        // Normal state shows only the level image and the glow for this level.
        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(true);
        workerActor.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        int levelIndex = levelIndexForTier(level);
        levelImage.setRegion(levelRegions.get(levelIndex));
        levelImage.setPosition(10f,25f);

        // Unlike onNormal, both overlays are shown.
        shadowImage.setVisible(true);

        baseImage.setVisible(true);
        workerActor.setVisible(true);
        workerActor.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        levelImage.startPulse();
        shadowImage.startPulse();
        baseImage.startPulse();
        workerActor.startPulse();
    }

    @Override
    public void resetVisuals(){
        levelImage.setColor(Color.WHITE);
        levelImage.stopPulse();

        shadowImage.setColor(Color.WHITE);
        shadowImage.stopPulse();

        baseImage.setColor(Color.WHITE);
        baseImage.stopPulse();

        workerActor.stopPulse();
    }

    /**
     * No per-frame work here.
     */
    @Override
    public void update(float secondsPast) {

    }

    @Override
    public void onConstructing() {
        // Only the empty region shows during construction; glow and overlays are hidden.
        levelImage.setRegion(emptyRegion);
        levelImage.setPosition(-55,-5);

        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Idle uses the first level region with nothing else visible.
        levelImage.setRegion(levelRegions.get(0));
        levelImage.setPosition(10f,25f);

        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(false);
    }

}
