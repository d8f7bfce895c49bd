/*
 * Fills a scrollable container with a per-level table for an academy building: a header row, a
 * duration row, then one row per level showing that level's first effect value, each row sized to
 * its wrapped text. The boost definition is looked up once and used to format both the duration
 * and every level value. Rows are stacked downward from zero with negative y, then every child is
 * shifted up by the total height so the container can be sized and placed to fit.
 */
package app.guild.ui;

import app.building.BuildingStats;
import app.config.table.BoostInfo2;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import game.data.BoostRegistry;
import game.ui.building.AcademyPanel;
import game.ui.building.BuildingActor2;
import game.ui.statemachine.SimpleEntry;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class BuffDetailPanel extends ViewBinder {
    private final int width;
    private final int rowHeight;
    
    public BuffDetailPanel() {
        width = 670;
        rowHeight = 30;
    }
    
    @Override
    public void bind(ListPanel listView, BuildingActor2 dialog, ScalableGroup progressContainer) {
        // The dialog must be an AcademyPanel; any other BuildingActor2 throws ClassCastException
        // here.
        AcademyPanel academy = (AcademyPanel) dialog;
        BoostInfo2 buffInfo = null;
        BuildingStats stats = academy.updateBoundsInStage();
        int maxLevel = stats.getMaxLevel();
        // The boost type is taken from the first effect of the lowest level that has any effects.
        // If no level has effects, buffInfo stays null and the rows show plain values.
        for (int level = 1; level <= maxLevel; ++level) {
            ArrayList<SimpleEntry<Integer, Integer>> effects = stats.getRequiredResources(level);
            if (effects != null && effects.size() > 0) {
                SimpleEntry<Integer, Integer> effect = effects.get(0);
                buffInfo = BoostRegistry.getBoostById(effect.getKey());
                break;
            }
        }
        // Old rows are removed before reuse; rows come from listView by index, so indexes 0 and 1
        // are the fixed header rows and the level rows start at index 2.
        progressContainer.clear();
        InfoRow topRow = listView.obtainRow(0);
        progressContainer.addActor(topRow);
        topRow.setLabelScale(0.7f);
        topRow.setVisibleLabels(1);
        topRow.setNormal();
        topRow.setBounds(0.0f, -36.0f, 670.0f, 30.0f);
        topRow.titleLabel.setText(Messages.getMessage(74));
        topRow.titleLabel.setAlignment(1);
        topRow.titleLabel.setBounds(0.0f, 6.0f, 670.0f, 30.0f);
        InfoRow statusRow = listView.obtainRow(1);
        progressContainer.addActor(statusRow);
        statusRow.setVisibleLabels(2);
        statusRow.setLabelScale(0.6f);
        statusRow.setFrameVisible(false);
        statusRow.setBounds(0.0f, -66.0f, 670.0f, 30.0f);
        statusRow.titleLabel.setText(Messages.getMessage(1455));
        statusRow.titleLabel.setAlignment(1);
        statusRow.titleLabel.setBounds(0.0f, 4.0f, 335.0f, 30.0f);
        // The duration cell stays empty when no boost was found.
        statusRow.valueLabel.setText(buffInfo != null ? BoostRegistry.getBoostLabel(buffInfo.getDuration()) : "");
        statusRow.valueLabel.setAlignment(1);
        statusRow.valueLabel.setBounds(335.0f, 4.0f, 335.0f, 30.0f);
        int currentLevel = academy.getEventTracker().getLevel();
        int levelCount = stats.getMaxLevel();
        float cursorY = -66.0f;
        int rowIndex = 2;
        for (int i = 0; i < levelCount; ++i, ++rowIndex) {
            InfoRow row = listView.obtainRow(rowIndex);
            progressContainer.addActor(row);
            row.setVisibleLabels(2);
            row.setAlternating(i);
            // Row i shows level i + 1, so the row for the building's current level is the one
            // highlighted.
            if (i + 1 == currentLevel) {
                row.setHighlighted();
            }
            row.titleLabel.setText(TextFormatter.clearedBuilder().append(i + 1));
            row.titleLabel.setFontScale(0.6f);
            row.titleLabel.setAlignment(1);
            ArrayList<SimpleEntry<Integer, Integer>> effects = stats.getRequiredResources(i + 1);
            // A level with no effects shows 0.
            int effectValue = (effects.size() > 0) ? effects.get(0).getValue() : 0;
            row.valueLabel.setText(buffInfo != null ? BoostRegistry.formatValue(buffInfo.getRange(), effectValue)
                    : TextFormatter.formatInt(effectValue));
            row.valueLabel.setFontScale(0.6f);
            row.valueLabel.setWidth(335.0f);
            row.valueLabel.setAlignment(1);
            row.valueLabel.setWrap(true);
            row.valueLabel.setLineScale(0.8f);
            float textBoundsHeight = row.valueLabel.getTextBounds().height;
            // Row height is the wrapped text height rounded up to whole 30px lines
            int rowHeight = (int) ((textBoundsHeight + 30.0f - 1.0f) / 30.0f);
            // Example: text 45px high gives (45 + 29) / 30 = 2.46, truncated to 2, so the row
            // takes 60px and cursorY drops by 60.
            cursorY -= 30 * rowHeight;
            row.titleLabel.setBounds(0.0f, 2.0f, 335.0f, 30 * rowHeight);
            row.valueLabel.setBounds(335.0f, 2.0f, 335.0f, 30 * rowHeight);
            row.setBounds(0.0f, cursorY, 670.0f, 30 * rowHeight);
        }
        // After a 6px bottom margin, shiftY is the total content height, never less than 340.
        // Example: ten single-line levels give cursorY = -66 - 300 - 6 = -372, so shiftY is 372.
        cursorY -= 6.0f;
        float shiftY = 0.0f - cursorY;
        if (shiftY <= 340.0f) {
            shiftY = 340.0f;
        }
        Array<Actor> children = progressContainer.getChildren();
        int numChildren = children.size;
        // Every child is moved up by shiftY so the rows, laid out at negative y, end up inside the
        // container's positive height.
        for (int j = numChildren - 1; j >= 0; --j) {
            Actor child = children.get(j);
            child.moveBy(0.0f, shiftY);
        }
        // The container's top edge stays at y 340: with shiftY 372 it sits at y -32 and is 372
        // tall, while a short table fills 0 to 340.
        progressContainer.setBounds(0.0f, 340.0f - shiftY, 670.0f, shiftY);
    }
}
