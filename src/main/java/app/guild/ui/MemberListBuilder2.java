/*
 * Fills a list panel's root with a storehouse level table: a title row, a three-column header,
 * then one row per level from 1 to the building's max level showing the level, its protected base
 * and its store base. Rows come from listPanel.obtainRow with increasing indexes, and the row
 * matching the store's current level is highlighted. The selected building must be a
 * StoreHouseBuilding, or the cast throws.
 */
package app.guild.ui;

import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor2;
import game.ui.building.StoreHouseBuilding;

public class MemberListBuilder2 extends ViewBinder {
    private final int width;
    private final int rowHeight;

    public MemberListBuilder2() {
        this.width = 670;
        this.rowHeight = 30;
    }

    @Override
    public void bind(ListPanel listPanel, BuildingActor2 selectedBuilding, ScalableGroup root) {

        StoreHouseBuilding actor = (StoreHouseBuilding) selectedBuilding;
        app.building.StoreHouseBuilding interactionManager = actor.updateBoundsInStage();
        // The table is rebuilt on each bind; root.clear only detaches the previous rows.
        root.clear();
        float rowTop = -6f;
        int rowIndex = 0;

        InfoRow titleRow = listPanel.obtainRow(rowIndex++);
        root.addActor(titleRow);
        titleRow.setLabelScale(0.7f);
        titleRow.setVisibleLabels(1);
        titleRow.setNormal();
        titleRow.setSize(width, rowHeight);
        rowTop -= rowHeight;
        titleRow.setPosition(0f, rowTop);
        titleRow.titleLabel.setText(Messages.getMessage(74));
        titleRow.titleLabel.setAlignment(Align.center);
        // A label y of rowHeight - 24 = 6 lifts the text inside the title row; the header and
        // level rows use 4 and 2.
        float titleY = rowHeight - 24f;
        titleRow.titleLabel.setBounds(0f, titleY, width, rowHeight);

        InfoRow headerRow = listPanel.obtainRow(rowIndex++);
        root.addActor(headerRow);
        headerRow.setVisibleLabels(3);
        headerRow.setLabelScale(0.6f);
        headerRow.setFrameVisible(false);
        headerRow.setSize(width, rowHeight);
        rowTop -= rowHeight;
        headerRow.setPosition(0f, rowTop);
        headerRow.titleLabel.setText(Messages.getMessage(75));
        headerRow.titleLabel.setAlignment(Align.center);
        titleY = rowHeight - 26f;
        // width is an int, so 670 / 3 is integer division and gives 223; the three columns span
        // 669 units, each starting at the previous label's right edge.
        float columnWidth = width / 3;
        headerRow.titleLabel.setBounds(0f, titleY, columnWidth, rowHeight);
        headerRow.valueLabel.setText(Messages.getMessage(89));
        headerRow.valueLabel.setAlignment(Align.center);
        headerRow.valueLabel.setBounds(headerRow.titleLabel.getRight(), titleY, columnWidth, rowHeight);
        headerRow.costLabel.setText(Messages.getMessage(2933));
        headerRow.costLabel.setAlignment(Align.center);
        headerRow.costLabel.setBounds(headerRow.valueLabel.getRight(), titleY, columnWidth, rowHeight);

        // The level is compared against 1-based level numbers.
        int storeLevel = actor.getEventTracker().getLevel();
        int levelCount = interactionManager.getMaxLevel();
        // A max level of 0 leaves only the title and header rows.
        for (int levelIndex = 0; levelIndex < levelCount; ++levelIndex) {
            rowTop -= rowHeight;

            final InfoRow levelRow = listPanel.obtainRow(rowIndex++);
            root.addActor(levelRow);
            int storeLevelIndex = levelIndex + 1;
            if (storeLevelIndex == storeLevel) {
                levelRow.setHighlighted();
            }
            levelRow.setVisibleLabels(3);
            levelRow.setAlternating(levelIndex);
            levelRow.setSize(width, rowHeight);
            levelRow.setPosition(0f, rowTop);

            levelRow.titleLabel.setText(TextFormatter.clearedBuilder().append(storeLevelIndex));
            levelRow.titleLabel.setAlignment(Align.center);
            titleY = rowHeight - 28f;
            levelRow.titleLabel.setBounds(0f, titleY, columnWidth, rowHeight);
            levelRow.valueLabel.setText(TextFormatter.clearedBuilder().append(interactionManager.getStoreProtectedBase(storeLevelIndex)));
            levelRow.valueLabel.setAlignment(Align.center);
            levelRow.valueLabel.setBounds(levelRow.titleLabel.getRight(), titleY, columnWidth, rowHeight);
            levelRow.costLabel.setText(TextFormatter.clearedBuilder().append(interactionManager.getStoreBase(storeLevelIndex)));
            levelRow.costLabel.setAlignment(Align.center);
            levelRow.costLabel.setBounds(levelRow.valueLabel.getRight(), titleY, columnWidth, rowHeight);
        }

        // Rows were stacked down from -6: title at -36, header at -66, levels from -96. With 10
        // levels the last row is at -366, so the offset is 372, above the 340 minimum; children
        // move up 372 and root sits at y -32, which lets it scroll. With 5 levels the offset would
        // be 222 and is raised to 340.
        float totalHeight = 340f;
        float offset = 0f - (rowTop - 6f);
        if (offset <= totalHeight) {
            offset = totalHeight;
        }

        Array<Actor> children = root.getChildren();
        for (int index = children.size - 1; index >= 0; --index) {
            Actor child = children.get(index);
            child.moveBy(0f, offset);
        }

        float rootHeight = totalHeight - offset;
        root.setBounds(0f, rootHeight, width, offset);
    }
}
