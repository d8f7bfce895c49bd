/*
 * Draws a villa as one level image plus a glow, with no overlay layers. setData takes the villa
 * level regions once; onNormal and onUpgrading both pick the region at the level index and select
 * the glow frame, so the two states look alike, while onConstructing and onIdle defer to the
 * inherited handling and then hide the glow.
 */
package app.ui.building;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;

public class VillaPanel extends BuildingActor {

    private Array<AtlasRegion> levelRegions;

    private PulsingImage baseImage;

    // Child actors
    private CardGlow workerActor;

    public VillaPanel() {
        baseImage = new PulsingImage();
        // The level image is offset by -69, -9 and scaled 2 inside the 440 x 312 panel.
        baseImage.setPosition(-69f, -9f);
        baseImage.setScale(2f);
        addActor(baseImage);

        workerActor = new CardGlow();
        workerActor.setPosition(370f, 210f);
        addActor(workerActor);

        setSize(440f,312f);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void setData(CastleAssets assets) {
        if(dataApplied) return;
        // dataApplied makes this run once per panel; later calls keep the first assets.
        dataApplied = true;
        super.setData(assets);

        this.levelRegions = assets.villaLevelRegions;

        workerActor.setImages(assets.glowBase, assets.glowFrames);
    }

    /**
     * Keeps the inherited deconstruction handling unchanged.
     */
    @Override
    public void onDeconstructing(int level) {
        super.onDeconstructing(level);
    }

    @Override
    public void onNormal(int level) {
        int levelIndex = levelIndexForTier(level);
        baseImage.setRegion(levelRegions.get(levelIndex));

        workerActor.setVisible(true);
        workerActor.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        int levelIndex = levelIndexForTier(level);

        baseImage.setRegion(levelRegions.get(levelIndex));

        workerActor.setVisible(true);
        workerActor.selectFrame(level);
    }
    @Override
    public void prepareLayout() {
        baseImage.startPulse();
        workerActor.startPulse();
    }

    @Override
    public void resetVisuals(){
        baseImage.setColor(Color.WHITE);
        baseImage.stopPulse();

        workerActor.stopPulse();
    }
    @Override
    public void update(float secondsPast) {

    }

    @Override
    public void onConstructing() {
        // The inherited handling runs first, and the glow is hidden after it.
        super.onConstructing();
        this.workerActor.setVisible(false);
    }

    @Override
    public void onIdle() {
        super.onIdle();
        this.workerActor.setVisible(false);
    }

    /**
     * Empty body: calling this on a villa has no effect.
     */
    @Override
    public void playPopEffect() {

    }

}
