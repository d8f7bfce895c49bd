/*
 * Builds the hall of war info panel. It shows a base value for a level as one caption/value pair.
 * The upgrade view shows how that value changes from the level below, then the shared upgrade
 * rows. The model comes from HallOfWarBuilding.get() instead of the registry lookup that other
 * panels use.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.HallOfWarBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.SimpleListBuilder;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class HallOfWarPanel extends BuildingPanel {

    public HallOfWarPanel() {
        super(BuildingType.HallOfWar);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(2690);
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
        return Messages.getMessage(2689);
    }

    public HallOfWarBuilding getHallOfWarModel() {
        // This is fetched on each call and not through getBuilding, so this panel never fills the
        // inherited building cache.
        return HallOfWarBuilding.get();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the hall of war regions. This needs the context to be set
        // first.
        return context.hallOfWarRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            detail = new SimpleListBuilder();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        HallOfWarBuilding model = getHallOfWarModel();

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        // The level-specific base value is widened to long for formatting.
        long v = model.getHallBase(socket);
        CharSequence value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        HallOfWarBuilding model = getHallOfWarModel();

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        // These are int values, and their difference goes to the long formatter. For example, 60
        // minus 45 shows +15.
        int c1 = model.getHallBase(socket);
        int c2 = model.getHallBase(socket - 1);
        int c = c1 - c2;
        CharSequence value = TextFormatter.formatSignedLong(c);
        TextLabel output = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(output);

        // The model is passed as BuildingStats, so it supplies the requirement, worker and
        // production data that the shared rows read.
        addUpgradeRows(target, socket, model);

    }
}
