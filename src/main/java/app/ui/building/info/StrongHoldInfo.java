/*
 * Builds the info panel for BuildingType.StrongHold, drawing figures both from the StrongHold
 * model returned by getLevelData and from GameSync.militaryState. Its upgrade section is
 * conditional: each delta pair is added only when the change from level - 1 to level is positive,
 * and the required buildings are joined into one value. The static getLabelAt maps one-based label
 * indexes onto consecutive messages starting at 2395. The shared rows from addUpgradeRows always
 * come last.
 */
package app.ui.building.info;

import app.building.StrongHold;
import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.guild.ui.AchievementListBuilder;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class StrongHoldInfo extends BuildingPanel {
    public StrongHoldInfo() {
        super(BuildingType.StrongHold);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(25);
    }

    @Override
    public CharSequence getLevelSummary(int level) {
        return Messages.formatMessage(50, getName(), level);
    }

    @Override
    public CharSequence getSubtitle() {
        return getName();
    }

    @Override
    public CharSequence getName() {
        return Messages.getMessage(24);
    }

    protected StrongHold getLevelData() {
        // Throws ClassCastException if the base building is not a StrongHold.
        return (StrongHold) getBuilding();
    }

    // Labels are numbered from 1 in the message table.
    public static CharSequence getLabelAt(int index) {
        // Index 1 maps to message 2395 and index 3 to 2397; index 0 would reach 2394.
        return Messages.getMessage(index + 2395 - 1);
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.strongHoldRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null)
            detail = new AchievementListBuilder();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        StrongHold model = getLevelData();

        rows.add(createLabel(Messages.getMessage(2419)));
        rows.add(createColoredLabel(
                TextFormatter.formatLong(GameSync.militaryState.getMaxTrapCount()), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(2420)));
        rows.add(createColoredLabel(
                TextFormatter.formatLong(GameSync.militaryState.getMaxArmyCount()), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(2622)));
        rows.add(createColoredLabel(
                TextFormatter.formatSeconds(model.getRequiredCount(level)), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(2623)));
        rows.add(createColoredLabel(
                TextFormatter.formatInt(model.getPower(level)), GameConfig.COLOR_LIGHT_GREEN));
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        StrongHold model = getLevelData();

        // Zero or negative changes are skipped. This method therefore adds between zero and ten
        // rows of its own before the shared ones.
        int sec = model.getBuildTime2(level) - model.getBuildTime2(level - 1);
        if (sec > 0) {
            rows.add(createLabel(Messages.getMessage(2419)));
            rows.add(createColoredLabel(TextFormatter.formatSignedInt(sec), GameConfig.COLOR_GRASS_GREEN));
        }

        int cost = model.getCost2(level) - model.getCost2(level - 1);
        if (cost > 0) {
            rows.add(createLabel(Messages.getMessage(2420)));
            rows.add(createColoredLabel(TextFormatter.formatSignedInt(cost), GameConfig.COLOR_GRASS_GREEN));
        }

        ArrayList<BuildingType> requirements = model.getRequirements(level);
        // An empty requirement list adds no row at all rather than an empty value.
        if (requirements.size() > 0) {
            // Required building names are joined with message 1266 between them, never after the
            // last one. For example, three requirements give two separators. Every required type
            // needs a panel in BuildingPanels.
            com.badlogic.gdx.utils.StringBuilder sb = TextFormatter.clearedBuilder();
            int n = requirements.size();
            for (int i = 0; i < n; i++) {
                sb.append(BuildingPanels.getPanel(requirements.get(i)).getName());
                if (i != n - 1)
                    sb.append(Messages.getMessage(1266));
            }
            rows.add(createLabel(Messages.getMessage(2421)));
            rows.add(createColoredLabel(sb, GameConfig.COLOR_GRASS_GREEN));
        }

        int count = model.getRequiredCount(level) - model.getRequiredCount(level - 1);
        if (count > 0) {
            rows.add(createLabel(Messages.getMessage(2622)));
            // The '+' is inserted at the front of the formatSeconds result; a count of 90 becomes
            // '+' followed by the formatted 90.
            rows.add(createColoredLabel(TextFormatter.formatSeconds(count).insert(0, '+'), GameConfig.COLOR_GRASS_GREEN));
        }

        // e.g. powers of 120 at level - 1 and 150 at level give 30, shown through formatSignedInt;
        // equal powers add no row.
        int power = model.getPower(level) - model.getPower(level - 1);
        if (power > 0) {
            rows.add(createLabel(Messages.getMessage(2623)));
            rows.add(createColoredLabel(TextFormatter.formatSignedInt(power), GameConfig.COLOR_GRASS_GREEN));
        }

        addUpgradeRows(rows, level, model);
    }
}
