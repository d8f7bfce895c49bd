/*
 * Fills a caller's ScalableGroup with military statistics built from pooled InfoRow actors. A
 * title and seven label/value rows read GameSync.militaryState, the Wall singleton and
 * BattleUtils. A second title and a three-column header follow, then one row for each unit id and
 * each tower kind whose count is positive. Rows are placed at falling negative y below 0. At the
 * end every child is moved up and the group is resized to fit the content, never shorter than
 * height. The two id lists are built on first use and kept on the instance.
 */
package app.guild.ui;

import app.building.Wall;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import game.army.units.BattleUtils;
import game.army.units.UnitCategory;
import game.army.units.UnitTier;

import java.util.ArrayList;

/**
 * Military statistics: a summary table followed by a troops table.
 */
public class ReportLayout {

    /** Order of unit-id. */
    private ArrayList<Integer> unitIds;

    /** Order of kind-id. Two kinds of units: normal troops and towers. */
    private ArrayList<Integer> kindIds;

    /**
     * Populates member information view.
     */
    public void populate(final CastleAssets assets, final ScalableGroup group, final float width, final float height) {
        // Summary rows split the width in half: the title starts 20 px in and fills the rest of
        // the left half, and the value is centred in the right half; for width 600 that is title x
        // 20 width 280, value x 300 width 300.
        final float halfWidth = width / 2;
        final float xTitle = 20;
        final float wTitle = halfWidth - 20;

        // Stays 0 through the fixed rows, which use literal offsets below it; all content is laid
        // out at negative y and lifted by the shift at the end.
        float y = 0;

        // Your military power title.
        {
            // Pools.obtain may hand back a reused row, so each block sets assets, scale, visible
            // labels, shading mode and bounds before filling the text.
            final InfoRow title = Pools.obtain(InfoRow.class);
            title.applyAssets(assets);
            title.setLabelScale(0.70f);
            title.setVisibleLabels(1);
            title.setNormal();
            // The title sits at -36 and each later fixed row 30 lower (-66, -96 and so on to
            // -306), so the rows touch and a 6 px margin is left above the title.
            title.setBounds(0, y - 36, width, 30);
            title.titleLabel.setText(Messages.getMessage(1518));
            title.titleLabel.setBounds(0, 8, width, 30);
            title.titleLabel.setAlignment(Align.center);
            group.addActor(title);
        }

        // Your military power.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            // The fixed rows take alternation indices 1 to 7 in order; the two title rows use
            // setNormal instead.
            row.setAlternating(1);
            row.setBounds(0, y - 66, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1519));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                // Each summary value is read once here, so the text is a snapshot taken when
                // populate runs.
                row.valueLabel.setText(TextFormatter.formatLong(GameSync.militaryState.getTotalTroops()));
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
                row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            }
            group.addActor(row);
        }

        // Wall defense.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            row.setAlternating(2);
            row.setBounds(0, y - 96, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1520));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                // Shows the traps against the total wall capacity.
                row.valueLabel.setText(TextFormatter.formatRatio(
                        GameSync.militaryState.getTrapTotal(),
                        Wall.getInstance().getTotalLevel()));
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
                row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            }
            group.addActor(row);
        }

        // Defenders.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            row.setAlternating(3);
            row.setBounds(0, y - 126, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1408));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                // Negated so the upkeep reads as a negative number, drawn in red.
                row.valueLabel.setText(TextFormatter.formatLong(-GameSync.militaryState.getFoodUpkeep()));
                row.valueLabel.getStyle().fontColor = Color.RED;
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
            }
            group.addActor(row);
        }

        // Armies out of the maximum.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            row.setAlternating(4);
            row.setBounds(0, y - 156, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1522));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                // Formatted from the current army count and its maximum, both read from
                // militaryState.
                row.valueLabel.setText(TextFormatter.formatFraction(GameSync.militaryState.getArmyCount(), GameSync.militaryState.getMaxArmyCount()));
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
                row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            }
            group.addActor(row);
        }

        // Troops per march.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            row.setAlternating(5);
            row.setBounds(0, y - 186, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1523));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                row.valueLabel.setText(TextFormatter.formatLong(GameSync.militaryState.getMaxTrapCount()));
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
                row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            }
            group.addActor(row);
        }

        // Load of a full march.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            row.setAlternating(6);
            row.setBounds(0, y - 216, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1524));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                // This value comes from BattleUtils rather than from militaryState.
                row.valueLabel.setText(TextFormatter.formatLong(BattleUtils.computeTotalCost()));
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
                row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            }
            group.addActor(row);
        }

        // March speed.
        {
            final InfoRow row = Pools.obtain(InfoRow.class);
            row.applyAssets(assets);
            row.setLabelScale(0.6f);
            row.setVisibleLabels(2);
            row.setAlternating(7);
            row.setBounds(0, y - 246, width, 30);
            {
                row.titleLabel.setText(Messages.getMessage(1525));
                row.titleLabel.setBounds(xTitle, 4, wTitle, 30);
                row.titleLabel.setAlignment(Align.left | Align.center);
                row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            }
            {
                row.valueLabel.setText(TextFormatter.formatLong(GameSync.militaryState.getMarchSpeed()));
                row.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
                row.valueLabel.setAlignment(Align.center);
                row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            }
            group.addActor(row);
        }

        // Your troopers title.
        {
            final InfoRow title = Pools.obtain(InfoRow.class);
            title.applyAssets(assets);
            title.setLabelScale(0.70f);
            title.setVisibleLabels(1);
            title.setNormal();
            title.setBounds(0, y - 276, width, 30);
            title.titleLabel.setText(Messages.getMessage(1526));
            title.titleLabel.setBounds(0, 8, width, 30);
            title.titleLabel.setAlignment(Align.center);
            group.addActor(title);
        }

        // Troops title.
        final float w3 = width / 3;
        final float x2 = 0 + w3;
        final float x3 = x2 + w3;
        {
            final InfoRow title = Pools.obtain(InfoRow.class);
            title.applyAssets(assets);
            title.setLabelScale(0.6f);
            title.setVisibleLabels(3);
            // The header row hides its frame and shows all three labels.
            title.setFrameVisible(false);
            title.setBounds(0, y - 306, width, 30);
            {
                title.titleLabel.setText(Messages.getMessage(1319));
                title.titleLabel.setBounds(0, 4, w3, 30);
                title.titleLabel.setAlignment(Align.center);
            }
            {
                title.valueLabel.setText(Messages.getMessage(1527));
                title.valueLabel.setBounds(x2, 4, w3, 30);
                title.valueLabel.setAlignment(Align.center);
            }
            {
                title.costLabel.setText(Messages.getMessage(1528));
                title.costLabel.setBounds(x3, 4, w3, 30);
                title.costLabel.setAlignment(Align.center);
            }
            group.addActor(title);
        }

        // Units.
        y -= 306;
        // Row alternation continues from the units into the towers.
        int index = 0;
        {
            final ArrayList<Integer> ids = getUnitIds();
            final int len = ids.size();
            for (int i = 0; i < len; i++) {
                final int id = ids.get(i);
                // Counts are read per id in getUnitIds order, which therefore sets the order of
                // the unit rows.
                final long n = GameSync.militaryState.getArmyTotal(id);
                // Non-positive counts are skipped before y or index change, so the table has no
                // empty rows and no break in alternation.
                if (n <= 0) {
                    continue;
                }
                y -= 30;

                final InfoRow row = Pools.obtain(InfoRow.class);
                row.applyAssets(assets);
                row.setLabelScale(0.6f);
                row.setVisibleLabels(3);
                // index is shared with the tower loop; with three unit rows shown, the first tower
                // row gets index 3.
                row.setAlternating(index++);
                row.setBounds(0, y, width, 30);
                {
                    row.titleLabel.setText(BattleUtils.getUnitName(true, id));
                    row.titleLabel.setBounds(0, 4, w3, 30);
                    row.titleLabel.setAlignment(Align.center);
                    row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
                }
                {
                    row.valueLabel.setText(TextFormatter.clearedBuilder().append(n));
                    row.valueLabel.setBounds(x2, 4, w3, 30);
                    row.valueLabel.setAlignment(Align.center);
                    row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                }
                {
                    // The third column shows BattleUtils.payCost for this id and its count.
                    final long cost = BattleUtils.payCost(id, n);
                    row.costLabel.setText(TextFormatter.clearedBuilder().append(cost));
                    row.costLabel.setBounds(x3, 4, w3, 30);
                    row.costLabel.setAlignment(Align.center);
                    row.costLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                }
                group.addActor(row);
            }
        }

        // Towers.
        {
            final ArrayList<Integer> kids = getKindIds();
            final int len = kids.size();
            for (int i = 0; i < len; i++) {
                final int id = kids.get(i);
                // Tower counts come from getTrapCountOfType, looked up by the kind ids in
                // getKindIds order.
                final long n = GameSync.militaryState.getTrapCountOfType(id);
                if (n <= 0) {
                    continue;
                }
                y -= 30;

                final InfoRow row = Pools.obtain(InfoRow.class);
                row.applyAssets(assets);
                row.setLabelScale(0.6f);
                row.setVisibleLabels(3);
                row.setAlternating(index++);
                row.setBounds(0, y, width, 30);
                {
                    // getUnitName gets false here, where the unit loop passes true.
                    row.titleLabel.setText(BattleUtils.getUnitName(false, id));
                    row.titleLabel.setBounds(0, 4, w3, 30);
                    row.titleLabel.setAlignment(Align.center);
                    row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
                }
                {
                    row.valueLabel.setText(TextFormatter.clearedBuilder().append(n));
                    row.valueLabel.setBounds(x2, 4, w3, 30);
                    row.valueLabel.setAlignment(Align.center);
                    row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                }
                {
                    // Tower rows always show a fixed "0" in the cost column.
                    row.costLabel.setText("0");
                    row.costLabel.setBounds(x3, 4, w3, 30);
                    row.costLabel.setAlignment(Align.center);
                    row.costLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                }
                group.addActor(row);
            }
        }

        // Shift layout.
        {
            // The lowest row's y less a 6 px margin gives the content height: with one unit row y
            // is -336, top is -342 and delta is 342; if height is 400, delta is raised to 400.
            final float top = y - 6;
            final float bottom = 0;
            float delta = bottom - top;
            if (delta <= height) {
                delta = height;
            }

            final Array<Actor> actors = group.getChildren();
            // Every child is lifted, including any that were in the group before this call; with
            // delta 342 the lowest row moves to 6 and the first title's top (-6) moves to 336,
            // leaving 6 px at both ends.
            for (int i = actors.size - 1; i >= 0; i--) {
                actors.get(i).moveBy(0, delta);
            }

            // When the content fits, delta equals height and the group sits at y 0; a taller group
            // gets a negative y so its top stays at height, e.g. delta 500 and height 400 give y
            // -100.
            group.setBounds(0, height - delta, width, delta);
        }
    }

    /**
     * Gets ordered list of units's id's.
     */
    public ArrayList<Integer> getKindIds() {
        // Built once: tier D1 with argument 1, then D2 to D4 for each argument 1 to 4, giving 13
        // ids in tower row order.
        if (kindIds == null) {
            kindIds = new ArrayList<Integer>(32);
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D1, 1).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D2, 1).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D3, 1).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D4, 1).getId());

            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D2, 2).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D3, 2).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D4, 2).getId());

            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D2, 3).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D3, 3).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D4, 3).getId());

            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D2, 4).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D3, 4).getId());
            kindIds.add(BattleUtils.getHeroByTier(UnitTier.D4, 4).getId());
        }
        return kindIds;
    }

    /**
     * Gets ordered list of units's id's.
     */
    public ArrayList<Integer> getUnitIds() {
        // Built once: Siege with argument 0, then Infantry, Ranged, Airforce and Siege for each
        // argument 1 to 4, giving 17 ids in unit row order.
        if (unitIds == null) {
            unitIds = new ArrayList<Integer>(32);
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Siege, 0).getId());

            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 1).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 1).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 1).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Siege, 1).getId());

            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 2).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 2).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 2).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Siege, 2).getId());

            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 3).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 3).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 3).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Siege, 3).getId());

            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Infantry, 4).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Ranged, 4).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Airforce, 4).getId());
            unitIds.add(BattleUtils.getUnitByCategory(UnitCategory.Siege, 4).getId());
        }
        return unitIds;
    }
}
