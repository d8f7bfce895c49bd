/*
 * Shows a wonder point on the map. The constructor builds child actors from the earth atlas: a
 * clickable wonder icon, a blinking light, two text labels and a pointer placed above them.
 * bindTile moves the marker to the tile and colours the pointer from the garrison army's side, or
 * hides it when there is no army. The light animates itself in act, independent of the tile data.
 */
package app.map.point;

import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.army.ArmyHelper;
import app.map.view.TileMapLayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.WonderPointInfo;

//实意：奇迹标记演员  继承：地图格子演员。
public class WonderMarkerActor extends MapTileActor
{
    //实意：奇迹光明演员。
    public static class MiracleLightActor extends RegionActor {

        /**
         * Ranges over 0 to 10. Only 0 to 2 map to a light frame.
         */
        private int frameIndex;
        private float elapsed;
        private TextureRegion[] frames = new TextureRegion[3];

        public MiracleLightActor(TextureRegion region1, TextureRegion region2, TextureRegion region3) {
            frames[0] = region1;
            frames[1] = region2;
            frames[2] = region3;
        }

        /**
         * Steps once every 0.1 seconds. Steps 0 to 2 show a light frame and steps 3 to 10 clear
         * the region, so the 1.1 second cycle lights for 0.3 seconds. No region is set before the
         * first step, which lands on frames[1].
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            elapsed += delta;
            if(elapsed > .1f) {
                elapsed -= .1f;
                frameIndex ++;
                // The wrap happens before the region is picked, so the index never reaches 11.
                if(frameIndex > 10) frameIndex = 0;
                if(frameIndex < 3) {
                    this.setRegion(frames[frameIndex]);
                } else {
                    this.setRegion(null);
                }
            }
        }
    }

    private TextureRegion greenRegion;//绿
    private TextureRegion redRegion;//红
    private TextureRegion blueRegion;//蓝
    private MiracleLightActor light;//奇迹之光
    LabelActor powerLabel;//标签
    LabelActor nameLabel;//标签
    private RegionActor pointerActor;//指针演员

    public WonderMarkerActor(TileMapLayer game)
    {
        super(game);
        TextureAtlas atlas = game.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");
        CastleAssets castleAssets = game.getController().getGame().getAssets();

        greenRegion = atlas.findRegion("pointer_green");
        redRegion = atlas.findRegion("pointer_red");
        blueRegion = atlas.findRegion("pointer_blue");

        WonderIconActor actor = new WonderIconActor(this);
        actor.refDepth = 1.5F;
        actor.region = atlas.findRegion("wonder");
        actor.addListener(new WonderClickListener(this));
        addChild(actor);


        light = new MiracleLightActor(//实意：奇迹之光。
            atlas.findRegion("miracle_light1"),
            atlas.findRegion("miracle_light2"),
            atlas.findRegion("miracle_light3"));
        light.setOffset(-58F, 175F);
        addChild(light);
        powerLabel = new LabelActor();
        // The power label shows fixed text from the message table. The name label starts empty,
        // and bindTile changes neither label.
        powerLabel.setText((new StringBuilder()).append(Messages.getXmMessage(189)).toString());
        powerLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, Color.WHITE));
        powerLabel.setOffset(0.0F, 144F);
        addChild(powerLabel);
        nameLabel = new LabelActor();
        nameLabel.setText("");
        nameLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, Color.WHITE));
        nameLabel.setOffset(0.0F, 105F);
        addChild(nameLabel);
        // The pointer sits highest, at offset 320, above the light (175) and both labels.
        pointerActor = new PointerActor(this);
        pointerActor.setOffset(0.0F, 320F);
        addChild(pointerActor);
    }

    //实意：绑定瓦片，显现奇迹数据 在 标记上。
    @Override
    public void bindTile(TileMapLayer.MapTile tile)
    {
        super.bindTile(tile);
        // Hands the tile's wonder data to updateMarker, which decides only the pointer region.
        updateMarker(tile.getTileData().wonderPointInfo);
    }

    //实意：更新标记。
    private void updateMarker(WonderPointInfo wonderpointinfo)
    {
        ArmyData armydata = wonderpointinfo.armyData;//实意：取出数据。
        // With no garrison army, a null region hides the pointer.
        if(armydata == null)
        {
            pointerActor.region = null;
            return;
        }

        // sideOf sorts the army into me, alliance or enemy, which become green, blue or red.
        ArmyHelper.Side side = ArmyHelper.sideOf(armydata);

        switch (side)//实意：按驻守军队的所属方选择指针颜色，自己--绿，盟友--蓝，敌人--红。
        {
            case me:
                pointerActor.region = greenRegion;
                break;

            case alliance:
                pointerActor.region = blueRegion;
                break;

            case enemy:
                pointerActor.region = redRegion;
                break;

            // Any other side leaves the pointer with whatever region it had before.
            default:
                break;
        }
        return;
    }
}
