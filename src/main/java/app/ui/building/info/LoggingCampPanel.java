/*
 * Builds the logging camp info panel as caption/value label pairs. It shows the boosted wood for a
 * level, the current wood stock and the boosted wood production. The upgrade view shows how base
 * wood and wood per level change from the level below, then the shared upgrade rows. Data is the
 * registry entry for BuildingType.LoggingCamp, cast to LoggingCampBuilding.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.LoggingCampBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.LoggingCampLevelLayout;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class LoggingCampPanel extends BuildingPanel {

    public LoggingCampPanel() {
        super(BuildingType.LoggingCamp);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(3);
    }

    @Override
    public CharSequence getLevelSummary(int socket) {
        return Messages.getMessage(50, getName(), socket);
    }

    @Override
    public CharSequence getSubtitle() {
        return getName();
    }

    @Override
    public CharSequence getName() {
        return Messages.getMessage(2);
    }

    public LoggingCampBuilding getLoggingCampModel() {
        return (LoggingCampBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the logging camp regions. This needs the context set by
        // setContext.
        return context.loggingCampRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            // The view is created lazily and reused by every later call.
            detail = new LoggingCampLevelLayout();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        LoggingCampBuilding model = getLoggingCampModel();

        lb = createLabel(Messages.getMessage(52));
        target.add(lb);
        // Only this row depends on the level. Stock and production below are read without a level.
        long v = model.getWoodBoosted(socket);
        CharSequence value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(56));
        target.add(lb);
        // The current stock ignores the level argument, so it is the same for every level shown.
        v = model.getWoodStock();
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(54));
        target.add(lb);
        v = model.getWoodProductionBoosted();
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        LoggingCampBuilding model = getLoggingCampModel();

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        // This is the base wood gained by the upgrade. For example, 900 at the level and 750 below
        // it shows +150.
        long c1 = model.getWoodBase(socket);
        long c2 = model.getWoodBase(socket - 1);
        long c = c1 - c2;
        CharSequence value = TextFormatter.formatSignedLong(c);
        lb = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(52));
        target.add(lb);
        // Same subtraction for wood per level. The signed format shows a drop with a minus sign.
        c1 = model.getWoodPerLevel(socket);
        c2 = model.getWoodPerLevel(socket - 1);
        c = c1 - c2;
        value = TextFormatter.formatSignedLong(c);
        lb = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(lb);

        // The shared rows are appended after both wood deltas.
        addUpgradeRows(target, socket, model);

    }

}
