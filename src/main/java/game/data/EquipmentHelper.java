/*
 * Static helpers for hero equipment: they map class types and ranks to atlas icons and localized
 * texts, scan the player's synced item list for equipment of a given type, and build a one-line
 * bonus description. Each scan reads GameSync.itemState, resolves every held item through
 * ItemRegistry, keeps only Equipment entries and compares them by their ForgeRecipes.getOwner
 * value. The description reuses one shared StringBuilder, so its text holds only until the next
 * call.
 */
package game.data;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.config.table.BoostInfo2;
import app.config.table.EquipmentData;
import app.config.table.ItemInfoBase;
import app.i18n.Messages;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;

public class EquipmentHelper {

    /**
     * Reused by every buildEquipmentDescription call, so a builder returned earlier is overwritten
     * by the next call.
     */
    static com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();

    public static TextureAtlas.AtlasRegion findAtlasRegion(int classType, CastleAssets assets) {
        // Class types are 1-based here: type 1 maps to region 0, and any type outside 1..size
        // falls back to region 0.
        int atlasRegionID = classType - 1;
        if (atlasRegionID >= 0 && atlasRegionID < assets.equipmentIcons.size)
            return assets.equipmentIcons.get(atlasRegionID);
        else return assets.equipmentIcons.get(0);
    }

    /**
     * Ranks 1 to 4 map to four consecutive message ids; any other rank gives an empty sequence.
     */
    public static CharSequence getRankText(int rank) {
        switch (rank) {
            default:
                return "";
            case 1:
                return Messages.getMessage(2470);
            case 2:
                return Messages.getMessage(2471);
            case 3:
                return Messages.getMessage(2472);
            case 4:
                return Messages.getMessage(2473);
        }
    }

    public static CharSequence getNumberedText(int rank) {
        // Rank is 1-based: rank 1 reads message 200, rank 3 reads message 202.
        return Messages.getMessage(rank + 200 - 1);
    }

    /**
     * Returns true at the first held item whose registry entry is Equipment of the given type; an
     * empty item list gives false.
     */
    public static boolean hasEquipmentOfType(HeroInfo.EquipmentType type) {
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        for (int i = 0, n = items.size(); i < n; i++) {
            ItemInfo itemData = items.get(i);
            ItemInfoBase itemEntry = ItemRegistry.getItem(itemData.id.intValue());
            if (itemEntry.getItemType() == ItemInfo.ItemType.Equipment) {
                // The cast relies on every Equipment-typed registry entry being an EquipmentData.
                EquipmentData equipmentEntry = (EquipmentData) itemEntry;
                if (equipmentEntry.getEquipmentType() == type)
                    return true;
            }
        }
        return false;
    }

    public static CharSequence getLabelText(int nameIndex) {
        // Index is 1-based: index 1 reads message 281.
        return Messages.getMessage(nameIndex + 281 - 1);
    }

    /**
     * Returns the code of the held equipment of this type whose getOwner value is strictly above
     * that of itemId and the highest among those, or -1 if none qualifies. Example: reference
     * value 2 and held values 1, 3, 5 give the code of the item with 5.
     */
    public static int findBestEquipmentAbove(int itemId, HeroInfo.EquipmentType type) {
        int refItemRank = ForgeRecipes.getOwner(itemId);
        int bestId = -1;
        int bestRank = -1;

        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        for (int i = 0, n = items.size(); i < n; i++) {
            ItemInfo itemData = items.get(i);
            ItemInfoBase itemEntry = ItemRegistry.getItem(itemData.id.intValue());
            if (itemEntry.getItemType() == ItemInfo.ItemType.Equipment) {
                EquipmentData equipmentEntry = (EquipmentData) itemEntry;
                if (equipmentEntry.getEquipmentType() == type) {
                    int currentRank = ForgeRecipes.getOwner(equipmentEntry.getCode());
                    // Strict comparisons: an item equal to the reference value never qualifies,
                    // and on a tie the earlier item in the list is kept.
                    if (currentRank > refItemRank && currentRank > bestRank) {
                        bestRank = currentRank;
                        bestId = equipmentEntry.getCode();
                    }
                }
            }
        }
        return bestId;
    }

    /**
     * Each of the five equipment types has its own message; any other value gives an empty
     * sequence.
     */
    public static CharSequence getEquipmentTypeName(HeroInfo.EquipmentType type) {
        switch (type) {
            case armor:
                return Messages.getMessage(2997);
            case caliga:
                return Messages.getMessage(2998);
            case helmet:
                return Messages.getMessage(2996);
            case ring:
                return Messages.getMessage(2999);
            case weapon:
                return Messages.getMessage(2995);
            default:
                return "";
        }
    }

    /**
     * Same scan as findBestEquipmentAbove without the lower bound; because bestRank starts at -1,
     * any item with a value of 0 or more wins, and -1 means none of this type is held.
     */
    public static int findHighestEquipment(HeroInfo.EquipmentType type) {
        int bestId = -1;
        int bestRank = -1;

        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        for (int i = 0, n = items.size(); i < n; i++) {
            ItemInfo itemData = items.get(i);
            ItemInfoBase itemEntry = ItemRegistry.getItem(itemData.id.intValue());
            if (itemEntry.getItemType() == ItemInfo.ItemType.Equipment) {
                EquipmentData equipmentEntry = (EquipmentData) itemEntry;
                if (equipmentEntry.getEquipmentType() == type) {
                    int currentRank = ForgeRecipes.getOwner(equipmentEntry.getCode());
                    if (currentRank > bestRank) {
                        bestRank = currentRank;
                        bestId = equipmentEntry.getCode();
                    }
                }
            }
        }
        return bestId;
    }

    /**
     * Writes one "label value" pair per effect, joined by ", ": two effects give "A x, B y". Each
     * effect key picks a BoostInfo2 whose getDuration selects the label and whose getRange selects
     * how the effect value is formatted.
     */
    public static com.badlogic.gdx.utils.StringBuilder buildEquipmentDescription(EquipmentData itemData) {
        textBuilder.setLength(0);
        ArrayList<SimpleEntry<Integer, Integer>> bonuses = itemData.getEffects();
        for (int i = 0, n = bonuses.size(); i < n; i++) {
            SimpleEntry<Integer, Integer> bonus = bonuses.get(i);
            BoostInfo2 bonusData = BoostRegistry.getBoostById(bonus.getKey());
            textBuilder
                    .append(BoostRegistry.getBoostLabel(bonusData.getDuration()))
                    .append(' ')
                    .append(BoostRegistry.formatValue(bonusData.getRange(), bonus.getValue()));

            // No separator after the last effect.
            if (i != n - 1) {
                textBuilder.append(", ");
            }
        }

        return textBuilder;
    }
}
