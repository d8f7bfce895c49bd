/*
 * Extends the tile popup with a name label, a coordinate label and a gather button, all in
 * pulseGroup so they share the show pulse. setSelection runs the base step that stores partition
 * and tile coordinates and moves the popup, then fills the labels from the tile's resource data.
 * The gather listener later reads those same fields. Everything is laid out around x=0 of the
 * root.
 */
package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.map.view.TileActionPanel;
import app.map.view.TileMapLayer;
import app.map.view.WorldStage;
import app.ui.button.LabelButton;
import app.ui.window.SupplyRequestDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.ResourcePointInfo;

/**
 * Popup for a resource point tile: its name, level and coordinates, and a button that opens the
 * gather march dialog.
 */
public class ResourcePointPanel extends MapSelectionTracker {
    TextLabel nameLabel;
    TextLabel coordLabel;
    LabelButton gatherButton;

    ResourcePointInfo pointInfo;

    public ResourcePointPanel(WorldScreen screen, WorldStage mapView, TileActionPanel marker) {
        super(screen, mapView, marker);
        // setIconSize places this 300-wide icon from x=-150 to 150, with its bottom at y=60.
        this.setIconSize(300, 200);

        this.nameLabel = new TextLabel();
        this.nameLabel.setStyle(new Label.LabelStyle(resources.font, Color.WHITE));
        // The 100-wide box starting at x=-50 centres the text on x=0, and the name row sits 27
        // above the coordinate row.
        this.nameLabel.setBounds(-50, 217, 100, 30);
        this.nameLabel.setFontScale(0.7f);
        this.nameLabel.setAlignment(Align.center);
        this.pulseGroup.addActor(this.nameLabel);

        this.coordLabel = new TextLabel();
        this.coordLabel.setStyle(new Label.LabelStyle(resources.font, Color.GREEN));
        this.coordLabel.setBounds(-50, 190, 100, 30);
        this.coordLabel.setFontScale(0.5f);
        this.coordLabel.setAlignment(Align.center);
        this.pulseGroup.addActor(this.coordLabel);

        this.gatherButton = new LabelButton();
        this.gatherButton.setupLabelAndImage(resources.font, resources.labelButtonImage);
        this.gatherButton.setBaseScale(0.7f);
        this.gatherButton.setLabelText(Messages.getXmMessage(56));
        this.gatherButton.setLabelScale(0.8f);
        // The button's centre sits at (0,100), inside the icon's vertical span of 60 to 260.
        this.gatherButton.setCenter(0, 100);
        this.gatherButton.setLabelPosition(0, 6);
        // The listener keeps this panel so that it can read mapX, mapY, mapZ and pointInfo at
        // click time.
        this.gatherButton.setClickListener(new ResourceGatherListener(this));
        this.pulseGroup.addActor(this.gatherButton);
    }

    public static CharSequence getResourceTitle(ResourcePointInfo info) {
        // For example, level 3 gives "Lv.3 " followed by the name returned for the resource type.
        return "Lv." + info.level + " " + SupplyRequestDialog.resourceName(info.resourceInfo.type);
    }

    @Override
    public void setSelection(TileMapLayer.MapTile tile) {
        // The super call runs first, so mapY and mapZ are already set when the coordinate text is
        // built.
        super.setSelection(tile);
        // A tile without resource data keeps the labels and pointInfo from the previous selection,
        // even though the popup has moved.
        if (tile.getTileData() == null || tile.getTileData().resourcePointInfo == null) return;

        this.pointInfo = tile.getTileData().resourcePointInfo;
        this.nameLabel.setText(getResourceTitle(this.pointInfo));
        // A tile at x 12, y 34 shows "(12.34)".
        this.coordLabel.setText("(" + this.mapY + "." + this.mapZ + ")");
    }
}
