/*
 * Fills a container with a talent level table for levelId: a title row, a column-header row, then
 * one row per level holding the level number and its wrapped text. Rows are laid out downward from
 * y 0 at negative coordinates, and every child is then shifted up by the final height so the
 * content starts at the container's top. Rows come from the ListPanel by index: 0 and 1 for the
 * headers, 2 onward for levels.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.Quest;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import game.data.SkillTable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class  ProgressListLayout {
    private final int width = 670;
    private final int rowHeight = 30;

    public void buildList(ListPanel list , int levelId, ScalableGroup container) {
        // Clearing first drops rows left from an earlier call, since rows are obtained and added
        // again.
        container.clear();
        int top = -66;
        InfoRow row = list.obtainRow(0);
        container.addActor(row);
        row.setVisibleLabels(1);
        row.setNormal();
        row.setSize(670.0F, 30.0F);
        row.setPosition(0.0F, -36.0F);
        row.titleLabel.setText(Messages.getMessage(1331));
        row.titleLabel.setFontScale(0.7F);
        row.titleLabel.setAlignment(1);
        row.titleLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);
        row = list.obtainRow(1);
        container.addActor(row);
        row.setVisibleLabels(2);
        row.setFrameVisible(false);
        row.setSize(670.0F, 30.0F);
        row.setPosition(0.0F, -66.0F);
        row.titleLabel.setText(Messages.getMessage(1455));
        row.titleLabel.setFontScale(0.6F);
        row.titleLabel.setAlignment(1);
        row.titleLabel.setBounds(0.0F, 4.0F, 100.0F, 30.0F);
        row.valueLabel.setText(Messages.getMessage(2416));
        row.valueLabel.setFontScale(0.6F);
        row.valueLabel.setAlignment(1);
        row.valueLabel.setBounds(100.0F, 4.0F, 570.0F, 30.0F);

        Quest quest = GameSync.heroState.getTalent(levelId);
        int skillCostBase = SkillTable.totalSkillCostBase(levelId);
        int levelCount = SkillTable.getBaseCost(levelId);
        int rowIndex = 2;

        for(int level = 0; level < levelCount; ++level) {
            row = list.obtainRow(rowIndex++);
            container.addActor(row);
            row.setVisibleLabels(2);
            row.setAlternating(level);
            // The level equal to the hero talent's time value is highlighted; with no talent
            // entry, no row is.
            if (quest != null && level + 1 == quest.getTime()) {
                row.setHighlighted();
            }

            row.titleLabel.setText(TextFormatter.clearedBuilder().append(level + 1));
            row.titleLabel.setFontScale(0.6F);
            row.titleLabel.setAlignment(1);
            row.valueLabel.setText(SkillTable.getLevelText(levelId, skillCostBase, level + 1));
            row.valueLabel.setFontScale(0.6F);
            row.valueLabel.setWidth(570.0F);
            row.valueLabel.setAlignment(1);
            row.valueLabel.setWrap(true);
            row.valueLabel.setLineScale(0.8F);
            // Row height is the wrapped text height rounded up to whole 30px lines.
            float lines = (row.valueLabel.getTextBounds().height + 30.0F - 1.0F) / 30.0F;
            // For text 45 px high, (45 + 29) / 30 = 2.46, which truncates to 2 and gives a 60 px
            // row; text 30 px high gives 59 / 30 = 1.96, so one 30 px line.
            top -= (int) lines * 30;
            row.titleLabel.setBounds(0.0F, 4.0F, 100.0F, (float)((int) lines * 30));
            row.valueLabel.setBounds(100.0F, 4.0F, 570.0F, (float)((int) lines * 30));
            row.setBounds(0.0F, (float)top, 670.0F, (float)((int) lines * 30));
        }

        // Height is the laid-out depth plus 6 px, with a minimum of 340: ten one-line rows end at
        // top -366, which gives 372.
        float measured = 0.0F - (top - 6);
        float height = measured;
        if (measured <= 340.0F) {
            height = 340.0F;
        }

        Array children = container.getChildren();

        // Shifting by the full height turns the negative positions into ones measured up from the
        // container's bottom; with a height of 372 the title row moves from -36 to 336.
        for(int i = children.size - 1; i >= 0; --i) {
            ((Actor)children.get(i)).moveBy(0.0F, height);
        }

        // Short content gives a 340 px container at y 0; taller content starts below zero, at -32
        // in the 372 example.
        container.setBounds(0.0F, 340.0F - height, 670.0F, height);
    }
}
