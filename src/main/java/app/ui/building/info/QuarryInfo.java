/*
 * Builds the info panel for BuildingType.Quarry from message-table text, quarry icons indexed by
 * level, and stone figures from the QuarryBuilding returned by getLevelData. Current-state rows
 * and upgrade rows are appended as label/value pairs. Each value is formatted by TextFormatter and
 * colored light green for current figures or grass green for deltas. addUpgradeInfo hands the list
 * to the base addUpgradeRows last, so the shared rows follow the stone deltas.
 */
package app.ui.building.info;

import app.building.QuarryBuilding;
import app.castle.assets.CastleAssets;
import app.guild.ui.DailyListBuilder;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class QuarryInfo extends BuildingPanel {
    public QuarryInfo() {
        super(BuildingType.Quarry);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(5);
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
        return Messages.getMessage(4);
    }

    public QuarryBuilding getLevelData() {
        // The cast fails with ClassCastException unless the base building is a QuarryBuilding.
        return (QuarryBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.quarryRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null)
            detail = new DailyListBuilder();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        QuarryBuilding model = getLevelData();

        rows.add(createLabel(Messages.getMessage(52)));
        // The level argument only affects this first value; stone stock and boosted production
        // describe the present state.
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getStoneBoosted(level)), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(57)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getStoneStock()), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(54)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getStoneProductionBoosted()), GameConfig.COLOR_LIGHT_GREEN));
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        QuarryBuilding model = getLevelData();

        rows.add(createLabel(Messages.getMessage(51)));
        // Both delta rows subtract the level - 1 figure from the level figure; for per-level stone
        // of 30 and 45 the second row shows formatSignedLong(15).
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getStoneBase(level) - model.getStoneBase(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        rows.add(createLabel(Messages.getMessage(52)));
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getStonePerLevel(level) - model.getStonePerLevel(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        addUpgradeRows(rows, level, model);
    }
}
