/*
 * Builds the world-map HUD stage: a castle button, three pulsing icon buttons for returning to the
 * player's tile, search and the big map, a district label and a half-scale spinner marker. Each
 * click listener holds this panel and, where it needs one, the WorldScreen. The back key takes the
 * castle path through CastleBackKeyHandler. Textures come from the earth atlas and from
 * CastleAssets, and the spinner is toggled afterwards with showMarker and hideMarker.
 */
package app.ui.worldmap;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.city.hud.ExitStage;
import app.guild.ui.LoadingSpinner;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.ui.button.DualImageButton;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class WorldMapPanel extends ExitStage {
    private LoadingSpinner armyMarker;

    public WorldMapPanel(WorldScreen game, CastleAssets assets) {
        super(game);
        // AssetManager.get throws if the earth atlas is not yet loaded, so it must be loaded
        // before the panel is built.
        TextureAtlas atlas = (TextureAtlas) game.getAssets().getAssetManager().get("earth/earth.atlas");

        DualImageButton castleButton = new DualImageButton();
        castleButton.addListener(new CastleClickListener(this, game));
        castleButton.setRegions(atlas.findRegion("castle"), assets.buttonBackRegion);
        castleButton.getBackImage().setPosition(5.0f, 5.0f);
        // Aligned to the right of an 800 px width, then moved a further 15 px right, past that
        // edge.
        castleButton.setPosition((800.0f - castleButton.getWidth()) + 15.0f, 10.0f);
        addActor(castleButton);

        ScalableGroup goBackGroup = new ScalableGroup();
        PulsingImage goBackGlow = new PulsingImage();
        goBackGlow.setRegion(assets.glowRegion);
        goBackGlow.setPosition(0.0f, 0.0f);
        goBackGroup.addActor(goBackGlow);
        PulsingImage goBackSymbol = new PulsingImage();
        goBackSymbol.setRegion(atlas.findRegion("symbol_goback"));
        goBackSymbol.setPosition(0.0f, 0.0f);
        goBackGroup.addActor(goBackSymbol);
        // Starting at x -20 lets the group overhang the left edge; the three groups sit at heights
        // 300, 160 and 90.
        goBackGroup.setBounds(-20.0f, 300.0f, goBackSymbol.getWidth(), goBackSymbol.getHeight());
        // A centered origin makes any scaling of the group pivot on its middle rather than its
        // bottom-left corner.
        goBackGroup.setOrigin(goBackGroup.getWidth() / 2.0f, goBackGroup.getHeight() / 2.0f);
        // Added before the click listener, so scene2d hands it each event first.
        goBackGroup.addListener(new ScaleOnTouchListener(goBackGroup));
        goBackGroup.addListener(new BookmarkClickListener(this, game));
        addActor(goBackGroup);

        ScalableGroup searchGroup = new ScalableGroup();
        PulsingImage searchGlow = new PulsingImage();
        searchGlow.setRegion(assets.glowRegion);
        searchGlow.setPosition(0.0f, 0.0f);
        searchGroup.addActor(searchGlow);
        PulsingImage searchSymbol = new PulsingImage();
        searchSymbol.setRegion(atlas.findRegion("symbol_search"));
        searchSymbol.setPosition(0.0f, 0.0f);
        searchGroup.addActor(searchSymbol);
        searchGroup.setBounds(-20.0f, 160.0f, searchSymbol.getWidth(), searchSymbol.getHeight());
        searchGroup.setOrigin(searchGroup.getWidth() / 2.0f, searchGroup.getHeight() / 2.0f);
        searchGroup.addListener(new ScaleOnTouchListener(searchGroup));
        searchGroup.addListener(new SearchClickListener(this));
        addActor(searchGroup);

        ScalableGroup mapGroup = new ScalableGroup();
        PulsingImage mapGlow = new PulsingImage();
        mapGlow.setRegion(assets.glowRegion);
        mapGlow.setPosition(0.0f, 0.0f);
        mapGroup.addActor(mapGlow);
        PulsingImage mapSymbol = new PulsingImage();
        mapSymbol.setRegion(atlas.findRegion("symbol_map"));
        mapSymbol.setPosition(0.0f, 0.0f);
        mapGroup.addActor(mapSymbol);
        mapGroup.setBounds(-20.0f, 90.0f, mapSymbol.getWidth(), mapSymbol.getHeight());
        mapGroup.setOrigin(mapGroup.getWidth() / 2.0f, mapGroup.getHeight() / 2.0f);
        mapGroup.addListener(new ScaleOnTouchListener(mapGroup));
        mapGroup.addListener(new BigMapClickListener(this));
        addActor(mapGroup);

        // The back key takes the same castle path as the castle button.
        setBackKeyHandler(new CastleBackKeyHandler(this, game));

        DistrictLabel districtLabel = new DistrictLabel(this, game);
        TextureAtlas.AtlasRegion bgRegion = atlas.findRegion("ui_image_district01");
        districtLabel.setEnabledAndDisabledRegions(assets.labelFont, bgRegion, bgRegion);
        districtLabel.setPrimaryStyle(assets.labelFont, Color.ORANGE);
        districtLabel.setSecondaryStyle(assets.labelFont, Color.WHITE);
        districtLabel.setPosition(2.0f, 407.0f);
        districtLabel.setTexts("", "");
        // Disabled so the label never takes touches meant for the map beneath it.
        districtLabel.setTouchable(Touchable.disabled);
        districtLabel.setFontScales(0.5f, 0.5f);
        districtLabel.setPrimaryPosition(0.0f, 24.0f);
        districtLabel.setSecondaryPosition(0.0f, -6.0f);
        addActor(districtLabel);

        this.armyMarker = new LoadingSpinner();
        // The spinner regions come from the screen's own CastleAssets field, not from the assets
        // argument.
        CastleAssets sceneAssets = game.game;
        this.armyMarker.setRegions(sceneAssets.spinnerOuterRegion, sceneAssets.spinnerInnerRegion);
        // Half scale, centered at (115, 410) beside the district label.
        this.armyMarker.setScale(0.5f);
        this.armyMarker.setCenter(115.0f, 410.0f);
        addActor(this.armyMarker);
    }

    public void hideMarker() {
        this.armyMarker.hide();
    }

    public void showMarker() {
        this.armyMarker.show();
    }
}
