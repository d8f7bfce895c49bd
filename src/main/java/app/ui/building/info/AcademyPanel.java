/*
 * Builds the academy's building-info panel. Its title and name are fixed localized strings, and
 * its icon for a level comes from the shared asset context. The info view shows the research speed
 * for that level as one caption/value pair. The upgrade view uses only the shared rows from
 * BuildingPanel. Building data is the registry entry for BuildingType.Academy, cast to
 * AcademyBuilding.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.AcademyBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.BuffDetailPanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class AcademyPanel extends BuildingPanel {

    public AcademyPanel() {
        super(BuildingType.Academy);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(15);
    }

    @Override
    public CharSequence getLevelSummary(int socket) {
        // The name and the level number are both format arguments, so every panel in this package
        // reuses the same summary template.
        return Messages.getMessage(50, getName(), socket);
    }

    @Override
    public CharSequence getSubtitle() {
        return getName();
    }

    @Override
    public CharSequence getName() {
        return Messages.getMessage(14);
    }

    public AcademyBuilding getAcademyModel() {
        return (AcademyBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the academy regions. The context must already be set, as
        // BuildingPanels.initAll does, or this dereferences null.
        return context.academyRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        // The view is created on first request and then reused. Each panel instance keeps its own
        // view in the inherited detail field.
        if (detail == null) {
            detail = new BuffDetailPanel();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        AcademyBuilding model = getAcademyModel();
        lb = createLabel(Messages.getMessage(71));
        target.add(lb);
        // The research speed is cast to int before formatting, so a fractional value such as 12.8
        // is shown as 12.
        int v = (int) model.getResearchSpeed(socket);
        CharSequence value = TextFormatter.formatInt(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        // No academy-specific delta is added, so upgrade info holds only the shared requirement,
        // worker and production rows.
        AcademyBuilding e = getAcademyModel();
        addUpgradeRows(target, socket, e);
    }

}
