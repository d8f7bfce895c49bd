/*
 * Adds label/value rows to a given content group and lifts them into a scrollable box. The guild
 * id comes first when the player is in a guild, then map location and power. populate does not
 * clear content, so it also moves every child already there.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.map.view.StateNames;
import app.support.TextFormatter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class InfoRowsPanel {
    float width = 670f;
    float rowHeight = 30f;
    float labelX = 20f;
    float labelY = 4f;
    float labelWidth;
    float labelHeight;
    float valueX;
    float valueY;
    float valueWidth;
    float valueHeight;

    public InfoRowsPanel() {
        // The title column ends at 335, where the value column starts, because its width subtracts
        // the 20-unit left inset.
        labelWidth = (width / 2f) - labelX;
        labelHeight = rowHeight;
        valueX = width / 2f;
        valueY = 4f;
        valueWidth = width / 2f;
        valueHeight = rowHeight;
    }

    public void populate(CastleAssets context, ScalableGroup content) {
        float bottom = -6f;
        // Alternation starts at 1 and advances per row, so each row's shading depends on whether
        // the guild row is present.
        int rowIndex = 1;

        boolean inGuild = GameSync.guildState.isInitialized();
        if (inGuild) {
            bottom -= rowHeight;
            content.addActor(createRow(bottom, Messages.getMessage(1582), GameSync.guildState.getGuildId(), rowIndex, context));
            rowIndex++;
        }

        bottom -= rowHeight;
        content.addActor(createRow(bottom, Messages.getMessage(1583), Messages.formatMessage(1476, StateNames.getStateName(GameSync.userState.partition), GameSync.userState.x, GameSync.userState.y), rowIndex, context));
        rowIndex++;

        bottom -= rowHeight;
        content.addActor(createRow(bottom, Messages.getMessage(1327), TextFormatter.formatLong(GameSync.power), rowIndex, context));

        // With a guild the last row is at -96, so the needed height is 102. It is raised to the
        // fixed 290 view height, children move up by 290, and content spans y 0 to 290. Taller
        // content would get a negative y and scroll.
        float neededHeight = bottom - 6f;
        float viewHeight = 290f;
        float offset = 0f - neededHeight;

        if (offset <= viewHeight) {
            offset = viewHeight;
        }

        Array<Actor> children = content.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Actor actor = children.get(i);
            actor.moveBy(0f, offset);
        }

        float panelHeight = viewHeight - offset;
        content.setBounds(0f, panelHeight, 670f, offset);
    }

    private InfoRow createRow(float y, CharSequence title, CharSequence value, int rowIndex, CastleAssets context) {
        InfoRow row = Pools.obtain(InfoRow.class);
        row.applyAssets(context);
        row.setLabelScale(0.6f);
        row.setVisibleLabels(2);
        row.setAlternating(rowIndex);
        row.setBounds(0f, y, width, rowHeight);
        row.titleLabel.setText(title);
        row.titleLabel.setBounds(labelX, labelY, labelWidth, labelHeight);
        row.titleLabel.setAlignment(Align.left | Align.center);
        row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
        row.valueLabel.setText(value);
        row.valueLabel.setBounds(valueX, valueY, valueWidth, valueHeight);
        row.valueLabel.setAlignment(Align.center);
        row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
        return row;
    }
}
