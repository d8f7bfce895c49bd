/*
 * Draws a building with no animations: a base and shadow layer, one level picture and a badge.
 * setData binds the single-layer regions and badge images once. The state hooks only swap the
 * picture, toggle base and shadow, and show or hide the badge. update is empty, so nothing changes
 * between state calls.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.ui.spark.SparkleEffect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class SingleLayerLevelView extends BuildingActor {

    private Array<TextureAtlas.AtlasRegion> levelRegions;
    private TextureAtlas.AtlasRegion shadowRegion, baseRegion, emptyRegion;

    private PulsingImage mainSprite;
    private PulsingImage shadowSprite;
    private PulsingImage baseSprite;

    private CardGlow badge;

    public SingleLayerLevelView() {
        super();
        baseSprite = new PulsingImage();
        baseSprite.setPosition(-55, -5);
        baseSprite.setScale(2f);
        addActor(baseSprite);

        mainSprite = new PulsingImage();
        // The picture sits at 20, 25 in every state except construction, where the empty picture
        // moves to -55, -5.
        mainSprite.setPosition(20, 25);
        mainSprite.setScale(2f);
        addActor(mainSprite);

        shadowSprite = new PulsingImage();
        shadowSprite.setPosition(-55, -5);
        shadowSprite.setScale(2f);
        // Added after the picture, so the shadow draws over it; the badge is added last and draws
        // on top.
        addActor(shadowSprite);

        badge = new CardGlow();
        badge.setPosition(0x77, 0x16);
        addActor(badge);

        overlay = new SparkleEffect();
        // The view is 330 by 234 with a centred origin.
        setSize(0x14a, 0xea);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void setData(CastleAssets assets) {
        // Only the first call binds assets.
        if (dataApplied) return;
        dataApplied = true;

        super.setData(assets);
        levelRegions = assets.singleLevelRegions;
        emptyRegion = assets.emptyRegion;
        shadowRegion = assets.shadowRegion;
        baseRegion = assets.baseRegion;

        shadowSprite.setRegion(shadowRegion);
        shadowSprite.setPosition(-55, -5);

        baseSprite.setRegion(baseRegion);
        baseSprite.setPosition(-55, -5);

        // The badge uses its own single-layer images, not the shared badge set.
        badge.setImages(assets.singleBadgeRegion, assets.singleBadgeFrames);
    }

    @Override
    public void onDeconstructing(int level) {
        // Deconstruction looks the same as an upgrade.
        onUpgrading(level);
    }

    @Override
    public void onNormal(int level) {
        // levelRegions.get throws if the index from levelIndexForTier is past the end of the
        // array.
        int idx = levelIndexForTier(level);
        mainSprite.setRegion(levelRegions.get(idx));
        mainSprite.setPosition(20, 25);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void onUpgrading(int level) {
        int idx = levelIndexForTier(level);
        mainSprite.setRegion(levelRegions.get(idx));
        mainSprite.setPosition(20, 25);

        // Only upgrading and deconstructing show base and shadow.
        shadowSprite.setVisible(true);
        baseSprite.setVisible(true);

        badge.setVisible(true);
        badge.selectFrame(level);
    }

    @Override
    public void prepareLayout() {
        mainSprite.startPulse();
        shadowSprite.startPulse();
        baseSprite.startPulse();
        badge.startPulse();
    }

    @Override
    public void resetVisuals() {
        // Tint is reset on the sprites only; the badge just stops pulsing.
        mainSprite.setColor(Color.WHITE);
        mainSprite.stopPulse();

        shadowSprite.setColor(Color.WHITE);
        shadowSprite.stopPulse();

        baseSprite.setColor(Color.WHITE);
        baseSprite.stopPulse();

        badge.stopPulse();
    }

    @Override
    public void onConstructing() {
        mainSprite.setRegion(emptyRegion);
        mainSprite.setPosition(-55, -5);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        badge.setVisible(false);
    }

    @Override
    public void onIdle() {
        mainSprite.setRegion(levelRegions.get(0));
        mainSprite.setPosition(20, 25);

        shadowSprite.setVisible(false);
        baseSprite.setVisible(false);

        badge.setVisible(false);
    }

    /**
     * Nothing to advance, since this view has no timed animation.
     */
    @Override
    public void update(float dt) {
    }
}
