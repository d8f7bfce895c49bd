/*
 * Static store for SkillInfo items and LabelRecord entries, plus message lookups for their texts.
 * Items go into an id map keyed by getAmount and into an ordered list, while their getDefense
 * values add up to a running total; clearItems resets all three together. LabelRecord entries live
 * in a separate map with their own register and clear calls.
 */
package game.data;

import app.config.table.LabelRecord;
import app.config.table.SkillInfo;
import app.i18n.Messages;

import com.badlogic.gdx.utils.IntMap;

import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;
import java.util.Collections;

public class ItemRepository {

    private static IntMap<SkillInfo> itemsById = new IntMap<SkillInfo>(32);
    private static IntMap<LabelRecord> entriesById = new IntMap<LabelRecord>(16);
    private static ArrayList<SkillInfo> itemList = new ArrayList<SkillInfo>();
    private static long totalLevel = 0L;

    public static void registerItem(SkillInfo gemData) {
        itemsById.put(gemData.getAmount(), gemData);
        itemList.add(gemData);
        // Summed in a long; registering an item whose amount key already exists still appends it
        // to the list and adds to the total again.
        totalLevel += gemData.getDefense();
    }

    public static long getTotalLevel() {
        return totalLevel;
    }

    public static SkillInfo getItemById(int itemId) {
        return itemsById.get(itemId);
    }

    public static void clearItems() {
        itemsById.clear();
        itemList.clear();
        totalLevel = 0L;
    }

    public static void sortItems() {
        // Sorts the shared list in place by ascending capacity, so callers holding the list from
        // getItems see the new order.
        Collections.sort(itemList, new ItemLevelComparator());
    }

    public static CharSequence getDescriptionText(int itemRank) {
        // Rank is 1-based: rank 1 reads message 2784.
        return Messages.getMessage(itemRank + 2784 - 1);
    }

    public static void clearEntries() {
        entriesById.clear();
    }

    public static void registerEntry(LabelRecord meadEntry) {
        entriesById.put(meadEntry.getId(), meadEntry);
    }

    public static ArrayList<SkillInfo> getItems() {
        return itemList;
    }

    public static CharSequence getTitleText(int itemRank) {
        // Rank is 1-based: rank 1 reads message 2774.
        return Messages.getMessage(itemRank + 2774 - 1);
    }

    public static LabelRecord getEntry(int entryId) {
        return entriesById.get(entryId);
    }

    public static CharSequence getEntryText(LabelRecord meadEntry) {
        return Messages.getMessage(meadEntry.getCount() + 2794 - 1);
    }

    /**
     * Walks the rewards in list order and returns the value of the first entry whose key is at
     * least thresholdId, or 0 when no key reaches it. Example: keys 5 and 10 with thresholdId 7
     * give the value stored at key 10.
     */
    public static int lookupThreshold(int thresholdId, SkillInfo itemData) {
        ArrayList<SimpleEntry<Integer, Integer>> thresholds = itemData.getRewards();
        for (int i = 0, n = thresholds.size(); i < n; i++) {
            SimpleEntry<Integer, Integer> thresholdData = thresholds.get(i);
            if (thresholdId <= thresholdData.getKey()) {
                return thresholdData.getValue();
            }
        }
        return 0;
    }
}
