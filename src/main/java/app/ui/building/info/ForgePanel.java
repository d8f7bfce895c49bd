/*
 * Builds the forge info panel. It shows one caption/value pair with the forge level for the chosen
 * level, and the usual localized title, name and per-level icon. The upgrade view adds nothing
 * forge-specific and uses only BuildingPanel's shared upgrade rows. Data is the registry entry for
 * BuildingType.Forge, cast to ForgeBuilding.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.ForgeBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.ItemCostPanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class ForgePanel extends BuildingPanel {

    public ForgePanel() {
        super(BuildingType.Forge);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(23);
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
        return Messages.getMessage(22);
    }

    public ForgeBuilding getForgeModel() {
        return (ForgeBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the forge regions. This needs the context set by setContext.
        return context.forgeRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            // The view is created lazily and kept for the life of this panel instance.
            detail = new ItemCostPanel();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        ForgeBuilding model = getForgeModel();
        lb = createLabel(Messages.getMessage(72));
        target.add(lb);
        // The value is cast to int before formatting, so any fractional part is dropped. For
        // example, 4.9 is shown as 4.
        int v = (int) model.getForgeLevel(socket);
        CharSequence value = TextFormatter.formatInt(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        // Only the shared requirement, worker and production rows are shown for a forge upgrade.
        ForgeBuilding e = getForgeModel();
        addUpgradeRows(target, socket, e);
    }

}
