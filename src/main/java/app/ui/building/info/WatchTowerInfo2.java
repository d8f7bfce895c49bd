/*
 * Builds the info panel for BuildingType.WatchTower from Messages text, watch-tower icons by
 * level, and a LogListBuilder detail view made on first use. It adds no rows of its own.
 * Current-state rows come from the base addInfoRows, and upgrade rows from addUpgradeRows with the
 * WatchTower model.
 */
package app.ui.building.info;

import app.building.WatchTower;
import app.castle.assets.CastleAssets;
import app.guild.ui.LogListBuilder;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class WatchTowerInfo2 extends BuildingPanel {
    public WatchTowerInfo2() {
        super(BuildingType.WatchTower);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(19);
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
        return Messages.getMessage(18);
    }

    public WatchTower getLevelData() {
        // Throws ClassCastException if the base building is not a WatchTower.
        return (WatchTower) getBuilding();
    }

    // Labels are numbered from 1 in the message table.
    public static CharSequence getLabelAt(int index) {
        // Index 1 maps to message 90 and index 4 to message 93.
        return Messages.getMessage(index + 90 - 1);
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.watchTowerRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null)
            detail = new LogListBuilder();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        super.addInfoRows(rows, level);
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        // The cast runs before addUpgradeRows, so a building of another type fails here before any
        // row is added.
        WatchTower model = getLevelData();
        addUpgradeRows(rows, level, model);
    }
}
