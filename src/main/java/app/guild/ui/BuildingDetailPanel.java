/*
 * Binds a building actor, treated as a BarracksPanel, into a fixed-height level table. The table
 * has a title row, a two-column heading, then one 30-pixel row per level up to the wall
 * definition's maximum, each showing the level number and wallDef.getWallBonus for it. The row for
 * the actor's current level is highlighted. Rows stack downward from y = -66 and are then all
 * shifted up by the final height, with the group's top edge held at y = 340.
 */
package app.guild.ui;

import app.building.Wall;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BarracksPanel;
import game.ui.building.BuildingActor2;

public class BuildingDetailPanel extends ViewBinder
{
    private final int width  = 670;
    private final int height = 30;

    @Override
    public void bind(ListPanel listPanel, BuildingActor2 rawActor, ScalableGroup contentArea)
    {
        // The cast throws ClassCastException if bind is handed any other actor type.
        BarracksPanel barracksBuilding = (BarracksPanel) rawActor;
        // Both the level count and the per-level values come from this definition.
        Wall wallDef = barracksBuilding.updateBoundsInStage();
        contentArea.clear();

        InfoRow headerRow = listPanel.obtainRow(0);
        contentArea.addActor(headerRow);
        // Label scale is set on the whole row here instead of per label.
        headerRow.setLabelScale(0.7f);
        headerRow.setVisibleLabels(1);
        headerRow.setNormal();
        headerRow.setSize((float) width, (float) height);
        headerRow.setPosition(0.0f, -36.0f);
        headerRow.titleLabel.setText(Messages.getMessage(74));
        headerRow.titleLabel.setAlignment(1);
        headerRow.titleLabel.setBounds(0.0f, 6.0f, (float) width, (float) height);

        InfoRow columnHeaderRow = listPanel.obtainRow(1);
        contentArea.addActor(columnHeaderRow);
        columnHeaderRow.setLabelScale(0.6f);
        columnHeaderRow.setVisibleLabels(2);
        columnHeaderRow.setFrameVisible(false);
        columnHeaderRow.setSize((float) width, (float) height);
        columnHeaderRow.setPosition(0.0f, -66.0f);
        columnHeaderRow.titleLabel.setText(Messages.getMessage(75));
        columnHeaderRow.titleLabel.setAlignment(1);
        columnHeaderRow.titleLabel.setBounds(0.0f, 4.0f, 335.0f, (float) height);
        columnHeaderRow.valueLabel.setText(Messages.getMessage(77));
        columnHeaderRow.valueLabel.setAlignment(1);
        // The second column starts at the first's right edge, 335, so the two equal halves span
        // the 670-pixel width.
        columnHeaderRow.valueLabel.setBounds(columnHeaderRow.titleLabel.getRight(), 4.0f, 335.0f, (float) height);

        // Compared with 1-based level numbers below, so a level of 0 or one above the maximum
        // highlights nothing.
        int currentLevel = barracksBuilding.getEventTracker().getLevel();
        int maxLevel = wallDef.getMaxLevel();

        int rowIdx = 2;
        float yPos = -66.0f;

        int level = 0;
        while (level < maxLevel)
        {
            // Decremented before placing, so yPos is each row's bottom and the first data row sits
            // at -96, directly under the heading.
            yPos -= 30.0f;
            InfoRow dataRow = listPanel.obtainRow(rowIdx++);
            contentArea.addActor(dataRow);
            if (level + 1 == currentLevel)
            {
                dataRow.setHighlighted();
            }
            dataRow.setVisibleLabels(2);
            dataRow.setAlternating(level);
            dataRow.setSize((float) width, (float) height);
            dataRow.setPosition(0.0f, yPos);
            dataRow.titleLabel.setText(TextFormatter.clearedBuilder().append(level + 1));
            dataRow.titleLabel.setAlignment(1);
            dataRow.titleLabel.setBounds(0.0f, 2.0f, 335.0f, (float) height);
            dataRow.valueLabel.setText(TextFormatter.clearedBuilder().append(wallDef.getWallBonus(level + 1)));
            dataRow.valueLabel.setAlignment(1);
            dataRow.valueLabel.setBounds(dataRow.titleLabel.getRight(), 2.0f, 335.0f, (float) height);
            ++level;
        }
        // For example, 10 levels end at yPos = -366, giving 372, while 8 levels give 312, which is
        // raised to 340.
        float totalHeight = 0.0f - (yPos - 6.0f);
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
        // A height of 372 puts the group at y = -32, keeping its top at 340.
        contentArea.setBounds(0.0f, 340.0f - totalHeight, (float) width, totalHeight);
    }
}
