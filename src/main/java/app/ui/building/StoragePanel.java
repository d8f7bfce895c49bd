/*
 * Draws a storage building as stacked layers: a large base and shadow scaled 3.334 at (-80, -30),
 * a level top image, a blinking fill and a glow. setData stores the level top and side regions
 * once; onNormal and onUpgrading pick both by level index, tint the fill gold below index 3 and
 * blue from index 3, and differ only in whether base and shadow show. The fill runs its own
 * endless alpha loop from construction on, and prepareLayout and resetVisuals leave it out, so its
 * blink goes on whatever the pulse state of the other layers.
 */
package app.ui.building;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;

public class StoragePanel extends BuildingActor {

    private Array<AtlasRegion> topRegions;
    private Array<AtlasRegion> sideRegions;

    /**
     * Fill tints shared by every storage panel; setColor copies their values into the actor's own
     * colour, so these statics are not changed.
     */
    private static Color goldColor = new Color(0.8901960784313725f,0.6627450980392157f,0.1764705882352941f,1);
    private static Color blueColor = new Color(0.0f,0.4862745098039216f,0.792156862745098f,1);

    private PulsingImage baseImage;
    private PulsingImage topImage;
    private PulsingImage fillImage;
    private PulsingImage shadowImage;

    private AtlasRegion emptyRegion;
    private AtlasRegion fullRegion;

    private CardGlow workerActor;

    public StoragePanel() {
        baseImage = new PulsingImage();
        baseImage.setScale(3.334f);
        baseImage.setPosition(-80,-30f);
        addActor(baseImage);

        topImage = new PulsingImage();
        topImage.setPosition(0f,0f);
        topImage.setScale(2f);
        addActor(topImage);

        fillImage = new PulsingImage();
        fillImage.setPosition(0f,0f);
        fillImage.setScale(2f);
        // Endless 1 s cycle: wait 0.5 s, fade in over 0.3 s, fade out over 0.2 s.
        fillImage.addAction(forever(sequence(
            delay(0.5f),
            alpha(1f, 0.3f),
            alpha(0f, 0.2f)
        )));
        addActor(fillImage);

        shadowImage = new PulsingImage();
        shadowImage.setScale(3.334f);
        shadowImage.setPosition(-80,-30f);
        addActor(shadowImage);

        workerActor = new CardGlow();
        workerActor.setPosition(500f, 180f);
        addActor(workerActor);

        // 550 x 390 panel with its origin at the centre.
        setSize(550f,390f);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void setData(CastleAssets assets) {
        if(dataApplied) return;
        // dataApplied makes this run once per panel; later calls keep the first assets.
        dataApplied = true;
        super.setData(assets);

        this.topRegions = assets.storageTopRegions;
        this.fullRegion = assets.fullRegion;
        // emptyRegion holds the asset set's partial region and is drawn by the base image.
        this.emptyRegion = assets.partialRegion;

        shadowImage.setRegion(fullRegion);
        shadowImage.setPosition(-80f, -30f);

        this.sideRegions = assets.storageSideRegions;

        baseImage.setRegion(emptyRegion);
        baseImage.setPosition(-80f, -30f);

        workerActor.setImages(assets.glowBase, assets.glowFrames);
    }
    @Override
    public void onNormal(int level) {
        int levelIndex = levelIndexForTier(level);
        topImage.setRegion(topRegions.get(levelIndex));
        topImage.setPosition(0f, 0f);

        fillImage.setRegion(sideRegions.get(levelIndex));
        fillImage.setPosition(0f, 0f);
        // Index 3 and above tints the fill blue, index 0 to 2 gold.
        if(levelIndex>=3) fillImage.setColor(blueColor);
        else fillImage.setColor(goldColor);

        // Normal state hides base and shadow, leaving the level layers and glow.
        shadowImage.setVisible(false);

        baseImage.setVisible(false);
        workerActor.setVisible(true);
        workerActor.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        int levelIndex = levelIndexForTier(level);
        topImage.setRegion(topRegions.get(levelIndex));
        topImage.setPosition(0f, 0f);

        fillImage.setRegion(sideRegions.get(levelIndex));
        fillImage.setPosition(0f, 0f);
        if(levelIndex>=3) fillImage.setColor(blueColor);
        else fillImage.setColor(goldColor);

        // Unlike onNormal, base and shadow stay visible, the shadow above the level layers.
        shadowImage.setVisible(true);

        baseImage.setVisible(true);
        workerActor.setVisible(true);
        workerActor.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        topImage.startPulse();
        shadowImage.startPulse();
        baseImage.startPulse();
        workerActor.startPulse();
    }

    @Override
    public void resetVisuals(){

        topImage.setColor(Color.WHITE);
        topImage.stopPulse();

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

}
