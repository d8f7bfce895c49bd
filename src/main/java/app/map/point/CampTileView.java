/*
 * Map tile actor for a camp: a flag sprite that opens the camp panel when clicked, with an
 * owner-name label and a guild label above it. bindTile fills both labels from the camp's army
 * data and colors them by the army's side relative to the player.
 */
package app.map.point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.CampTileData;
import app.castle.assets.CastleAssets;
import app.army.ArmyHelper;
import app.map.view.TileMapLayer;

public class CampTileView extends MapTileActor {

    LabelActor nameLabel;
    LabelActor guildLabel;

    /**
     * Labels start empty and white; offsets of 80 and 105 stack the guild label 25 units beyond
     * the name label.
     */
    public CampTileView(TileMapLayer layer) {
        super(layer);

        TextureAtlas tiles = layer.getController().getGame().getAssets().getAssetManager().
                get("earth/earth.atlas");

        CastleAssets assets = layer.getController().getGame().getAssets();

        CampFlagActor flag = new CampFlagActor(this);
        flag.refDepth = 1;
        flag.region = tiles.findRegion("zhangpeng");
        flag.addListener(new CampClickListener(this));

        addChild(flag);
        nameLabel = new LabelActor();
        nameLabel.setText("");
        nameLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        nameLabel.setOffset(0, 80);
        addChild(nameLabel);

        guildLabel = new LabelActor();
        guildLabel.setText("");
        guildLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        guildLabel.setOffset(0, 105);
        addChild(guildLabel);
    }

    public void bindTile(TileMapLayer.MapTile tile){
        super.bindTile(tile);
        // Expects tile data carrying camp data with army data; none of these is checked for null
        // here.
        CampTileData data = tile.getTileData().campTileData;

        nameLabel.setText(data.armyData.ownerName);

        // A guild name is shown in square brackets, and a missing one leaves the label empty.
        if (data.armyData.guildName == null){
            guildLabel.setText("");
        } else {
            guildLabel.setText("["+ data.armyData.guildName + "]");
        }

        // Own camps are green, allied camps use one fixed RGB color built from byte values, and
        // enemy camps stay white.
        switch (ArmyHelper.sideOf(data.armyData)){
            case me:
                nameLabel.setColor(Color.GREEN);
                guildLabel.setColor(Color.GREEN);
                break;
            case alliance:
                nameLabel.setColor(new Color((float)0x42 / 255, (float)0xE2 / 255, (float)0xFB / 255, 1f));
                guildLabel.setColor(new Color((float)0x42 / 255, (float)0xE2 / 255, (float)0xFB / 255, 1f));
                break;
            case enemy:
                nameLabel.setColor(Color.WHITE);
                guildLabel.setColor(Color.WHITE);
                break;
        }
    }
}
