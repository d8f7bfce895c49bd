/*
 * Draws a resource point on the tile map with a clickable body, a left background bubble, a right
 * resource-icon bubble, a LevelCard and an army pointer. bindTile reads the tile's resource data
 * and sets the level. It then picks the body and bubble regions by resource type. Finally it shows
 * either the bubbles or a side-colored pointer. Clicks on the body open the resource panel through
 * ResourceClickListener.
 */
package app.map.point;

import app.castle.assets.CastleAssets;
import app.army.ArmyHelper;
import app.army.ArmyHelper.Side;
import app.map.view.TileMapLayer;
import app.map.view.TileMapLayer.MapTile;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.ResourcePointInfo;

public class ResourcePointActor extends MapTileActor {

    /**
     * Left bubble background for every listed type except Diamond, which uses gemBubbleRegion.
     */
    private TextureRegion collectBackgroundRegion;
    private TextureRegion gemBubbleRegion;
    private TextureRegion farmRegion;
    private TextureRegion farmMidRegion;
    private TextureRegion stoneMidRegion;
    private TextureRegion ironMidRegion;
    private TextureRegion goldMidRegion;
    private TextureRegion diamondRegion;

    /**
     * Right bubble icons, each paired with one resource type in applyResourceType.
     */
    private TextureRegion cannedIcon;
    private TextureRegion batteryIcon;
    private TextureRegion oilIcon;
    private TextureRegion metalIcon;
    private TextureRegion dollarIcon;
    private TextureRegion gemIcon;

    private TextureRegion pointerGreenRegion;
    private TextureRegion pointerRedRegion;
    private TextureRegion pointerBlueRegion;

    /**
     * The only child of this point with a click listener.
     */
    private RegionActor bodyActor;
    private RegionActor bubbleLeft;
    private RegionActor bubbleRight;
    private LevelCard levelBar;
    private RegionActor pointerIcon;
    private ResourceInfo.ResourceType resourceType;

    public ResourcePointActor(TileMapLayer game) {
        super(game);
        // The earth atlas must already be loaded, because AssetManager.get throws rather than
        // waiting for it.
        TextureAtlas atlas = (TextureAtlas) game.getController().getGame().getAssets().getAssetManager().get("earth/earth.atlas");
        CastleAssets assets = game.getController().getGame().getAssets();
        collectBackgroundRegion = atlas.findRegion("ui_bg_collect03");
        gemBubbleRegion = atlas.findRegion("ui_bubble_gem");
        farmRegion = atlas.findRegion("map_farm");
        farmMidRegion = atlas.findRegion("famumid");
        stoneMidRegion = atlas.findRegion("caishimid");
        ironMidRegion = atlas.findRegion("kuangmid");
        goldMidRegion = atlas.findRegion("goldmid");
        diamondRegion = atlas.findRegion("kuangchang");
        cannedIcon = atlas.findRegion("ui_image_resources_canned");
        batteryIcon = atlas.findRegion("ui_image_resources_battery");
        oilIcon = atlas.findRegion("ui_image_resources_oil");
        metalIcon = atlas.findRegion("ui_image_resources_metal");
        dollarIcon = atlas.findRegion("ui_image_resources_dollar");
        gemIcon = atlas.findRegion("ui_image_resources_gem");
        pointerGreenRegion = atlas.findRegion("pointer_green");
        pointerRedRegion = atlas.findRegion("pointer_red");
        pointerBlueRegion = atlas.findRegion("pointer_blue");
        bodyActor = new ResourceBodyActor(this);
        bodyActor.refDepth = 1.0f;
        bodyActor.addListener(new ResourceClickListener(this));
        addChild(bodyActor);
        bubbleLeft = new ResourceLeftBubble(this);
        // Both bubbles share depth 1.3 and offset (0, 70).
        bubbleLeft.refDepth = 1.3f;
        bubbleLeft.setOffset(0, 70);
        addChild(bubbleLeft);
        bubbleRight = new ResourceRightBubble(this);
        bubbleRight.refDepth = 1.3f;
        bubbleRight.setOffset(0, 70);
        addChild(bubbleRight);
        levelBar = new LevelCard(game.getController().getGame());
        addChild(levelBar);
        pointerIcon = new ResourcePointer(this);
        // The pointer sits at height 100, above the bubbles at 70.
        pointerIcon.setOffset(0, 100);
        addChild(pointerIcon);
    }

    private void applyResourceType(ResourcePointInfo resourcePointInfo) {
        resourceType = resourcePointInfo.resourceInfo.type;
        // Example: Stone shows stoneMidRegion with oilIcon on the collect background. A type not
        // listed keeps the regions from the previous bind.
        switch (resourceType) {
            case Food:
                bodyActor.region = farmRegion;
                bubbleRight.region = cannedIcon;
                bubbleLeft.region = collectBackgroundRegion;
            break;
            case Wood:
                bodyActor.region = farmMidRegion;
                bubbleRight.region = batteryIcon;
                bubbleLeft.region = collectBackgroundRegion;
            break;
            case Iron:
                bodyActor.region = ironMidRegion;
                bubbleRight.region = metalIcon;
                bubbleLeft.region = collectBackgroundRegion;
            break;
            case Gold:
                bodyActor.region = goldMidRegion;
                bubbleRight.region = dollarIcon;
                bubbleLeft.region = collectBackgroundRegion;
            break;
            case Stone:
                bodyActor.region = stoneMidRegion;
                bubbleRight.region = oilIcon;
                bubbleLeft.region = collectBackgroundRegion;
            break;
            case Diamond:
                bodyActor.region = diamondRegion;
                bubbleRight.region = gemIcon;
                bubbleLeft.region = gemBubbleRegion;
            break;
        }
    }

    @Override
    public void bindTile(MapTile tile) {
        super.bindTile(tile);
        // The tile data must carry resourcePointInfo, and its level must be non-null, because
        // intValue is called on it directly.
        ResourcePointInfo resourcePointInfo = tile.getTileData().resourcePointInfo;
        levelBar.setLevel(resourcePointInfo.level.intValue());
        applyResourceType(resourcePointInfo);
        updateArmyPointer(resourcePointInfo);
    }

    /**
     * Bubbles are reset to shown first. When an army is present they are hidden and replaced by a
     * green, blue or red pointer.
     */
    private void updateArmyPointer(ResourcePointInfo resourcePointInfo) {
        bubbleRight.setShown(true);
        bubbleLeft.setShown(true);
        if (resourcePointInfo.armyData == null) {
            pointerIcon.region = null;
            return;
        }
        bubbleRight.setShown(false);
        bubbleLeft.setShown(false);
        Side side = ArmyHelper.sideOf(resourcePointInfo.armyData);
        // A side not listed keeps the pointer region from the previous bind.
        switch (side) {
            case me:
                pointerIcon.region = pointerGreenRegion;
            break;
            case alliance:
                pointerIcon.region = pointerBlueRegion;
            break;
            case enemy:
                pointerIcon.region = pointerRedRegion;
            break;
        }
    }
}
