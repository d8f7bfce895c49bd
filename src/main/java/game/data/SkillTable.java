/*
 * Holds static lookup tables for hero skills and checks them against the hero state in GameSync.
 * Loaders call clearSkills, clearDefs or clearInstances and then the matching register or add
 * method per row, filling a map by id and a map from group to level. canUnlock and
 * hasPrerequisites compare the hero's level and owned talents with a skill's goal and targets, and
 * the text and cost helpers walk levels from 1 upward. buildLabels refills one shared pooled label
 * list, handing the fireball skill to buildDetailLabels for rows drawn from map tiles.
 */
package game.data;

import app.city.GameSync;
import app.castle.assets.CastleAssets;
import app.config.table.EventConfig;
import app.config.table.Flag;
import app.config.table.MapTile;
import app.config.table.Quest;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.LabelPool;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static skill tables, keyed by id and by group and level, and helpers
 * that build the pooled tooltip label rows for a skill.
 */
public class SkillTable {

    /**
     * Each skill by id; a repeated id replaces the earlier entry.
     */
    public static HashMap<Integer, Quest> skillsById = new HashMap<>(128);
    /**
     * Group to a map from level, as returned by getTime, to the skill.
     */
    public static HashMap<Integer, HashMap<Integer, Quest>> skillsByGroup = new HashMap<>(128);
    /**
     * Labels from the last build, alternating caption and value; buildLabels releases them to
     * LabelPool before refilling.
     */
    protected static ArrayList<TextLabel> rowLabels = new ArrayList<>(8);
    /**
     * Flag rows appended by addInstance and emptied by clearInstances.
     */
    public static ArrayList<Flag> instances = new ArrayList<>(128);
    /**
     * One definition list per BuildingCategory2 constant, filled by registerDef.
     */
    public static ArrayList<EventConfig> economicDefs = new ArrayList<>(32);
    public static ArrayList<EventConfig> exploreDefs = new ArrayList<>(32);
    public static ArrayList<EventConfig> militaryDefs = new ArrayList<>(32);

    public static void clearSkills() {
        // Empties both skill maps only; definitions and instances stay.
        skillsById.clear();
        skillsByGroup.clear();
    }

    public static void registerSkill(Quest data) {
        // Registers under its id and, in its group's level map, under getTime; the first skill of
        // a group creates that map.
        skillsById.put(data.getId(), data);
        HashMap<Integer, Quest> group = skillsByGroup.get(data.getGroup());
        if (group == null) {
            group = new HashMap<>(16);
            skillsByGroup.put(data.getGroup(), group);
        }
        group.put(data.getTime(), data);
    }

    public static void clearDefs() {
        economicDefs.clear();
        exploreDefs.clear();
        militaryDefs.clear();
    }

    public static void registerDef(EventConfig data) {
        // Enum.valueOf throws IllegalArgumentException unless the name is exactly economic,
        // explore or military.
        switch (BuildingCategory2.valueOf(data.getName())) {
            case economic:
                economicDefs.add(data);
                break;
            case explore:
                exploreDefs.add(data);
                break;
            case military:
                militaryDefs.add(data);
                break;
        }
    }

    public static void clearInstances() {
        instances.clear();
    }

    public static void addInstance(Flag data) {
        instances.add(data);
    }

    public static Quest getSkill(int group, int level) {
        // An unregistered group throws NullPointerException; a missing level returns null.
        return skillsByGroup.get(group).get(level);
    }

    /**
     * Returns the running total of {@link Quest#getRewardValue()} from
     * level 1 through {@code data}'s current level.
     */
    public static int getAccumulatedCost(Quest data) {
        // Reward values 1, 2 and 4 at levels 1 to 3 give 7 for a level 3 skill; a level below 1
        // gives 0.
        int group = data.getGroup();
        int maxLevel = data.getTime();
        int cost = 0;
        for (int level = 1; level <= maxLevel; level++) {
            Quest info = getSkill(group, level);
            cost += info.getRewardValue();
        }
        return cost;
    }

    /**
     * Message for the {@code index}-th skill name; the keys start at 652.
     */
    public static CharSequence getName(int index) {
        // Index 3 reads key 654.
        return Messages.getMessage(index + 652 - 1);
    }

    public static CharSequence getDisplayName(int index) {
        return getName(index);
    }

    public static TextureAtlas.AtlasRegion getIcon(int index, CastleAssets assets) {
        // Index 1 takes icon 0; an index outside the icon list falls back to icon 0.
        int iconIndex = index - 1;
        if (iconIndex < 0 || iconIndex >= assets.skillIcons.size) {
            return assets.skillIcons.get(0);
        }
        return assets.skillIcons.get(iconIndex);
    }

    public static boolean isMaxed(int data) {
        // A null talent is not maxed; otherwise it is maxed when its level from getTime equals
        // getCount.
        Quest level = GameSync.heroState.getTalent(data);
        return level != null && level.getTime() == level.getCount();
    }

    public static int getBaseCost(int group) {
        // Returns level 1's getCount, the bound isMaxed compares a talent's level with.
        return skillsByGroup.get(group).get(1).getCount();
    }

    public static BuildingCategory2 getCategory(int groupId) {
        return getSkill(groupId, 1).getType();
    }

    public static boolean canUnlock(int data) {
        // The hero's level must reach level 1's goal and every target must already be an owned
        // talent; the first missing one fails.
        Quest info = skillsByGroup.get(data).get(1);
        if (GameSync.heroState.getLevel() < info.getGoal()) {
            return false;
        }
        ArrayList<Integer> flags = info.getTargets();
        for (int i = flags.size() - 1; i >= 0; i--) {
            if (!GameSync.heroState.hasTalent(flags.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static int totalSkillCost(int index) {
        // Groups 1 to index minus 1 each add 1 plus level 1's count when it has no rewards, else
        // 1. For index 3, group 1 at count 4 without rewards and group 2 with rewards give 726 + 5
        // + 1 = 732.
        int total = 726;
        for (int level = 1; level < index; level++) {
            Quest info = getSkill(level, 1);
            if (info.getRewards().size() == 0) {
                total += 1 + info.getCount();
            } else {
                total++;
            }
        }
        return total;
    }

    public static int totalSkillCostBase(int index) {
        // Same walk from 689 without the extra 1; the groups above give 689 + 4 + 1 = 694.
        int total = 689;
        for (int level = 1; level < index; level++) {
            Quest info = getSkill(level, 1);
            if (info.getRewards().size() == 0) {
                total += info.getCount();
            } else {
                total++;
            }
        }
        return total;
    }

    public static boolean hasPrerequisites(int index) {
        // -1 fails at once; other ids go through getSkillById, so this checks one specific skill
        // rather than a group's level 1 as canUnlock does.
        if (index == -1) {
            return false;
        }
        Quest data = getSkillById(index);
        if (GameSync.heroState.getLevel() < data.getGoal()) {
            return false;
        }
        List<Integer> flags = data.getTargets();
        for (int i = flags.size() - 1; i >= 0; i--) {
            if (!GameSync.heroState.hasTalent(flags.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static Quest getSkillById(int index) {
        return skillsById.get(index);
    }

    public static CharSequence getLevelText(int index, int baseKey, int level) {
        // Without rewards each level has its own key, baseKey plus level minus 1, so 900 at level
        // 2 reads 901. With rewards, baseKey is formatted with the reward accumulated through that
        // level.
        Quest data = getSkill(index, level);
        if (data.getRewards().size() == 0) {
            return Messages.getMessage(baseKey + level - 1);
        }
        return Messages.formatMessage(baseKey, BoostRegistry.getBoostValueText(data.getRewardId(), getAccumulatedCost(data)));
    }

    public static CharSequence getUnlockText(int index, int baseKey, int tier) {
        // Always reads level 1; without rewards the key is baseKey plus tier with no minus 1, and
        // with rewards the text uses level 1's own reward value, not a running total.
        Quest info = getSkill(index, 1);
        if (info.getRewards().size() == 0) {
            return Messages.getMessage(baseKey + tier);
        }
        return Messages.formatMessage(baseKey, BoostRegistry.getBoostValueText(info.getRewardId(), info.getRewardValue()));
    }

    public static CharSequence getCategoryName(BuildingCategory2 category) {
        // A null category throws NullPointerException at the switch.
        switch (category) {
            case economic:
                return Messages.getMessage(153);
            case explore:
                return Messages.getMessage(154);
            case military:
                return Messages.getMessage(155);
            default:
                return "";
        }
    }

    public static ArrayList<TextLabel> buildLabels(CastleAssets assets, int index) {
        // Releasing before clearing returns every label from the last call to the pool.
        for (int i = rowLabels.size() - 1; i >= 0; i--) {
            LabelPool.release(rowLabels.get(i));
        }
        rowLabels.clear();

        // The fireball skill shows its level table values instead of reward rows.
        if (getSkill(index, 1).getName().equals("action_skill_fireball")) {
            // This early return comes after the old rows are released, so buildDetailLabels starts
            // from an empty list.
            return buildDetailLabels(assets, index);
        }

        // Remaining cases: not learned, learned without rewards, maxed, and between levels.
        Quest data = GameSync.heroState.getTalent(index);
        if (data == null) {
            // Not learned: no rows when level 1 has no rewards, else a current row reading 0 and
            // level 1's accumulated reward.
            Quest next = getSkill(index, 1);
            if (next.getRewards().size() == 0) {
                return rowLabels;
            }
            addPrimaryRow("0", assets);
            addSecondaryRow(BoostRegistry.getBoostValueText(next.getRewardId(), getAccumulatedCost(next)), assets);
        } else if (data.getRewards().size() == 0) {
            // no rewards
        } else if (data.getTime() == data.getCount()) {
            // Maxed: only the current accumulated reward.
            addPrimaryRow(BoostRegistry.getBoostValueText(data.getRewardId(), getAccumulatedCost(data)), assets);
        } else {
            // Between levels: the current accumulated reward, then the next level's; level 2 shows
            // rows for levels 2 and 3.
            Quest next = getSkill(index, data.getTime() + 1);
            addPrimaryRow(BoostRegistry.getBoostValueText(data.getRewardId(), getAccumulatedCost(data)), assets);
            addSecondaryRow(BoostRegistry.getBoostValueText(next.getRewardId(), getAccumulatedCost(next)), assets);
        }

        return rowLabels;
    }

    public static ArrayList<TextLabel> buildDetailLabels(CastleAssets assets, int index) {
        // Adds rows without releasing any; through buildLabels the list is already empty, while a
        // direct call appends to the rows already held.
        Quest data = GameSync.heroState.getTalent(index);
        if (data == null) {
            // Not learned: the level 1 tile's width and height, formatted by formatPlusInt.
            MapTile mapTile = MapTile.byId.get(1);

            int cost = mapTile.width;
            addCostRow(TextFormatter.formatPlusInt(cost), assets);
            int effect = mapTile.height;
            addEffectRow(TextFormatter.formatPlusInt(effect), assets);
        } else if (data.getTime() == data.getCount()) {
            // Maxed: the current level's tile, formatted by formatInt.
            MapTile mapTile = MapTile.byId.get(data.getTime());

            int cost = mapTile.width;
            addCostRow(TextFormatter.formatInt(cost), assets);
            int effect = mapTile.height;
            addEffectRow(TextFormatter.formatInt(effect), assets);
        } else {
            // Between levels: the difference between the next and current level tiles, e.g. widths
            // 10 and 15 give 5; nextLevel minus 1 is the current level.
            int nextLevel = data.getTime() + 1;

            MapTile currentTile = MapTile.byId.get(nextLevel - 1);
            MapTile nextTile = MapTile.byId.get(nextLevel);

            int cost = nextTile.width - currentTile.width;
            addCostRow(TextFormatter.formatPlusInt(cost), assets);
            int effect = nextTile.height - currentTile.height;
            addEffectRow(TextFormatter.formatPlusInt(effect), assets);
        }

        return rowLabels;
    }

    private static void addSecondaryRow(CharSequence value, CastleAssets assets) {
        // Caption key 2418 then the value; buildLabels puts the next level's reward here.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(2418));
        rowLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(value);
        rowLabels.add(label);
    }

    private static void addPrimaryRow(CharSequence value, CastleAssets assets) {
        // Caption key 2417 then the value; used for the current reward, including the 0 shown
        // before learning.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(2417));
        rowLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(value);
        rowLabels.add(label);
    }

    private static void addEffectRow(CharSequence value, CastleAssets assets) {
        // Caption key 2638 then the value; filled with tile height values.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(2638));
        rowLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(value);
        rowLabels.add(label);
    }

    private static void addCostRow(CharSequence value, CastleAssets assets) {
        // Caption key 2637 then the value; filled with tile width values.
        TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(Messages.getMessage(2637));
        rowLabels.add(label);
        label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
        label.setFontScale(0.6f);
        label.setText(value);
        rowLabels.add(label);
    }
}
