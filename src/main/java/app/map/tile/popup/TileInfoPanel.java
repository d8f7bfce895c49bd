/*
 * Popup shown over a selected plain map tile. showTile copies the tile's sector and coordinates
 * into the inherited mapX/mapY/mapZ fields, fills the district, coordinate and distance labels,
 * and decides which of the two action buttons accept touches. The level label changes only through
 * setLevel, independently of showTile. The left button's TeleportClickListener and the right
 * button's EmptyLandMarchListener receive this panel and read its fields back when clicked.
 * hideMarker also clears the highlight on the army-layer tile at the stored coordinates.
 */
package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import app.map.view.IsoMath;
import app.map.view.StateNames;
import app.map.view.TileActionPanel;
import app.map.view.TileRules;
import app.map.view.WorldMap;
import app.map.view.WorldStage;
import app.i18n.Messages;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import app.input.touch.TextLabel;
import app.ui.window.NearbyPointsPanel;
import app.city.GameSync;
import app.support.Point2F;
import app.patrol.TutorialStep;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class TileInfoPanel extends MapSelectionTracker {
    TextLabel levelLabel;
    TextLabel districtLabel;
    TextLabel coordLabel;
    TextLabel distanceLabel;
    int level;
    /**
     * One point is reused by every hideMarker call and passed to IsoMath.isoToScreen with the
     * tile's position.
     */
    Point2F targetPosition = new Point2F(0, 0);

    LabelButton leftButton;
    LabelButton rightButton;

    public TileInfoPanel(WorldScreen screen, WorldStage stage, TileActionPanel tilePanel) {
        super(screen, stage, tilePanel);
        TextureAtlas atlas = (TextureAtlas) assets.get("earth/earth.atlas");
        setIconSize(300, 180);

        TouchButton tag = new TouchButton();
        tag.setEnabledRegion(atlas.findRegion("dialogTag"));
        // Positions are relative to the pulse group's origin: the tag sits near the icon's left
        // edge, with its top 54 units above the icon's height.
        tag.setPosition(-targetIcon.getWidth() / 2 + 6, targetIcon.getHeight() + 54 - tag.getHeight());

        tag.addListener(new ShowArmyLabelListener(this));
        pulseGroup.addActor(tag);

        leftButton = new LabelButton();
        leftButton.setupWithStates(resources.font, resources.buttonUp, resources.buttonDown);
        leftButton.setBaseScale(0.7f);
        leftButton.setLabelText(Messages.getXmMessage(60));
        leftButton.setLabelScale(0.8f);
        // The left and right buttons mirror each other at x = -65 and x = 65 on the row at y =
        // 100.
        leftButton.setCenter(-65, 100);
        leftButton.setLabelPosition(0, 6);
        leftButton.setClickListener(new TeleportClickListener(this));
        pulseGroup.addActor(leftButton);

        rightButton = new LabelButton();
        rightButton.setupWithStates(resources.font, resources.buttonUp, resources.buttonDown);
        rightButton.setBaseScale(0.7f);
        rightButton.setLabelText(Messages.getXmMessage(72));
        rightButton.setLabelScale(0.8f);
        rightButton.setCenter(65, 100);
        rightButton.setLabelPosition(0, 6);
        rightButton.setClickListener(new EmptyLandMarchListener(this));
        pulseGroup.addActor(rightButton);

        levelLabel = new TextLabel();
        levelLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.WHITE));
        levelLabel.setBounds(-50, 195, 100, 30);
        levelLabel.setFontScale(0.8f);
        levelLabel.setAlignment(Align.center);
        pulseGroup.addActor(levelLabel);

        districtLabel = new TextLabel();
        districtLabel.setStyle(new Label.LabelStyle(resources.font, Color.WHITE));
        districtLabel.setPosition(0, 155);
        districtLabel.setFontScale(0.6f);
        districtLabel.setAlignment(Align.center);
        pulseGroup.addActor(districtLabel);

        coordLabel = new TextLabel();
        coordLabel.setStyle(new Label.LabelStyle(resources.font, Color.GREEN));
        coordLabel.setBounds(-50, 155 + 20, 100, 30);
        coordLabel.setFontScale(0.5f);
        coordLabel.setAlignment(Align.center);
        pulseGroup.addActor(coordLabel);

        distanceLabel = new TextLabel();
        distanceLabel.setStyle(new Label.LabelStyle(resources.font, Color.WHITE));
        distanceLabel.setBounds(-71, 124, 100, 30);
        distanceLabel.setFontScale(0.5f);
        distanceLabel.setAlignment(Align.left);
        pulseGroup.addActor(distanceLabel);

    }

    /**
     * tile.sector goes into mapX, and tileX/tileY go into mapY/mapZ. The listeners and hideMarker
     * read these fields with that shifted naming, so the three must stay consistent.
     */
    public void showTile(WorldMap.MapTile tile) {
        mapX = tile.sector;
        mapY = tile.tileX;
        mapZ = tile.tileY;
        setLocation(tile.getX(), tile.getY());

        districtLabel.setText("District: " + StateNames.getStateName(mapX));
        String coord = "(" + mapY + "." + mapZ + ")";
        coordLabel.setText(coord);

        // The trailing spaces separate the caption from its value. A tile in another partition
        // shows "unreachable", because distanceBetween takes only the tile coordinates.
        String distanceStr = "Distance:   ";

        if (mapX == GameSync.userState.partition) {
            distanceStr += NearbyPointsPanel.distanceBetween(mapY, mapZ) + "miles";
        } else {
            distanceStr += "unreachable";
        }

        distanceLabel.setText(distanceStr);

        // The checks run in order: a negative block value disables both buttons; partition 0
        // disables both; any other foreign partition leaves only the left button usable; and the
        // player's own partition enables both. For example, a free tile in partition 3 while the
        // player is in partition 5 gives left enabled and right disabled.
        boolean blackBlock = TileRules.getBlockValue(mapX, mapY, mapZ) < 0;
        if (blackBlock) {
            leftButton.setTouchable(Touchable.disabled);
            rightButton.setTouchable(Touchable.disabled);
        } else {
            if (mapX == 0) {
                leftButton.setTouchable(Touchable.disabled);
                rightButton.setTouchable(Touchable.disabled);
            } else if (mapX != GameSync.userState.partition) {
                leftButton.setTouchable(Touchable.enabled);
                rightButton.setTouchable(Touchable.disabled);
            } else {
                leftButton.setTouchable(Touchable.enabled);
                rightButton.setTouchable(Touchable.enabled);
            }
        }

    }

    /**
     * Any negative index maps to message 74, 0 and 1 share message 78, and 2 to 5 map to messages
     * 73, 75, 76 and 77. For example, index 3 yields message 75, and index 7 yields an empty
     * string.
     */
    static String levelName(int index) {
        if (index < 0) return Messages.getXmMessage(74).toString();
        if (index == 0 || index == 1) return Messages.getXmMessage(78).toString();
        if (index == 2) return Messages.getXmMessage(73).toString();
        if (index == 3) return Messages.getXmMessage(75).toString();
        if (index == 4) return Messages.getXmMessage(76).toString();
        if (index == 5) return Messages.getXmMessage(77).toString();
        return "";
    }

    /**
     * The stored level and the label text are updated together here; showTile never touches them.
     */
    public void setLevel(int level) {
        this.level = level;
        levelLabel.setText(levelName(level));
    }

    @Override
    public void hideMarker() {
        super.hideMarker();
        // The tile is looked up in the army layer by the stored partition and coordinates. Its
        // highlight is cleared only when the lookup finds a tile and isoToScreen returns true for
        // its position.
        WorldMap.MapTile tile = mapView.getArmyLayer().getTile(mapX, mapY, mapZ);
        if (tile != null) {
            targetPosition.set(tile.getX(), tile.getY());
            boolean inside = IsoMath.isoToScreen(targetPosition);
            if (inside) {
                tile.setHighlighted(false);
            }
        }
    }

    @Override
    public void startAnimations() {
        super.startAnimations();
    }

    @Override
    public void showHint() {
        // After the base hint, the world_choose_tile tutorial step is offered with a localized
        // message, subject to showIfUnlocked.
        super.showHint();
        String msg = Messages.getXmMessage(160).toString();
        screen.getCityRenderer().getTransition().showIfUnlocked(TutorialStep.world_choose_tile, msg);
    }
}
