/*
 * Draws a farm building whose picture depends on its construction state and level. setData takes
 * the farm's regions from the asset set once; the state hooks then pick a level region, show or
 * hide the base and shadow overlays, and set the glow frame and crop position for that level.
 * Children are drawn in the order they are added, so the shadow overlay sits above the level image
 * and the glow and crop above both. prepareLayout and resetVisuals start and stop the pulse on the
 * three images and the glow, and resetVisuals also restores white tint.
 */
package app.ui.building;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkEmitter;
import app.ui.spark.SparkleEffect;

public class FarmPanel extends BuildingActor {

    private Array<AtlasRegion> levelRegions;

    private PulsingImage baseImage;
    private PulsingImage levelImage;
    private PulsingImage shadowImage;

    /**
     * Crop position per level index as {x, y} in panel coordinates; there are five rows, so
     * levelIndexForTier must return 0 to 4 here.
     */
    private int[][] spotPositions = {{85, 180}, {150, 250}, {150, 270}, {150, 300}, {150, 295}};
    private SparkEmitter cropActor;

    // Region references
    private AtlasRegion topRegion;
    private AtlasRegion bottomRegion;
    private AtlasRegion emptyRegion;

    // Child actors
    private CardGlow workerActor;

    public FarmPanel() {
        baseImage = new PulsingImage();
        // Base and shadow share the -55, -5 offset so they line up over each other.
        baseImage.setPosition(-55f, -5f);
        baseImage.setScale(2f);
        addActor(baseImage);

        levelImage = new PulsingImage();
        levelImage.setPosition(0f,0f);
        levelImage.setScale(2f);
        addActor(levelImage);

        shadowImage = new PulsingImage();
        shadowImage.setPosition(-55f, -5f);
        shadowImage.setScale(2f);
        addActor(shadowImage);

        workerActor = new CardGlow();
        workerActor.setPosition(232f, 78f);
        addActor(workerActor);

        cropActor = new SparkEmitter();
        addActor(cropActor);

        // overlay is inherited; this panel supplies a sparkle effect for it.
        overlay = new SparkleEffect();

        // Origin at the centre of the 330 x 234 panel, so scaling and rotation act around its
        // middle.
        setSize(330,234);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    private void placeCrop(int level){
        int levelIndex = levelIndexForTier(level);
        // Example: a level whose index is 2 puts the crop at (150, 270).
        cropActor.setPosition(spotPositions[levelIndex][0],spotPositions[levelIndex][1]);
    }

    @Override
    public void setData(CastleAssets assets) {
        // dataApplied makes this run once per panel; later calls keep the first assets.
        if(dataApplied) return;
        dataApplied = true;
        super.setData(assets);

        this.levelRegions = assets.farmLevelRegions;

        this.emptyRegion = assets.emptyRegion;
        // The full region goes to the shadow image and the partial region to the base image; both
        // show only while upgrading or deconstructing.
        this.topRegion = assets.fullRegion;
        this.bottomRegion = assets.partialRegion;

        shadowImage.setRegion(topRegion);
        shadowImage.setPosition(-55f, -5f);

        baseImage.setRegion(bottomRegion);
        baseImage.setPosition(-55f, -5f);

        workerActor.setImages(assets.producerGlowBase, assets.producerGlowFrames);

        cropActor.setRegion(assets);
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction looks the same as upgrading: level image plus both overlays.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        int levelIndex = levelIndexForTier(level);
        levelImage.setRegion(levelRegions.get(levelIndex));
        // The 0, 0 offset is set again here because onConstructing moves the level image to -55,
        // -5.
        levelImage.setPosition(0f,0f);

        // In the normal state only the level image, glow and crop show.
        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(true);
        workerActor.selectFrame(level);

        cropActor.setVisible(true);
        placeCrop(level);
    }

    @Override
    public void onUpgrading(int level) {
        int levelIndex = levelIndexForTier(level);
        levelImage.setRegion(levelRegions.get(levelIndex));
        levelImage.setPosition(0f,0f);

        // Unlike onNormal, both overlays stay visible over the level image.
        shadowImage.setVisible(true);

        baseImage.setVisible(true);
        workerActor.setVisible(true);
        workerActor.selectFrame(level);

        cropActor.setVisible(true);
        placeCrop(level);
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
     * No per-frame work; visuals change only through the state hooks.
     */
    @Override
    public void update(float secondsPast) {

    }

    @Override
    public void onConstructing() {
        // Construction shows only the empty region, moved to the overlays' -55, -5 offset, with
        // glow and crop hidden.
        levelImage.setRegion(emptyRegion);
        levelImage.setPosition(-55,-5);

        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(false);
        cropActor.setVisible(false);
    }

    @Override
    public void onIdle() {
        // Idle uses the first level region with no overlays, glow or crop.
        levelImage.setRegion(levelRegions.get(0));
        levelImage.setPosition(0f,0f);

        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(false);
        cropActor.setVisible(false);
    }

}
