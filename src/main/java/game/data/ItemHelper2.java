/*
 * Item helpers that register EquipmentInfo2 records into ItemRegistry by getCode, remove all
 * chest-type items, and map item ids to icon regions and message ids.
 */
package game.data;

import app.castle.assets.CastleAssets;
import app.config.table.EquipmentInfo2;
import app.i18n.Messages;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.ItemInfo;

public class ItemHelper2 {
    public static void openChest() {
        ItemRegistry.removeItemsOfType(ItemInfo.ItemType.Chest);
    }

    /**
     * Item id 1 maps to index 0. Ids outside the loaded backgrounds, including 0 and below, fall
     * back to the first one.
     */
    public static TextureAtlas.AtlasRegion getSecondaryIcon(int itemId, CastleAssets castleAssets) {
        int idx = itemId - 1;
        if (idx < 0 || idx >= castleAssets.chestIconBgs.size) {
            return castleAssets.chestIconBgs.get(0);
        } else {
            return castleAssets.chestIconBgs.get(idx);
        }
    }

    public static void registerItem(EquipmentInfo2 info) {
        ItemRegistry.itemsById.put(info.getCode(), info);
    }

    /**
     * Uses the same id-to-index rule and first-icon fallback as getSecondaryIcon.
     */
    public static TextureAtlas.AtlasRegion getPrimaryIcon(int itemId, CastleAssets castleAssets) {
        int idx = itemId - 1;
        if (idx < 0 || idx >= castleAssets.chestIcons.size) {
            return castleAssets.chestIcons.get(0);
        } else {
            return castleAssets.chestIcons.get(idx);
        }
    }

    /**
     * Name ids run from 2238 for item 1, and descriptions below start at 2277 the same way.
     */
    public static CharSequence getItemNameText(int item_id) {
        return Messages.getMessage(2238+item_id-1);
    }

    public static CharSequence getItemDescText(int itemId) {
        return Messages.getMessage(2277+itemId-1);
    }
}
