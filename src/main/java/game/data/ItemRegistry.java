/*
 * Static item tables and the lookups that read them: item definitions by id and by effect, shop
 * offers by id and by tab, and eleven misc lists. Most lookups switch on a definition's ItemType
 * and pass its stack-limit value or code to a per-type helper, which returns the name, label,
 * quality, icon or frame icon. The inventory scans read the player's items from
 * GameSync.itemState, find each item's definition through getItem, and total the amounts into
 * reused maps. countRuns counts how often each distinct int appears. Every inventory id must be
 * present in itemsById, or the scans throw a NullPointerException.
 */
package game.data;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.EquipmentData;
import app.config.table.EquipmentInfo2;
import app.config.table.GemInfo;
import app.config.table.Gift;
import app.config.table.ItemInfoBase;
import app.config.table.RelicInfo;
import app.config.table.TaskData;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry {

    public static HashMap<ItemEffect, ArrayList<ItemInfoBase>> itemsByType = new HashMap<ItemEffect, ArrayList<ItemInfoBase>>();

    /**
     * Every inventory scan looks up definitions here. removeItemsOfType takes entries out of it by
     * type.
     */
    public static HashMap<Integer, ItemInfoBase> itemsById = new HashMap<Integer, ItemInfoBase>(128);

    public static ArrayList<Integer> sortedItemIds = new ArrayList<Integer>(64);

    public static ArrayList<Integer> tempItemIds = new ArrayList<Integer>(64);

    /**
     * Offers are keyed by their getAmount() value. An offer that is registered later with the same
     * key replaces the earlier one here, but both offers stay in their tab list.
     */
    public static HashMap<Integer, Gift> shopItemsById = new HashMap<Integer, Gift>(128);

    /**
     * The four tab lists are filled by registerShopItem and emptied by clearShopItems.
     */
    public static ArrayList<Gift> shopResourceItems = new ArrayList<Gift>(16);
    public static ArrayList<Gift> shopGemChests = new ArrayList<Gift>(16);
    public static ArrayList<Gift> shopMaterialChests = new ArrayList<Gift>(16);
    public static ArrayList<Gift> shopMiscItems = new ArrayList<Gift>(16);

    /**
     * There are eleven misc lists, A to K, and sortMiscLists reorders each one in place.
     */
    public static ArrayList<RelicInfo> sortedMiscItemsA = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsB = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsC = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsD = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsE = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsF = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsG = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsH = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsI = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsJ = new ArrayList<RelicInfo>(8);
    public static ArrayList<RelicInfo> sortedMiscItemsK = new ArrayList<RelicInfo>(8);

    /**
     * Holds four colors at indexes 0 to 3. Any index outside that range throws.
     */
    public static final Color[] rarityColors = new Color[]{
        GameConfig.COLOR_GRASS_GREEN,
        GameConfig.COLOR_ROYAL_BLUE,
        GameConfig.COLOR_PURPLE,
        GameConfig.COLOR_BRIGHT_RED
    };


    /**
     * This map is reused as the result of getMaterialAmountsById. Each call clears it, so a map a
     * caller got earlier changes on the next call.
     */
    private static HashMap<Integer, Long> itemCountsById = new HashMap<Integer, Long>(64);

    /**
     * This map is reused by getMaterialAmountsByType and has the same clear-on-call behavior.
     */
    private static HashMap<Integer, Long> materialCountsByType = new HashMap<Integer, Long>(64);

    /**
     * Keys to remove are collected here, because removing entries from a HashMap while iterating
     * its entry set throws ConcurrentModificationException.
     */
    private static Array<Integer> scratchKeys = new Array<Integer>(32);


    /**
     * Returns null for an unknown id. The inventory scans then throw, because they call
     * getItemType() on the result.
     */
    public static ItemInfoBase getItem(int id) {
        return itemsById.get(id);
    }

    /**
     * Most types pass getStackLimit() as the helper's key, while Misc passes getCode(). An unknown
     * type gets the fallback text, for example "itemId=42".
     */
    public static CharSequence getItemName(ItemInfoBase item) {
        switch (item.getItemType()) {
            case Material:
                return ItemTexts.getItemNameText(item.getStackLimit());

            case Gem:
                return UpgradeCache.getUpgradeTitleText(item.getStackLimit());

            case Equipment:
                return EquipmentHelper.getNumberedText(item.getStackLimit());

            case Chest:
                return ItemHelper2.getItemNameText(item.getStackLimit());

            case Misc:
                return ItemHelper.getNameText(item.getCode());

            default:
                CharSequence name = "itemId=" + item.getCode();
                return name;
        }
    }

    /**
     * This differs from getItemName only for Material and Gem. For these it casts the definition
     * (to GemInfo or TaskData) and builds richer text, such as a material name combined with its
     * rarity.
     */
    public static CharSequence getItemNameWithCount(ItemInfoBase item) {
        switch (item.getItemType()) {
            case Material:
                return ItemTexts.getMaterialText((GemInfo)item);

            case Gem:
                return UpgradeCache.getUpgradeLevelText((TaskData)item);

            case Equipment:
                return EquipmentHelper.getNumberedText(item.getStackLimit());

            case Chest:
                return ItemHelper2.getItemNameText(item.getStackLimit());

            case Misc:
                return ItemHelper.getNameText(item.getCode());

            default:
                CharSequence name = "itemId=" + item.getCode();
                return name;
        }
    }

    /**
     * Each type reads a different field through a cast: reforge level for Material, progress for
     * Gem, max durability for Chest and rank for Misc. Equipment and unknown types return 0.
     */
    public static int getItemQuality(ItemInfoBase item) {
        switch (item.getItemType()) {
            case Material:
                return ((GemInfo)item).getReforgeLevel();

            case Gem:
                return ((TaskData)item).getProgress();

            case Equipment:
                return 0;

            case Chest:
                return ((EquipmentInfo2)item).getMaxDurability();

            case Misc:
                return ((RelicInfo)item).getRank();

            default:
                return 0;
        }
    }

    /**
     * All five shop tables are emptied together, so the id map and the tab lists stay consistent
     * before a new round of registerShopItem calls.
     */
    public static void clearShopItems() {
        shopItemsById.clear();
        shopResourceItems.clear();
        shopGemChests.clear();
        shopMaterialChests.clear();
        shopMiscItems.clear();
    }

    /**
     * Every list uses the same comparator. Run this after the lists are filled so they are
     * displayed in order.
     */
    public static void sortMiscLists() {
        Collections.sort(sortedMiscItemsA, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsB, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsC, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsD, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsE, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsF, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsG, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsH, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsI, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsJ, ItemHelper.ItemComparator.INSTANCE);
        Collections.sort(sortedMiscItemsK, ItemHelper.ItemComparator.INSTANCE);
    }

    public static void registerShopItem(Gift shopItem) {
        // An offer whose tab matches none of the four cases below is stored only in this map.
        shopItemsById.put(shopItem.getAmount(), shopItem);
        switch (shopItem.getTab()) {
            case shop_gem_chest:
                shopGemChests.add(shopItem);
                break;

            case shop_material_chest:
                shopMaterialChests.add(shopItem);
                break;

            case shop_misc:
                shopMiscItems.add(shopItem);
                break;

            case shop_resource:
                shopResourceItems.add(shopItem);
                break;
        }
    }

    /**
     * Sums the amounts of Material items for each item id. The same id can appear in several
     * inventory entries, so two stacks of id 5 holding 10 and 3 give 5 -> 13.
     */
    public static HashMap<Integer, Long> getMaterialAmountsById() {
        itemCountsById.clear();
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            ItemInfo itemInfo = items.get(i);
            int itemId = itemInfo.id;
            if (getItem(itemId).getItemType() != ItemInfo.ItemType.Material) {
                continue;
            }

            if (itemCountsById.containsKey(itemId)) {
                itemCountsById.put(itemId, itemInfo.amount + itemCountsById.get(itemId));
            } else {
                itemCountsById.put(itemId, itemInfo.amount);
            }
        }

        return itemCountsById;
    }

    /**
     * Groups Material items by the stack-limit value of their GemInfo definition, so different ids
     * that share that value are added together. Ids 5 and 6 that both have value 2, holding 10 and
     * 4, give 2 -> 14.
     */
    public static HashMap<Integer, Long> getMaterialAmountsByType() {
        materialCountsByType.clear();
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            ItemInfo itemInfo = items.get(i);
            ItemInfoBase itemBase = getItem(itemInfo.id);
            if (itemBase.getItemType() != ItemInfo.ItemType.Material) {
                continue;
            }

            int materialType = ((GemInfo)itemBase).getStackLimit();
            if (materialCountsByType.containsKey(materialType)) {
                materialCountsByType.put(materialType, materialCountsByType.get(materialType) + itemInfo.amount);
            } else {
                materialCountsByType.put(materialType, itemInfo.amount);
            }
        }

        return materialCountsByType;
    }

    /**
     * Returns the descriptive text for an item. The Gem and Misc branches pass the whole cast
     * definition to their helper instead of a single key.
     */
    public static CharSequence getItemLabel(ItemInfoBase item) {
        switch (item.getItemType()) {
            case Material:
                return ItemTexts.getItemHintText(item.getStackLimit());

            case Gem:
                return UpgradeCache.getUpgradeName((TaskData)item);

            case Equipment:
                return EquipmentHelper.getLabelText(item.getStackLimit());

            case Chest:
                return ItemHelper2.getItemDescText(item.getStackLimit());

            case Misc:
                return ItemHelper.getItemName((RelicInfo)item);

            default:
                CharSequence description = "itemId=" + item.getCode();
                return description;
        }
    }

    /**
     * Scans the inventory linearly and returns true at the first entry with this id and an amount
     * above zero. Entries with amount 0 are treated as absent.
     */
    public static boolean hasItem(int itemId) {
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            ItemInfo itemInfo = items.get(i);
            if (itemInfo.id == itemId && itemInfo.amount > 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown types return null, so callers must handle a missing icon. The Gem icon depends on
     * both the stack-limit key and the progress.
     */
    public static TextureAtlas.AtlasRegion getItemIcon(ItemInfoBase item, CastleAssets assets) {
        switch (item.getItemType()) {
            case Material:
                return ItemTexts.getIconByIndex(item.getStackLimit(), assets);

            case Gem:
                TaskData taskInfo = (TaskData)item;
                return UpgradeCache.findUpgradeRegion(taskInfo.getStackLimit(), taskInfo.getProgress(), assets);

            case Equipment:
                return EquipmentHelper.findAtlasRegion(item.getStackLimit(), assets);

            case Chest:
                return ItemHelper2.getPrimaryIcon(item.getStackLimit(), assets);

            case Misc:
                return ItemHelper.getAtlasRegion(item.getStackLimit(), assets);

            default:
                return null;
        }
    }

    /**
     * Rarities 1 to 4 each map to their own icon. A value of 0, a negative value or anything above
     * 4 gets the default icon.
     */
    public static TextureAtlas.AtlasRegion getQualityIcon(CastleAssets assets, int rarity) {
        if (rarity == 1) {
            return assets.qualityIcon1;
        } else if (rarity == 2) {
            return assets.qualityIcon2;
        } else if (rarity == 3) {
            return assets.qualityIcon3;
        } else if (rarity == 4) {
            return assets.qualityIcon4;
        } else {
            return assets.qualityIconDefault;
        }
    }

    /**
     * Material and Equipment choose a rarity icon from their own rarity or quality field. Gem
     * always uses one fixed icon, and unknown types get the default.
     */
    public static TextureAtlas.AtlasRegion getItemIconFor(CastleAssets assets, ItemInfoBase item) {
        switch (item.getItemType()) {
            case Material:
                return getQualityIcon(assets, ((GemInfo)item).getRarity());

            case Gem:
                return assets.gemIcon;

            case Equipment:
                return getQualityIcon(assets, ((EquipmentData)item).getQuality());

            case Chest:
                return ItemHelper2.getSecondaryIcon(item.getStackLimit(), assets);

            case Misc:
                return ItemHelper.getIconRegion(item.getStackLimit(), assets);

            default:
                return assets.qualityIconDefault;
        }
    }

    // Copies the list into sortedIds, then counts how often each distinct id occurs.
    public static void fillCountsFromList(List<Integer> inputList, IntArray sortedIds, IntArray values, LongArray counts) {
        // The array is cleared first so the counts reflect only inputList. Duplicates are kept
        // because countRuns needs them to count.
        sortedIds.clear();
        int size = inputList.size();
        for (int i = 0; i < size; i++) {
            int value = inputList.get(i);
            sortedIds.add(value);
        }

        // countRuns sorts sortedIds in place, so the caller's array is left sorted.
        countRuns(sortedIds, values, counts);
    }

    // Sorts sortedIds and writes each distinct value with its number of occurrences
    // into values and counts at the same index.
    public static void countRuns(IntArray sortedIds, IntArray values, LongArray counts) {
        // The outputs are cleared even when the input is empty, which leaves values and counts
        // empty.
        values.clear();
        counts.clear();
        if (sortedIds.size == 0) {
            return;
        }

        // Sorting puts equal values next to each other, so each run of equal values is one
        // distinct value.
        sortedIds.sort();
        int currentValue = sortedIds.get(0);
        int endIndex = sortedIds.size;
        long currentCount = 0;

        int index = 0;
        // When the value changes, the finished run is stored and the loop repeats without
        // advancing. The same element is then counted as the first of the new run, starting from
        // 0. For example, [3, 1, 3] sorts to [1, 3, 3] and gives values [1, 3] and counts [1, 2].
        while (index < endIndex) {
            int itemValue = sortedIds.get(index);
            if (itemValue == currentValue) {
                currentCount = currentCount + 1;
            } else {
                values.add(currentValue);
                counts.add(currentCount);
                currentValue = itemValue;
                currentCount = 0;
                continue;
            }

            index++;
        }

        // The loop never stores the last run, so it is stored here.
        values.add(currentValue);
        counts.add(currentCount);
    }

    /**
     * Removes every definition of the given type from itemsById only. itemsByType and the other
     * tables are not changed.
     */
    public static void removeItemsOfType(ItemInfo.ItemType itemType) {
        if (itemsById.size() == 0) {
            return;
        }

        scratchKeys.clear();
        for (Map.Entry<Integer, ItemInfoBase> entry : itemsById.entrySet()) {
            if (entry.getValue().getItemType() == itemType) {
                scratchKeys.add(entry.getKey());
            }
        }

        int count = scratchKeys.size;
        for (int i = 0; i < count; i++) {
            itemsById.remove(scratchKeys.get(i));
        }
    }

}
