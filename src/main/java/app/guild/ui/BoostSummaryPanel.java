/*
 * Builds the scrollable content of a barracks summary tile, top to bottom: two header rows, one
 * row per unit type whose army total is nonzero, a totals row, a per-level table of capacity and
 * boost value, and one row per nonzero boost total. Every row is fetched from the owner with
 * owner.obtainRow using a rising index, so each row gets its own index. Rows are placed downward
 * in 30-unit steps from y = -66. At the end, every child is shifted up by the content height so
 * the content sits in positive coordinates inside the tile. The unit id list is built once by
 * getItemIds and cached in itemIds.
 */
package app.guild.ui;

import app.building.BarracksBuilding;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.BoostInfo2;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import game.army.units.BattleUtils;
import game.army.units.UnitCategory;
import game.data.BoostRegistry;
import game.ui.building.BarracksPanel2;
import game.ui.building.BuildingActor2;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.BoostType;

import java.util.ArrayList;

public class BoostSummaryPanel extends ViewBinder {
    /**
     * Only the boost types listed here can produce rows in the final section, and a type gets a
     * row only when its current total is nonzero.
     */
    private static final BoostType[] boostTypes = new BoostType[] {BoostType.all_def_per};
    /**
     * Null until getItemIds first runs; after that it holds the same cached list for the life of
     * the panel.
     */
    private ArrayList<Integer> itemIds;
    private final int panelWidth;
    private final int rowHeight;
    private final int labelHeight;
    private final int footerHeight;
    private final int buttonHeight;
    private final int columnWidth;

    public BoostSummaryPanel() {
        this.panelWidth = 670;
        this.rowHeight = 30;
        this.labelHeight = 30;
        this.footerHeight = 30;
        this.buttonHeight = 30;
        this.columnWidth = 223;
    }

    /**
     * Rebuilds the whole tile on each call. The cast requires buildingActor to be a
     * BarracksPanel2; any other actor throws ClassCastException here.
     */
    @Override
    public void bind(ListPanel owner, BuildingActor2 buildingActor, ScalableGroup tile) {
        BarracksPanel2 panel = (BarracksPanel2)buildingActor;
        BarracksBuilding building = panel.updateBoundsInStage();
        int maxLevel = building.getMaxLevel();
        BoostInfo2 boostInfo = null;

        // Takes the boost id from the key of the first entry of the first level, counting from 1,
        // that has a non-empty required-resource list. If no level has one, boostInfo stays null
        // and the level table later shows plain integers with an empty header cell.
        for(int i = 1; i <= maxLevel; ++i) {
            ArrayList<SimpleEntry<Integer, Integer>> ranges = building.getRequiredResources(i);
            if(ranges != null && ranges.size() > 0) {
                boostInfo = BoostRegistry.getBoostById(ranges.get(0).getKey().intValue());
                break;
            }
        }

        // Clearing first keeps repeated binds from stacking old rows under the new ones.
        tile.clear();

        InfoRow source = owner.obtainRow(0);
        tile.addActor(source);
        source.setLabelScale(0.7F);
        source.setVisibleLabels(1);
        source.setNormal();
        source.setSize(670.0F, 30.0F);
        source.setPosition(0.0F, -36.0F);
        source.titleLabel.setText(Messages.getMessage(78));
        source.titleLabel.setAlignment(1);
        source.titleLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);
        InfoRow count = owner.obtainRow(1);
        tile.addActor(count);
        count.setLabelScale(0.6F);
        count.setVisibleLabels(2);
        count.setFrameVisible(false);
        count.setSize(670.0F, 30.0F);
        count.setPosition(0.0F, -66.0F);
        count.titleLabel.setText(Messages.getMessage(79));
        count.titleLabel.setAlignment(1);
        count.titleLabel.setBounds(0.0F, 4.0F, 335.0F, 30.0F);
        count.valueLabel.setText(Messages.getMessage(80));
        count.valueLabel.setAlignment(1);
        // Placing the value at the title's right edge (335) splits the 670-wide row into two equal
        // columns.
        count.valueLabel.setBounds(count.titleLabel.getRight(), 4.0F, 335.0F, 30.0F);
        // Called for its side effect of filling itemIds, which the next line reads.
        this.getItemIds();
        int totalCost = this.itemIds.size();
        long totalGold = 0L;
        long totalUnits = 0L;
        int altIndex = 0;
        // Indices 0 and 1 are taken by the two header rows. Every later obtainRow post-increments
        // this counter, so no index is reused within one bind.
        int rowCount = 2;
        // Tracks the y of the last placed row. Each new row subtracts 30 before it is placed, so
        // the first unit row lands at -96.
        float localY = -66.0F;
        int cost = 0;

        while(cost < totalCost) {
            int id = this.itemIds.get(cost).intValue();
            long baseCost = GameSync.militaryState.getArmyTotal(id);
            long boostedCost = BattleUtils.payCost(id, baseCost);
            // Units with a zero army total get no row, and altIndex does not advance for them. The
            // shading of the rows that are shown therefore keeps alternating without gaps.
            if(baseCost != 0L) {
                localY -= 30.0F;
                InfoRow len = owner.obtainRow(rowCount++);
                tile.addActor(len);
                len.setVisibleLabels(2);
                len.setAlternating(altIndex++);
                len.setSize(670.0F, 30.0F);
                len.setPosition(0.0F, localY);
                CharSequence unitName = BattleUtils.getUnitName(true, id);
                len.titleLabel.setText(Messages.getMessage(83, unitName, Long.valueOf(baseCost)));
                len.titleLabel.setAlignment(1);
                len.titleLabel.setBounds(0.0F, 2.0F, 335.0F, 30.0F);
                len.valueLabel.setText(TextFormatter.clearedBuilder().append(boostedCost));
                len.valueLabel.setAlignment(1);
                len.valueLabel.setBounds(len.titleLabel.getRight(), 2.0F, 335.0F, 30.0F);
                // The two running totals feed the totals row below. They add the raw army total
                // and the payCost result respectively.
                totalGold += baseCost;
                totalUnits += boostedCost;
            }

            ++cost;
        }

        localY -= 30.0F;
        InfoRow unit = owner.obtainRow(rowCount++);
        tile.addActor(unit);
        unit.setVisibleLabels(2);
        // Uses altIndex without incrementing it, so the totals row continues the alternation right
        // after the last unit row.
        unit.setAlternating(altIndex);
        unit.setSize(670.0F, 30.0F);
        unit.setPosition(0.0F, localY);
        unit.titleLabel.setText(Messages.getMessage(81, totalGold));
        unit.titleLabel.setAlignment(1);
        unit.titleLabel.setBounds(0.0F, 2.0F, 335.0F, 30.0F);
        unit.valueLabel.setText(Messages.getMessage(82, totalUnits));
        unit.valueLabel.setAlignment(1);
        unit.valueLabel.setBounds(unit.titleLabel.getRight(), 2.0F, 335.0F, 30.0F);
        localY -= 30.0F;
        InfoRow lvl = owner.obtainRow(rowCount++);
        tile.addActor(lvl);
        lvl.setLabelScale(0.7F);
        lvl.setVisibleLabels(1);
        lvl.setNormal();
        lvl.setSize(670.0F, 30.0F);
        lvl.setPosition(0.0F, localY);
        lvl.titleLabel.setText(Messages.getMessage(74));
        lvl.titleLabel.setAlignment(1);
        lvl.titleLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);
        localY -= 30.0F;
        InfoRow effectiveLevel = owner.obtainRow(rowCount++);
        tile.addActor(effectiveLevel);
        effectiveLevel.setLabelScale(0.6F);
        effectiveLevel.setVisibleLabels(3);
        effectiveLevel.setFrameVisible(false);
        effectiveLevel.setSize(670.0F, 30.0F);
        effectiveLevel.setPosition(0.0F, localY);
        effectiveLevel.titleLabel.setText(Messages.getMessage(75));
        effectiveLevel.titleLabel.setAlignment(1);
        effectiveLevel.titleLabel.setBounds(0.0F, 4.0F, 223.0F, 30.0F);
        effectiveLevel.valueLabel.setText(Messages.getMessage(2459));
        effectiveLevel.valueLabel.setAlignment(1);
        effectiveLevel.valueLabel.setBounds(223.0F, 4.0F, 223.0F, 30.0F);
        // The third header cell shows the duration label of the boost found in the scan above, or
        // is left empty when no boost was found.
        effectiveLevel.costLabel.setText(boostInfo != null ? BoostRegistry.getBoostLabel(boostInfo.getDuration()) : "");
        effectiveLevel.costLabel.setAlignment(1);
        effectiveLevel.costLabel.setBounds(effectiveLevel.valueLabel.getRight(), 4.0F, 223.0F, 30.0F);
        int currentLevel = 0;
        // The tracker's level is 1-based, like lvl2. For example, if it returns 3, only the row
        // with currentLevel 2 is highlighted; if it returns 0, no row is.
        int entries = panel.getEventTracker().getLevel();
        int entryCount = building.getMaxLevel();

        while(currentLevel < entryCount) {
            localY -= 30.0F;
            InfoRow r = owner.obtainRow(rowCount++);
            tile.addActor(r);
            int lvl2 = currentLevel + 1;
            if(lvl2 == entries) {
                r.setHighlighted();
            }

            r.setVisibleLabels(3);
            r.setAlternating(currentLevel);
            r.setSize(670.0F, 30.0F);
            r.setPosition(0.0F, localY);
            r.titleLabel.setText(TextFormatter.formatInt(lvl2));
            r.titleLabel.setAlignment(1);
            r.titleLabel.setBounds(0.0F, 2.0F, 223.0F, 30.0F);
            long requiredUnits = building.getCapacity(lvl2);
            r.valueLabel.setText(TextFormatter.formatLong(requiredUnits));
            r.valueLabel.setAlignment(1);
            r.valueLabel.setBounds(223.0F, 2.0F, 223.0F, 30.0F);
            ArrayList<SimpleEntry<Integer, Integer>> boostRanges = building.getRequiredResources(lvl2);
            // Reads the value of this level's first required-resource entry, or 0 when the list is
            // empty. Unlike the scan above, there is no null check, so the building must return a
            // list for every level from 1 to its max.
            int boostValue = boostRanges.size() > 0 ? boostRanges.get(0).getValue().intValue() : 0;
            r.costLabel.setText(boostInfo != null ? BoostRegistry.formatValue(boostInfo.getRange(), boostValue)
                    : TextFormatter.formatInt(boostValue));
            r.costLabel.setAlignment(1);
            // Aligns to the header row's value column edge (223 + 223 = 446), so the boost column
            // lines up with its heading.
            r.costLabel.setBounds(effectiveLevel.valueLabel.getRight(), 2.0F, 223.0F, 30.0F);
            ++currentLevel;
        }

        localY -= 30.0F;
        InfoRow boostHeader = owner.obtainRow(rowCount++);
        tile.addActor(boostHeader);
        boostHeader.setLabelScale(0.7F);
        boostHeader.setVisibleLabels(1);
        boostHeader.setNormal();
        boostHeader.setSize(670.0F, 30.0F);
        boostHeader.setPosition(0.0F, localY);
        boostHeader.titleLabel.setText(Messages.getMessage(86));
        boostHeader.titleLabel.setAlignment(1);
        boostHeader.titleLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);
        // The boost rows pass index i + 1 to addBoostRow for shading. localY moves down only when
        // a row is actually added, so skipped types leave no gap.
        int len1 = boostTypes.length;

        for(int i = 0; i < len1; ++i) {
            BoostType boostType = boostTypes[i];
            long value = GameSync.boostState.getTotalBoost(boostType);
            if(value != 0L) {
                InfoRow boostRow = owner.obtainRow(rowCount++);
                CharSequence labelText = BoostRegistry.getBoostLabelByType(boostType);
                CharSequence valueText = BoostRegistry.getBoostValueTextByType(boostType, value);
                Color color = GameConfig.COLOR_MEADOW_GREEN;
                localY -= 30.0F;
                this.addBoostRow(tile, boostRow, i + 1, localY, labelText, valueText, color);
            }
        }

        // content height, at least the visible area
        float height;
        // Measures from 6 units below the lowest row's y up to 0. For example, localY = -400 gives
        // a height of 406, while short content below 340 is raised to 340 so it fills the visible
        // area.
        if((height = 0.0F - (localY - 6.0F)) <= 340.0F) {
            height = 340.0F;
        }

        Array children = tile.getChildren();

        // After this shift, the lowest row sits at y = localY + height, which is 6 when the height
        // was not raised, and the first header sits at height - 36.
        for(int i = children.size - 1; i >= 0; --i) {
            ((Actor) children.get(i)).moveBy(0.0F, height);
        }

        // Places the tile so that its top edge is always at 340. For example, a height of 406
        // gives y = -66, and the floor height of 340 gives y = 0.
        tile.setBounds(0.0F, 340.0F - height, 670.0F, height);
    }

    /**
     * Lays out a two-column row with an indented, left-aligned title (alignment 8). The value's
     * colour is written into the label's style object, which InfoRow.reset sets back to cream.
     */
    private void addBoostRow(ScalableGroup tile, InfoRow source, int index, float y, CharSequence label, CharSequence value, Color color) {
        tile.addActor(source);
        source.setVisibleLabels(2);
        source.setAlternating(index);
        source.setSize(670.0F, 30.0F);
        source.setPosition(0.0F, y);
        source.titleLabel.setText(label);
        source.titleLabel.setAlignment(8);
        source.titleLabel.setBounds(20.0F, 4.0F, 315.0F, 30.0F);
        source.valueLabel.setText(value);
        source.valueLabel.setAlignment(1);
        source.valueLabel.setBounds(source.titleLabel.getRight(), 4.0F, 335.0F, 30.0F);
        source.valueLabel.getStyle().fontColor = color;
    }

    /**
     * Builds the list on the first call only and returns the cached list afterwards. It holds 17
     * ids: Siege with argument 0, then Infantry, Ranged, Airforce and Siege for each argument from
     * 1 to 4. This order is the order of the unit rows in bind.
     */
    public ArrayList<Integer> getItemIds() {
        if(this.itemIds == null) {
            this.itemIds = new ArrayList(32);
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Siege, 0).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 1).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 1).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 1).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Siege, 1).getId()));

            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 2).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 2).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 2).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Siege, 2).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 3).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 3).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 3).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Siege, 3).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 4).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 4).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 4).getId()));
            this.itemIds.add(Integer.valueOf(BattleUtils.getUnitByCategory(UnitCategory.Siege, 4).getId()));
        }
        return itemIds;
    }

}
