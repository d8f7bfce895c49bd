/*
 * Builds the barracks info panel as caption/value label pairs. The pairs are per-level capacity,
 * total capacity, and a castle total read from the global GameSync.militaryState. The upgrade view
 * first shows how much capacity the level adds over the one below it. It then appends the shared
 * upgrade rows.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.city.GameSync;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.BarracksBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.BoostSummaryPanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class BarracksPanel extends BuildingPanel {

    public BarracksPanel() {
        super(BuildingType.Barracks);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(11);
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
        return Messages.getMessage(10);
    }

    public BarracksBuilding getBarracksModel() {
        return (BarracksBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the barracks regions. This needs the context set by setContext
        // beforehand.
        return context.barracksRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            // The view is created lazily once per panel and returned on every later call.
            detail = new BoostSummaryPanel();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        BarracksBuilding model = getBarracksModel();

        // Each caption is followed by its value, so the list gains six labels in caption/value
        // order. Callers depend on that pairing to lay the rows out.
        lb = createLabel(Messages.getMessage(61));
        target.add(lb);
        long v = model.getCapacity(socket);
        CharSequence value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(62));
        target.add(lb);
        // Total capacity takes no level argument, so this row is the same whichever level is
        // shown.
        v = model.getTotalCapacity();
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(63));
        target.add(lb);
        // This is read from global synced state rather than the building model, so it shows
        // whatever that state holds when the panel is filled.
        v = GameSync.militaryState.getCastleTotal();
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        BarracksBuilding model = getBarracksModel();

        lb = createLabel(Messages.getMessage(61));
        target.add(lb);
        long c1 = model.getCapacity(socket);
        // This is the capacity gained by the upgrade. For example, 500 at level 3 and 400 at level
        // 2 shows +100. For level 1 it asks the model for level 0.
        long c2 = model.getCapacity(socket - 1);
        long c = c1 - c2;
        CharSequence value = TextFormatter.formatSignedLong(c);
        TextLabel output = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(output);

        // The shared rows are appended after the capacity pair, so the building-specific delta is
        // listed first.
        addUpgradeRows(target, socket, model);
    }
}
