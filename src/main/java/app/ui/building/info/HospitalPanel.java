/*
 * Builds the hospital info panel. It shows a capacity that does not depend on level, and the base
 * value for the chosen level. The upgrade view shows the base value gained over the level below,
 * then the shared upgrade rows. Data is the registry entry for BuildingType.Hospital, cast to
 * HospitalBuilding.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.HospitalBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.RankListLayout;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class HospitalPanel extends BuildingPanel {

    public HospitalPanel() {
        super(BuildingType.Hospital);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(17);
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
        return Messages.getMessage(16);
    }

    public HospitalBuilding getHospitalModel() {
        return (HospitalBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the hospital regions. The context must already be set.
        return context.hospitalRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            // The view is created on first request and reused by later calls on this panel.
            detail = new RankListLayout();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        HospitalBuilding model = getHospitalModel();

        lb = createLabel(Messages.getMessage(60));
        target.add(lb);
        // This takes no level argument, so the row stays the same whichever level the panel is
        // filled for.
        long v = model.getHospitalCapacity();
        CharSequence value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        // The base value for the requested level fills the second pair.
        v = model.getHospitalBase(socket);
        value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        HospitalBuilding model = getHospitalModel();

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        // This is the gain from the level below. For example, 300 and 250 shows +50. For level 1
        // it queries level 0.
        long c1 = model.getHospitalBase(socket);
        long c2 = model.getHospitalBase(socket - 1);
        long c = c1 - c2;
        CharSequence value = TextFormatter.formatSignedLong(c);
        TextLabel output = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(output);

        // The shared rows follow the hospital delta, so the building-specific change is listed
        // first.
        addUpgradeRows(target, socket, model);

    }
}
