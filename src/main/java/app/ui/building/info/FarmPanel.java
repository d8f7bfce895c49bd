/*
 * Builds the farm info panel as caption/value label pairs. It shows the boosted food for a level,
 * the army's food upkeep as a negative red value, the current food stock and the boosted
 * production. The upgrade view shows how base food and food per level change from the level below.
 * It then appends the shared upgrade rows. Data comes from the registry entry for
 * BuildingType.Farm, cast to FarmBuilding.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.city.GameSync;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.FarmBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.UpgradeCostPanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class FarmPanel extends BuildingPanel {

    public FarmPanel() {
        super(BuildingType.Farm);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(1);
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
        return Messages.getMessage(0);
    }

    protected FarmBuilding getFarmModel() {
        return (FarmBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the farm regions. This needs the context to be set first.
        return context.farmRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            // The view is created on first request and reused afterwards.
            detail = new UpgradeCostPanel();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        FarmBuilding model = getFarmModel();

        lb = createLabel(Messages.getMessage(52));
        target.add(lb);
        // Only this row depends on the level. Upkeep, stock and production below are current
        // totals.
        long v = model.getFoodBoosted(socket);
        CharSequence value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(53));
        target.add(lb);
        // Upkeep comes from global military state, not from the farm model.
        v = GameSync.militaryState.getFoodUpkeep();
        // The value is negated so upkeep reads as a drain. An upkeep of 120 is shown as -120, in
        // red.
        value = TextFormatter.formatLong(0 - v);
        lb = createColoredLabel(value, GameConfig.COLOR_RED);
        target.add(lb);

        lb = createLabel(Messages.getMessage(55));
        target.add(lb);
        // The stock takes no level argument, so it is the same for every level shown.
        v = model.getFoodStock();
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(54));
        target.add(lb);
        v = model.getFoodProductionBoosted();
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        FarmBuilding model = getFarmModel();

        // This is the base food gained by the upgrade. For example, 1000 at the level and 800
        // below it shows +200.
        long c1 = model.getFoodBase(socket);
        long c2 = model.getFoodBase(socket - 1);
        long c = c1 - c2;
        CharSequence value = TextFormatter.formatSignedLong(c);
        // The value is formatted before the caption is created, but the caption is still added
        // first, which keeps the caption/value order.
        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        lb = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(lb);

        // Same subtraction for food per level. Each delta is signed, so a drop would show with a
        // minus sign.
        c1 = model.getFoodPerLevel(socket);
        c2 = model.getFoodPerLevel(socket - 1);
        c = c1 - c2;
        value = TextFormatter.formatSignedLong(c);
        lb = createLabel(Messages.getMessage(52));
        target.add(lb);
        lb = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(lb);

        // The shared rows come after both farm deltas.
        addUpgradeRows(target, socket, model);

    }

}
