/*
 * Lays out a per-level table for one building inside contentArea. The table has a title row, a
 * two-column heading row, then one row per level whose right-hand text comes from
 * BuildingTable.getLevelText and wraps, so each row's height is measured rather than fixed. Rows
 * are taken from the ListPanel by consecutive index and stacked downward at negative y, while yPos
 * tracks the bottom edge. After the last row, the whole stack is shifted up by the final height
 * and the group is resized, so its top edge stays at y = 340 however many rows there are.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.ActivityData;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import game.data.BuildingTable;

public class ArmyInfoPanel2
{
    /**
     * Row width; the 100-pixel level column plus the 570-pixel text column fill it exactly.
     */
    private final int width  = 670;
    /**
     * Base row height; data rows grow in whole multiples of it.
     */
    private final int height = 30;

    public void buildPanel(ListPanel listPanel, int buildingId, ScalableGroup contentArea)
    {
        // Gap kept below the lowest row; it also lifts the title label 6 pixels inside its row.
        int bottomPadding = 6;
        contentArea.clear();

        // Indices 0 and 1 are the two heading rows; data rows continue from 2.
        InfoRow headerRow = listPanel.obtainRow(0);
        contentArea.addActor(headerRow);
        headerRow.setVisibleLabels(1);
        headerRow.setNormal();
        headerRow.setSize((float) width, (float) height);
        headerRow.setPosition(0.0f, -36.0f);
        headerRow.titleLabel.setText(Messages.getMessage(1331));
        headerRow.titleLabel.setFontScale(0.7f);
        headerRow.titleLabel.setAlignment(1);
        headerRow.titleLabel.setBounds(0.0f, (float) bottomPadding, (float) width, (float) height);

        InfoRow columnHeaderRow = listPanel.obtainRow(1);
        contentArea.addActor(columnHeaderRow);
        columnHeaderRow.setVisibleLabels(2);
        columnHeaderRow.setFrameVisible(false);
        columnHeaderRow.setSize((float) width, (float) height);
        columnHeaderRow.setPosition(0.0f, -66.0f);
        columnHeaderRow.titleLabel.setText(Messages.getMessage(1455));
        columnHeaderRow.titleLabel.setFontScale(0.7f);
        columnHeaderRow.titleLabel.setAlignment(1);
        columnHeaderRow.titleLabel.setBounds(0.0f, 4.0f, 100.0f, (float) height);
        columnHeaderRow.valueLabel.setText(Messages.getMessage(2416));
        columnHeaderRow.valueLabel.setFontScale(0.7f);
        columnHeaderRow.valueLabel.setAlignment(1);
        columnHeaderRow.valueLabel.setBounds(100.0f, 4.0f, 570.0f, (float) height);

        // May be null, in which case no row is highlighted.
        ActivityData upgradeInfo = GameSync.researchState.getResearchData(buildingId);
        int baseCost = BuildingTable.totalCost(buildingId);
        // The loop count is read from BuildingTable.getBaseCost; a count of zero or less yields no
        // data rows, leaving a 72-pixel stack that is then raised to the 340 minimum.
        int maxLevel = BuildingTable.getBaseCost(buildingId);

        int rowIdx = 2;
        float yPos = -66.0f;

        int level = 0;
        while (level < maxLevel)
        {
            InfoRow dataRow = listPanel.obtainRow(rowIdx++);
            contentArea.addActor(dataRow);
            dataRow.setVisibleLabels(2);
            dataRow.setAlternating(level);
            // Marks the row whose 1-based level equals the rank reported for this building.
            if (upgradeInfo != null && level + 1 == upgradeInfo.getRank())
            {
                dataRow.setHighlighted();
            }
            dataRow.titleLabel.setText(TextFormatter.clearedBuilder().append(level + 1));
            dataRow.titleLabel.setFontScale(0.6f);
            dataRow.titleLabel.setAlignment(1);
            dataRow.valueLabel.setText(BuildingTable.getLevelText(buildingId, baseCost, level + 1));
            dataRow.valueLabel.setFontScale(0.6f);
            // Width and wrap must be set before getTextBounds is read below, so the measured
            // height is that of the text wrapped at 570 pixels.
            dataRow.valueLabel.setWidth(570.0f);
            dataRow.valueLabel.setAlignment(1);
            dataRow.valueLabel.setWrap(true);
            dataRow.valueLabel.setLineScale(0.8f);
            // wrapped text height rounded up to whole row heights
            int rowHeight = (int) ((dataRow.valueLabel.getTextBounds().height + (float) height - 1.0f) / (float) height) * height;
            // For a text height of 45, (45 + 29) / 30 = 2.47 truncates to 2, giving 60; an empty
            // text measuring 0 gives a 0-height row. Subtracting before placing keeps yPos at each
            // row's bottom edge.
            yPos -= rowHeight;
            dataRow.titleLabel.setBounds(0.0f, 2.0f, 100.0f, (float) rowHeight);
            dataRow.valueLabel.setBounds(100.0f, 2.0f, 570.0f, (float) rowHeight);
            dataRow.setBounds(0.0f, yPos, (float) width, (float) rowHeight);
            ++level;
        }
        // Distance from y = 0 down to the lowest row plus padding; for example, 12 rows of 30 end
        // at yPos = -426 and give 432.
        float totalHeight = 0.0f - (yPos - bottomPadding);
        // Short lists are padded to the 340-pixel minimum, which leaves the spare space below the
        // rows after the shift.
        if (totalHeight <= 340.0f)
        {
            totalHeight = 340.0f;
        }
        // shift all rows up so the content starts at the top of the group
        Array children = contentArea.getChildren();
        int childIdx = children.size - 1;
        while (childIdx >= 0)
        {
            ((Actor) children.get(childIdx)).moveBy(0.0f, totalHeight);
            --childIdx;
        }
        // The group's y is lowered by any height above 340, so 432 puts it at -92 with its top
        // still at 340; the lowest row, moved to yPos + totalHeight, lands 6 pixels above the
        // group's bottom.
        contentArea.setBounds(0.0f, 340.0f - totalHeight, (float) width, totalHeight);
    }
}
