/*
 * Registers TaskData upgrades and formats their texts. Each registration puts the record into
 * ItemRegistry.itemsById under getCode and into a two-level map keyed first by getSortOrder, then
 * by getProgress, which getNextUpgrade steps through one progress level at a time. clearCache
 * removes Gem-typed items from ItemRegistry and empties both maps here. Descriptions are built in
 * one shared StringBuilder that every call overwrites.
 */
package game.data;

import app.castle.assets.CastleAssets;
import app.config.table.BoostInfo2;
import app.config.table.TaskData;
import app.i18n.Messages;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class UpgradeCache {
    public static HashMap<Integer, Integer> upgradesById = new HashMap<Integer, Integer>();
    /**
     * Outer key is getSortOrder, inner key is getProgress; a repeated pair replaces the earlier
     * record.
     */
    public static HashMap<Integer, HashMap<Integer, TaskData>> upgradesByLevel = new HashMap<Integer, HashMap<Integer, TaskData>>(32);

    static com.badlogic.gdx.utils.StringBuilder descriptionBuilder = new com.badlogic.gdx.utils.StringBuilder();

    public static void clearCache() {
        ItemRegistry.removeItemsOfType(ItemInfo.ItemType.Gem);
        upgradesByLevel.clear();
        upgradesById.clear();
    }

    public static CharSequence getUpgradeName(TaskData upgradeData) {
        // The 1-based sort order picks the message, so order 1 uses 777, and the built bonus
        // description fills its placeholder.
        return Messages.formatMessage(upgradeData.getSortOrder() + 778 - 1, buildUpgradeDescription(upgradeData));
    }

    public static CharSequence getUpgradeLevelText(TaskData upgradeData) {
        return Messages.formatMessage(2469, getUpgradeTitleText(upgradeData.getSortOrder()), upgradeData.getProgress());
    }

    public static TaskData getNextUpgrade(TaskData upgradeData) {
        // Returns null when no record exists at progress + 1, and throws if the sort order was
        // never registered.
        return upgradesByLevel.get(upgradeData.getSortOrder()).get(upgradeData.getProgress() + 1);
    }

    public static void registerUpgrade(TaskData upgradeData) {
        // Writes into ItemRegistry's map, so a record already stored under the same code is
        // replaced.
        ItemRegistry.itemsById.put(upgradeData.getCode(), upgradeData);

        HashMap<Integer, TaskData> levelsMap = upgradesByLevel.get(upgradeData.getSortOrder());
        if (levelsMap == null) {
            levelsMap = new HashMap<Integer, TaskData>(4);
            upgradesByLevel.put(upgradeData.getSortOrder(), levelsMap);
        }
        levelsMap.put(upgradeData.getProgress(), upgradeData);
    }

    public static TextureAtlas.AtlasRegion findUpgradeRegion(int classType, int itemSlot, CastleAssets assets) {
        // Four regions per class type
        int atlasRegionID = (classType - 1) * 4 + itemSlot - 1;
        // Example: class 2, slot 3 gives 1 * 4 + 2 = 6; results outside the array fall back to
        // region 0.
        if (atlasRegionID >= 0 && atlasRegionID < assets.gemIcons.size)
            return assets.gemIcons.get(atlasRegionID);
        else return assets.gemIcons.get(0);
    }

    public static CharSequence getUpgradeTitleText(int upgradeTitleId) {
        return Messages.getMessage(upgradeTitleId + 763 - 1);
    }

    public static com.badlogic.gdx.utils.StringBuilder buildUpgradeDescription(TaskData upgradeData) {
        descriptionBuilder.setLength(0);
        ArrayList<SimpleEntry<Integer, Integer>> bonuses = upgradeData.getConditions();
        for (int i = 0, n = bonuses.size(); i < n; i++) {
            SimpleEntry<Integer, Integer> bonus = bonuses.get(i);
            BoostInfo2 bonusData = BoostRegistry.getBoostById(bonus.getKey());
            descriptionBuilder
                    .append(Messages.formatMessage(1267, BoostRegistry.getBoostLabel(bonusData.getDuration())))
                    .append(" ")
                    .append(BoostRegistry.formatValue(bonusData.getRange(), bonus.getValue()));
            // Lines are separated by newlines, with none after the last; each label is wrapped in
            // message 1267 before its value.
            if (i != n - 1) descriptionBuilder.append('\n');
        }
        return descriptionBuilder;
    }
}
