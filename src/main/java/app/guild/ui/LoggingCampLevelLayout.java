/*
 * Fills a scalable group with a table of logging-camp levels. The table has a header row, a
 * three-column caption row, then one row for each level from 1 to the building's maximum, showing
 * the level, getWoodPerLevel and getWoodBase. The building's current level is highlighted. Rows
 * are taken from the list panel by increasing index and are first laid out downward from y = -36
 * in 30-unit steps. Then every child is shifted up by the table height, and the group is placed so
 * its top lines up with a 340-unit area, with a height of at least 340.
 */
package app.guild.ui;

import game.ui.building.BuildingActor2;
import game.ui.building.LoggingCampBuilding;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class LoggingCampLevelLayout extends ViewBinder
{
    private final int rowWidth;
    private final int rowHeight;

    public LoggingCampLevelLayout() {
        this.rowWidth = 670;
        this.rowHeight = 30;
    }

    @Override
    public void bind(final ListPanel listPanel, final BuildingActor2 buildingActor, final ScalableGroup scalableGroup) {
        final LoggingCampBuilding base = (LoggingCampBuilding)buildingActor;
        final app.building.LoggingCampBuilding updateBoundsInStage = base.getLoggingCampData();
        // Clearing first removes actors left from an earlier bind, so binding again does not stack
        // a second table in the group.
        scalableGroup.clear();
        // n is the next row index to request, and n2/n3 track the y of the current row, stepping
        // down by 30 per row.
        int n = 0;
        float n2 = -36.0f;
        final InfoRow row = listPanel.obtainRow(n++);
        scalableGroup.addActor(row);
        row.setLabelScale(0.7f);
        row.setVisibleLabels(1);
        row.setNormal();
        row.setSize(670.0f, 30.0f);
        row.setPosition(0.0f, n2);
        row.titleLabel.setText(Messages.getMessage(74));
        row.titleLabel.setAlignment(1);
        row.titleLabel.setBounds(0.0f, 6.0f, 670.0f, 30.0f);
        final InfoRow row2 = listPanel.obtainRow(n++);
        scalableGroup.addActor(row2);
        row2.setVisibleLabels(3);
        row2.setLabelScale(0.6f);
        row2.setFrameVisible(false);
        row2.setSize(670.0f, 30.0f);
        float n3 = n2 - 30.0f;
        row2.setPosition(0.0f, n3);
        row2.titleLabel.setText(Messages.getMessage(75));
        row2.titleLabel.setAlignment(1);
        // Three 223-wide columns, chained with getRight, span 669 of the 670-unit row.
        row2.titleLabel.setBounds(0.0f, 4.0f, 223.0f, 30.0f);
        row2.valueLabel.setText(Messages.getMessage(76));
        row2.valueLabel.setAlignment(1);
        row2.valueLabel.setBounds(row2.titleLabel.getRight(), 4.0f, 223.0f, 30.0f);
        row2.costLabel.setText(Messages.getMessage(77));
        row2.costLabel.setAlignment(1);
        row2.costLabel.setBounds(row2.valueLabel.getRight(), 4.0f, 223.0f, 30.0f);
        final int w = base.getEventTracker().getLevel();
        for (int maxLevel = updateBoundsInStage.getMaxLevel(), i = 0; i < maxLevel; ++i) {
            n3 -= 30.0f;
            final InfoRow row3 = listPanel.obtainRow(n++);
            scalableGroup.addActor(row3);
            // The loop index is 0-based but levels shown are 1-based, so n5 = i + 1 is both the
            // printed level and the value compared with the current level w.
            final int n5 = i + 1;
            if (n5 == w) {
                row3.setHighlighted();
            }
            row3.setVisibleLabels(3);
            row3.setAlternating(i);
            row3.setSize(670.0f, 30.0f);
            row3.setPosition(0.0f, n3);
            row3.titleLabel.setText(TextFormatter.clearedBuilder().append(n5));
            row3.titleLabel.setAlignment(1);
            row3.titleLabel.setBounds(0.0f, 2.0f, 223.0f, 30.0f);
            row3.valueLabel.setText(TextFormatter.clearedBuilder().append(updateBoundsInStage.getWoodPerLevel(n5)));
            row3.valueLabel.setAlignment(1);
            row3.valueLabel.setBounds(row3.titleLabel.getRight(), 2.0f, 223.0f, 30.0f);
            row3.costLabel.setText(TextFormatter.clearedBuilder().append(updateBoundsInStage.getWoodBase(n5)));
            row3.costLabel.setAlignment(1);
            row3.costLabel.setBounds(row3.valueLabel.getRight(), 2.0f, 223.0f, 30.0f);
        }
        // n3 is now the y of the last row, and the height is its depth plus 6. For example, with
        // maxLevel 10, n3 = -36 - 30 - 300 = -366, so n6 = 372. With maxLevel 5, n3 = -216 and n6
        // = 222, which is raised to 340.
        float n6 = -(n3 - 6.0f);
        if (n6 <= 340.0f) {
            n6 = 340.0f;
        }
        final Array<Actor> children = scalableGroup.getChildren();
        // Walks the children from last to first and moves each one up by n6. With n6 = 372 the
        // lowest row goes from -366 to 6, so every row ends up at a positive y.
        int n7 = children.size - 1;
        while (true) {
            final int n8 = n7;
            if (n8 < 0) {
                break;
            }
            children.get(n8).moveBy(0.0f, n6);
            n7 = n8 - 1;
        }
        // A table taller than 340 gets a negative y, e.g. 372 gives y = -32, so the group's top
        // edge stays at 340 and the extra rows lie below.
        scalableGroup.setBounds(0.0f, 340.0f - n6, 670.0f, n6);
    }
}
