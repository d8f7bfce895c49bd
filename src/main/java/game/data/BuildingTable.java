/*
 * Holds static lookup tables for leveled research entries and turns them, with the live state in
 * GameSync, into checks, costs, texts and tooltip rows. Loaders call a clear method and then the
 * matching register or add method for each row. Those calls fill maps keyed by id and by group
 * code and rank, plus one id list per category. Requirement and resource checks compare a level's
 * fields with GameSync state, and cost and text helpers walk ranks 1 upward. buildDetailLabels
 * refills one shared, pooled label list on each call.
 */
package game.data;

import app.city.GameSync;
import app.city.ResourceManager;
import app.castle.assets.CastleAssets;
import app.config.table.ActivityData;
import app.config.table.EventConfig;
import app.config.table.Flag;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.LabelPool;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntArray;
import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers share one set of tables and one tooltip list.
 */
public class BuildingTable {

    /**
     * Each registered level by its id; a later level with the same id replaces the earlier one.
     */
    public static HashMap<Integer, ActivityData> levelsById = new HashMap<>(128);
    /**
     * Group code to a map from rank to level; getLevel, getBaseCost and the cost walks read ranks
     * from 1 upward here.
     */
    public static HashMap<Integer, HashMap<Integer, ActivityData>> levelsByGroup = new HashMap<>(128);
    /**
     * Pooled labels from the last buildDetailLabels call, alternating caption and value.
     */
    protected static ArrayList<TextLabel> tooltipLabels = new ArrayList<>(16);
    /**
     * Flag rows appended by addInstance and emptied by clearInstances.
     */
    public static ArrayList<Flag> instances = new ArrayList<>(128);
    /**
     * Definitions split by the category spelled in their name; registerDef fills these three lists
     * and clearDefs empties them.
     */
    public static ArrayList<EventConfig> economicDefs = new ArrayList<>(32);
    public static ArrayList<EventConfig> trapDefs = new ArrayList<>(32);
    public static ArrayList<EventConfig> militaryDefs = new ArrayList<>(32);
    /**
     * Level ids per category in registration order, read by the countBuilt methods; an id
     * registered twice appears twice.
     */
    public static IntArray militaryIds = new IntArray(32);
    public static IntArray trapIds = new IntArray(32);
    public static IntArray economicIds = new IntArray(16);
    /**
     * Group code of the level named scout_lv1; clearLevels leaves it unchanged, so it keeps the
     * last value set.
     */
    public static int scoutGroupId;

    public static void clearLevels() {
        // Empties both level maps and the three category id lists; scoutGroupId and the definition
        // and instance lists stay as they are.
        levelsById.clear();
        levelsByGroup.clear();
        militaryIds.clear();
        trapIds.clear();
        economicIds.clear();
    }

    public static void registerLevel(ActivityData data) {
        // Indexes the level three ways: by id, by rank under its group code, and in the id list of
        // its category.
        levelsById.put(data.getId(), data);
        HashMap<Integer, ActivityData> group = levelsByGroup.get(data.getCode());
        // The first level seen for a group creates that group's rank map.
        if (group == null) {
            group = new HashMap<>(16);
            levelsByGroup.put(data.getCode(), group);
        }
        group.put(data.getRank(), data);
        // A category with no case here is indexed by id and group only and is never counted.
        switch (data.getCategory()) {
            case economic:
                economicIds.add(data.getId());
                break;
            case military:
                militaryIds.add(data.getId());
                break;
            case traps:
                trapIds.add(data.getId());
                break;
        }
        // Only an exact name match sets the scout group, and it stores the group code, not the
        // level id.
        if (data.getName().equals("scout_lv1")) {
            scoutGroupId = data.getCode();
        }
    }

    public static void clearDefs() {
        economicDefs.clear();
        militaryDefs.clear();
        trapDefs.clear();
    }

    public static void registerDef(EventConfig data) {
        // Enum.valueOf needs the name to equal a BuildingCategory constant exactly; any other name
        // throws IllegalArgumentException before anything is added.
        switch (BuildingCategory.valueOf(data.getName())) {
            case economic:
                economicDefs.add(data);
                break;
            case military:
                militaryDefs.add(data);
                break;
            case traps:
                trapDefs.add(data);
                break;
        }
    }

    public static void clearInstances() {
        instances.clear();
    }

    public static void addInstance(Flag data) {
        instances.add(data);
    }

    public static ActivityData getLevel(int groupId, int level) {
        // Throws NullPointerException when the group was never registered; a missing rank in a
        // known group returns null.
        return levelsByGroup.get(groupId).get(level);
    }

    public static ActivityData getLevelById(int flagId) {
        // Returns null for an id that was never registered.
        return levelsById.get(flagId);
    }

    // Message keys of the group names start at 460 for group 1.
    public static CharSequence getName(int groupId) {
        // Group 3 reads message key 462.
        return Messages.getMessage(groupId + 460 - 1);
    }

    public static CharSequence getDisplayName(int buildingType) {
        // Same as getName; the building type is used directly as the group id.
        return getName(buildingType);
    }

    public static TextureAtlas.AtlasRegion getIcon(int group, CastleAssets assets) {
        // Groups start at 1, so group 1 takes icon 0; group 0 or a group past the icon count falls
        // back to icon 0 instead of failing.
        int groupIndex = group - 1;
        if (groupIndex < 0 || groupIndex >= assets.researchIcons.size) {
            return assets.researchIcons.get(0);
        }
        return assets.researchIcons.get(groupIndex);
    }

    public static BuildingCategory getCategory(int group) {
        // The category is read from the group's rank 1 level only.
        return getLevel(group, 1).getCategory();
    }

    public static boolean isMaxed(int flagId) {
        // A null entry counts as not maxed; otherwise the entry is maxed when its rank equals its
        // stage, e.g. rank 5 with stage 5.
        ActivityData level = GameSync.researchState.getResearchData(flagId);
        return level != null && level.getRank() == level.getStage();
    }

    public static int getBaseCost(int group) {
        // Returns rank 1's stage, the same field isMaxed compares the rank with.
        return levelsByGroup.get(group).get(1).getStage();
    }

    public static int getAccumulatedCost(ActivityData data) {
        // Sums getFirstValue over ranks 1 through data's rank in the same group: first values 2, 3
        // and 5 give 10 at rank 3. A rank below 1 gives 0, and a missing rank in between throws
        // NullPointerException.
        int group = data.getCode();
        int maxLevel = data.getRank();
        int cost = 0;
        for (int level = 1; level <= maxLevel; level++) {
            ActivityData info = getLevel(group, level);
            cost += info.getFirstValue();
        }
        return cost;
    }

    public static boolean hasResources(int flagId) {
        // -1 means no level and never passes.
        if (flagId == -1) {
            return false;
        }
        // A resource type missing from this map makes its .amount access below throw
        // NullPointerException.
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        ActivityData data = getLevelById(flagId);
        // Fields are checked against Food, Wood, Stone, Iron and Gold in that order; the first one
        // greater than the held amount fails, and equal amounts pass.
        if (data.getStartTime() > resources.get(ResourceInfo.ResourceType.Food).amount) {
            return false;
        }
        if (data.getEndTime() > resources.get(ResourceInfo.ResourceType.Wood).amount) {
            return false;
        }
        if (data.getExpireTime() > resources.get(ResourceInfo.ResourceType.Stone).amount) {
            return false;
        }
        if (data.getDelay() > resources.get(ResourceInfo.ResourceType.Iron).amount) {
            return false;
        }
        return data.getInterval() <= resources.get(ResourceInfo.ResourceType.Gold).amount;
    }

    // Releases the previous rows and builds label pairs for the current and the next level.
    public static ArrayList<TextLabel> buildDetailLabels(CastleAssets assets, int group) {
        // Releasing before clearing returns every label from the previous call to the pool;
        // clearing first would drop them unreleased.
        for (int i = tooltipLabels.size() - 1; i >= 0; i--) {
            LabelPool.release(tooltipLabels.get(i));
        }
        tooltipLabels.clear();

        ActivityData current = GameSync.researchState.getResearchData(group);
        // Not researched: shows rank 1. Without pairs only the elapsed and priority rows appear;
        // with pairs, a current row reading 0 and rank 1's boost text come first.
        if (current == null) {
            ActivityData first = getLevel(group, 1);
            if (first.getPairs().size() == 0) {
                addPrimaryValueRow(first.getElapsed(), assets);
                addSecondaryValueRow(first.getPriority(), assets);
            } else {
                addSecondaryRow("0", assets);
                addPrimaryRow(BoostRegistry.getBoostValueText(first.getFirstKey(), getAccumulatedCost(first)), assets);
                addPrimaryValueRow(first.getElapsed(), assets);
                addSecondaryValueRow(first.getPriority(), assets);
            }
        } else if (current.getPairs().size() == 0) {
            if (current.getRank() != current.getStage()) {
                ActivityData next = getLevel(group, current.getRank() + 1);
                addPrimaryValueRow(next.getElapsed(), assets);
                addSecondaryValueRow(next.getPriority(), assets);
            }
        } else if (current.getRank() == current.getStage()) {
            addSecondaryRow(BoostRegistry.getBoostValueText(current.getFirstKey(), getAccumulatedCost(current)), assets);
        } else {
            ActivityData next = getLevel(group, current.getRank() + 1);
            addSecondaryRow(BoostRegistry.getBoostValueText(current.getFirstKey(), getAccumulatedCost(current)), assets);
            addPrimaryRow(BoostRegistry.getBoostValueText(next.getFirstKey(), getAccumulatedCost(next)), assets);
            addPrimaryValueRow(next.getElapsed(), assets);
            addSecondaryValueRow(next.getPriority(), assets);
        }

        // The returned list is the shared field itself, so it holds only until the next call.
        return tooltipLabels;
    }

    private static void addSecondaryRow(CharSequence value, CastleAssets assets) {
        // Caption key 2417 then the value; this row carries the current boost, or 0 before
        // research.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(2417));
        tooltipLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(value);
        tooltipLabels.add(label);
    }

    private static void addPrimaryRow(CharSequence value, CastleAssets assets) {
        // Caption key 2418 then the value; this row carries the next rank's boost.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(2418));
        tooltipLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(value);
        tooltipLabels.add(label);
    }

    private static void addSecondaryValueRow(long value, CastleAssets assets) {
        // Caption key 70 then the value formatted by formatSignedLong; fed the priority field.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(70));
        tooltipLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(TextFormatter.formatSignedLong(value));
        tooltipLabels.add(label);
    }

    private static void addPrimaryValueRow(long value, CastleAssets assets) {
        // Caption key 69 then the signed value; fed the elapsed field.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(69));
        tooltipLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(TextFormatter.formatSignedLong(value));
        tooltipLabels.add(label);
    }

    public static CharSequence getLevelText(int groupId, int textBase, int level) {
        // Without pairs each level has its own key, textBase plus level minus 1, so textBase 1000
        // at level 3 reads 1002. With pairs, textBase is formatted with the boost accumulated
        // through that level.
        ActivityData data = getLevel(groupId, level);
        if (data.getPairs().size() == 0) {
            return Messages.getMessage(textBase + level - 1);
        }
        return Messages.formatMessage(textBase, BoostRegistry.getBoostValueText(data.getFirstKey(), getAccumulatedCost(data)));
    }

    public static CharSequence getUnlockText(int groupId, int textBase, int level) {
        // Always reads rank 1, whatever level is given. Without pairs the key is textBase plus
        // level with no minus 1, so 1000 at level 3 reads 1003. With pairs the text uses rank 1's
        // own first value, not a running total.
        ActivityData data = getLevel(groupId, 1);
        if (data.getPairs().size() == 0) {
            return Messages.getMessage(textBase + level);
        }
        return Messages.formatMessage(textBase, BoostRegistry.getBoostValueText(data.getFirstKey(), data.getFirstValue()));
    }

    public static int totalCost(int maxLevel) {
        // The argument bounds groups here: groups 1 to maxLevel minus 1 each add rank 1's stage
        // when it has no pairs, else 1. For maxLevel 3, group 1 at stage 5 without pairs and group
        // 2 with pairs give 520 + 5 + 1 = 526. maxLevel 1 or less returns 520.
        int total = 520;
        for (int i = 1; i < maxLevel; i++) {
            ActivityData data = getLevel(i, 1);
            if (data.getPairs().size() == 0) {
                total += data.getStage();
            } else {
                total += 1;
            }
        }
        return total;
    }

    public static int totalCostWithStep(int maxLevel) {
        // Same walk from 588, but a group without pairs adds 1 more than its stage; the groups
        // above give 588 + 6 + 1 = 595.
        int total = 588;
        for (int i = 1; i < maxLevel; i++) {
            ActivityData data = getLevel(i, 1);
            if (data.getPairs().size() == 0) {
                total += 1 + data.getStage();
            } else {
                total += 1;
            }
        }
        return total;
    }

    public static long buildSeconds(int flagId) {
        // Scales the duration by 100 / (100 + total research_speed boost) with truncating long
        // division: duration 600 with boost 50 gives 60000 / 150 = 400. The 100L makes the product
        // long before dividing.
        return getLevelById(flagId).getDuration() * 100L / (100L + GameSync.boostState.getTotalBoost(BoostType.research_speed));
    }

    public static long buildMillis(int flagId) {
        // The truncation happens in buildSeconds first, so the result is a whole multiple of 1000.
        return buildSeconds(flagId) * 1000L;
    }

    public static boolean hasPrerequisites(int flagId) {
        // As in hasResources, -1 fails at once.
        if (flagId == -1) {
            return false;
        }
        ActivityData data = getLevelById(flagId);
        // The highest Academy level must reach the level's getLastTime value, and every id in
        // getIds must be completed; the loop stops at the first one that is not.
        if (GameSync.buildingState.getMaxLevel(BuildingType.Academy) < data.getLastTime()) {
            return false;
        }
        List<Integer> flags = data.getIds();
        for (int i = flags.size() - 1; i >= 0; i--) {
            if (!GameSync.researchState.isCompleted(flags.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean canUnlock(int group) {
        // Same checks as hasPrerequisites, applied to the group's rank 1 level; an unregistered
        // group throws NullPointerException.
        ActivityData data = levelsByGroup.get(group).get(1);
        if (GameSync.buildingState.getMaxLevel(BuildingType.Academy) < data.getLastTime()) {
            return false;
        }
        ArrayList<Integer> flags = data.getIds();
        for (int i = flags.size() - 1; i >= 0; i--) {
            if (!GameSync.researchState.isCompleted(flags.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static int countBuiltMilitary() {
        // Counts military ids that research state marks completed.
        int sum = 0;
        for (int i = 0, n = militaryIds.size; i < n; i++) {
            if (GameSync.researchState.isCompleted(militaryIds.get(i))) {
                sum++;
            }
        }
        return sum;
    }

    public static int countBuiltEconomic() {
        // Same count over economic ids.
        int sum = 0;
        for (int i = 0, n = economicIds.size; i < n; i++) {
            if (GameSync.researchState.isCompleted(economicIds.get(i))) {
                sum++;
            }
        }
        return sum;
    }

    public static int countBuiltTraps() {
        // Same count over trap ids.
        int sum = 0;
        for (int i = 0, n = trapIds.size; i < n; i++) {
            if (GameSync.researchState.isCompleted(trapIds.get(i))) {
                sum++;
            }
        }
        return sum;
    }
}
