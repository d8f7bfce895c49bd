/*
 * Builds the info panel for BuildingType.Mine from numbered Messages entries, mine icons chosen by
 * level, and figures read from the MineBuilding that getLevelData casts from the base building.
 * addInfoRows and addUpgradeInfo append label/value pairs, label first, with current figures in
 * light green and level-to-level deltas in grass green. Upgrade rows finish with the base class's
 * addUpgradeRows.
 */
package app.ui.building.info;

import app.building.MineBuilding;
import app.castle.assets.CastleAssets;
import app.guild.ui.MemberListBuilder;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class MineInfo extends BuildingPanel {
    public MineInfo() {
        super(BuildingType.Mine);
    }

    @Override
    public void setContext(CastleAssets castleContext) {
        super.setContext(castleContext);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(7);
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
        return Messages.getMessage(6);
    }

    public MineBuilding getLevelData() {
        // Throws ClassCastException when the base building is not a MineBuilding, and both row
        // methods here call this first.
        return (MineBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.mineRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        // Created on the first call and kept in the inherited detail field, so later calls return
        // the same view.
        if (detail == null)
            detail = new MemberListBuilder();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        MineBuilding model = getLevelData();

        rows.add(createLabel(Messages.getMessage(52)));
        // Only this figure uses level; the stock and production rows below come from the model's
        // current state.
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getIronBoosted(level)), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(58)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getIronStock()), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(54)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getIronProductionBoosted()), GameConfig.COLOR_LIGHT_GREEN));
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        MineBuilding model = getLevelData();

        rows.add(createLabel(Messages.getMessage(51)));
        // Delta of base iron between level - 1 and level, e.g. bases of 400 and 500 give 100 for
        // formatSignedLong; when level is 1 the model is asked for level 0.
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getIronBase(level) - model.getIronBase(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        rows.add(createLabel(Messages.getMessage(52)));
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getIronPerLevel(level) - model.getIronPerLevel(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        addUpgradeRows(rows, level, model);
    }
}
