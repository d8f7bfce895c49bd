/*
 * Builds the info panel for BuildingType.Wall from Messages text, wall icons by level and the Wall
 * model cast in getLevelData. The current-state section has two rows: one from the model's total
 * level and one from the trap total in GameSync.militaryState. The upgrade section has a single
 * wall-bonus delta followed by the base class's shared upgrade rows.
 */
package app.ui.building.info;

import app.building.Wall;
import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.guild.ui.BuildingDetailPanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class WallInfo extends BuildingPanel {
    public WallInfo() {
        super(BuildingType.Wall);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(13);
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
        return Messages.getMessage(12);
    }

    public Wall getLevelData() {
        // Throws ClassCastException unless the base building is a Wall.
        return (Wall) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.wallRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null)
            detail = new BuildingDetailPanel();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        Wall model = getLevelData();

        rows.add(createLabel(Messages.getMessage(65)));
        rows.add(createColoredLabel(TextFormatter.formatLong(model.getTotalLevel()), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(66)));
        rows.add(createColoredLabel(TextFormatter.formatLong(GameSync.militaryState.getTrapTotal()), GameConfig.COLOR_LIGHT_GREEN));
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        Wall model = getLevelData();

        rows.add(createLabel(Messages.getMessage(64)));
        // Bonus at level minus bonus at level - 1; e.g. 10 and 15 give 5. For level 1 the model is
        // asked for level 0.
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getWallBonus(level) - model.getWallBonus(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        addUpgradeRows(rows, level, model);
    }
}
