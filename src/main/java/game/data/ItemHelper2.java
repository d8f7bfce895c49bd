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

    public static TextureAtlas.AtlasRegion getSecondaryIcon(int itemId, CastleAssets castleAssets) {
        int idx = itemId - 1;
        if (idx < 0 || idx >= castleAssets.secondaryItemIcons.size) {
            return castleAssets.secondaryItemIcons.get(0);
        } else {
            return castleAssets.secondaryItemIcons.get(idx);
        }
    }

    public static void registerItem(EquipmentInfo2 info) {
        ItemRegistry.itemsById.put(info.getId(), info);
    }

    public static TextureAtlas.AtlasRegion getPrimaryIcon(int itemId, CastleAssets castleAssets) {
        int idx = itemId - 1;
        if (idx < 0 || idx >= castleAssets.primaryItemIcons.size) {
            return castleAssets.primaryItemIcons.get(0);
        } else {
            return castleAssets.primaryItemIcons.get(idx);
        }
    }

    public static CharSequence getItemNameText(int item_id) {
        return Messages.getMessage(2238+item_id-1);
    }

    public static CharSequence getItemDescText(int itemId) {
        return Messages.getMessage(2277+itemId-1);
    }
}
