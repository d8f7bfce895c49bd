/*
 * Builds the info panel for BuildingType.Villa, with text from Messages, villa icons by level, and
 * figures from the Villa model returned by getLevelData. Current-state rows show production at the
 * given level plus the model's gold stock and total production. Upgrade rows show two
 * level-to-level deltas before the base class's shared rows. Every value sits in the row after its
 * label.
 */
package app.ui.building.info;

import app.building.Villa;
import app.castle.assets.CastleAssets;
import app.guild.ui.CostBreakdownPanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class VillaInfo extends BuildingPanel {
    public VillaInfo() {
        super(BuildingType.Villa);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(9);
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
        return Messages.getMessage(8);
    }

    public Villa getLevelData() {
        // A base building of any other type makes this cast throw ClassCastException.
        return (Villa) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.villaRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null)
            detail = new CostBreakdownPanel();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        Villa model = getLevelData();

        rows.add(createLabel(Messages.getMessage(52)));
        // Only this figure depends on level; the next two read the model's current state.
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getProduction(level)), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(59)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getGoldStock()), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(54)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getTotalProduction()), GameConfig.COLOR_LIGHT_GREEN));
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        Villa model = getLevelData();

        rows.add(createLabel(Messages.getMessage(51)));
        // Message 51 labels the getCost3 difference and message 52 the getCapacity difference,
        // each taken as level minus level - 1; e.g. 300 and 360 give 60. Level 1 queries level 0.
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getCost3(level) - model.getCost3(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        rows.add(createLabel(Messages.getMessage(52)));
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getCapacity(level) - model.getCapacity(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        addUpgradeRows(rows, level, model);
    }
}
