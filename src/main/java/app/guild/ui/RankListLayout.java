/*
 * Fills a container with a two-column table for a hospital building: a title row, a column-header
 * row, then one 30 px row for each level from 1 to the config's maximum, showing each level's
 * getHospitalBase value. The building passed in must be a HospitalBuilding, or the cast throws
 * ClassCastException. It uses the same lay-out-downward-then-shift scheme as ProgressListLayout,
 * but with fixed row heights.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import game.ui.building.BuildingActor2;
import game.ui.building.HospitalBuilding;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class RankListLayout extends ViewBinder {
    private final int width = 670;
    private final int rowHeight = 30;

    @Override
    public void bind(ListPanel list, BuildingActor2 building, ScalableGroup container) {
        HospitalBuilding hospital = (HospitalBuilding) building;
        app.building.HospitalBuilding config = hospital.getHospitalData();
        container.clear();

        // Header
        InfoRow header = list.obtainRow(0);
        container.addActor(header);
        header.setLabelScale(0.7F);
        header.setVisibleLabels(1);
        header.setNormal();
        header.setSize(670.0F, 30.0F);
        header.setPosition(0.0F, -36.0F);
        header.titleLabel.setText(Messages.getMessage(74));
        header.titleLabel.setAlignment(1);
        header.titleLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);

        // 列标题
        InfoRow columns = list.obtainRow(1);
        container.addActor(columns);
        columns.setVisibleLabels(2);
        columns.setLabelScale(0.6F);
        columns.setFrameVisible(false);
        columns.setSize(670.0F, 30.0F);
        columns.setPosition(0.0F, -66.0F);
        columns.titleLabel.setText(Messages.getMessage(1455));
        columns.titleLabel.setAlignment(1);
        columns.titleLabel.setBounds(0.0F, 4.0F, 335.0F, 30.0F);
        columns.valueLabel.setText(Messages.getMessage(1568));
        columns.valueLabel.setAlignment(1);
        // Both columns are 335 px wide, so the value column starts at the title label's right
        // edge, x 335.
        columns.valueLabel.setBounds(columns.titleLabel.getRight(), 4.0F, 335.0F, 30.0F);
        float top = -66.0F;
        int rowIndex = 2;
        int currentLevel = hospital.getEventTracker().getLevel();
        int maxLevel = config.getMaxLevel();

        for (int level = 0; level < maxLevel;) {
            // Decrementing first puts level 1 at y -96, directly under the column header at -66.
            top -= 30.0F;
            InfoRow row = list.obtainRow(rowIndex++);
            container.addActor(row);
            int levelNumber = level + 1;
            // The row for the tracker's current level is highlighted; a level of 0 or above
            // maxLevel highlights none.
            if (levelNumber == currentLevel) {
                row.setHighlighted();
            }

            row.setVisibleLabels(2);
            row.setAlternating(level);
            row.setSize(670.0F, 30.0F);
            row.setPosition(0.0F, top);
            row.titleLabel.setText(TextFormatter.clearedBuilder().append(levelNumber));
            row.titleLabel.setAlignment(1);
            row.titleLabel.setBounds(0.0F, 2.0F, 335.0F, 30.0F);
            row.valueLabel.setText(TextFormatter.clearedBuilder().append(config.getHospitalBase(levelNumber)));
            row.valueLabel.setAlignment(1);
            row.valueLabel.setBounds(row.titleLabel.getRight(), 2.0F, 335.0F, 30.0F);
            // Assigning levelNumber advances the loop exactly as level++ would.
            level = levelNumber;
        }

        // With maxLevel 10, top ends at -366 and the height is 372; with maxLevel 0 it is 72,
        // raised to the 340 minimum.
        float measured = 0.0F - top + 6.0F;
        float height = measured;
        if (measured <= 340.0F) {
            height = 340.0F;
        }

        Array children = container.getChildren();

        // Each child moves up by the height, so positions count up from the container's bottom.
        for (int i = children.size - 1; i >= 0; --i) {
            ((Actor) children.get(i)).moveBy(0.0F, height);
        }

        container.setBounds(0.0F, 340.0F - height, 670.0F, height);
    }
}
