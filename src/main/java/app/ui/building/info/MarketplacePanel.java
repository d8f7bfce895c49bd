/*
 * Builds the marketplace info panel. It shows the base value for a level and a percentage
 * formatted from its market level, each as a caption/value pair. The upgrade view shows the change
 * in both from the level below, then the shared upgrade rows. Both row methods fetch the model
 * from MarketplaceBuilding.get() rather than through getBuilding.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.building.MarketplaceBuilding;
import app.input.touch.TextLabel;
import app.guild.ui.ScoreTablePanel;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class MarketplacePanel extends BuildingPanel {

    public MarketplacePanel() {
        super(BuildingType.Marketplace);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(2726);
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
        return Messages.getMessage(2725);
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        // The level number indexes the marketplace regions. This needs the context to be set
        // first.
        return context.marketplaceRegions.get(socket);
    }

    @Override
    public CharSequence getLevelLabel(int socket) {
        return Messages.getMessage(73, getName(), socket);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null) {
            // The view is created on first request and reused afterwards.
            detail = new ScoreTablePanel();
        }
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        // The model is fetched on each call, so this panel never fills the inherited building
        // cache.
        MarketplaceBuilding model = MarketplaceBuilding.get();

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        // This is an int value widened to long for formatting.
        int v = model.getMarketBase(socket);
        CharSequence value = TextFormatter.formatLong(v);
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);

        lb = createLabel(Messages.getMessage(2728));
        target.add(lb);
        // Whatever getMarketLevel returns for this level is passed straight to the percent
        // formatter, without scaling here.
        value = TextFormatter.formatPercent(model.getMarketLevel(socket));
        lb = createColoredLabel(value, GameConfig.COLOR_LIGHT_GREEN);
        target.add(lb);
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
        TextLabel lb;
        MarketplaceBuilding model = MarketplaceBuilding.get();

        lb = createLabel(Messages.getMessage(51));
        target.add(lb);
        int c1 = model.getMarketBase(socket);
        int c2 = model.getMarketBase(socket - 1);
        // These are int values, and their difference is formatted with a sign. For example, 40
        // minus 32 shows +8.
        int c = c1 - c2;
        CharSequence value = TextFormatter.formatSignedLong(c);
        TextLabel output = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(output);

        lb = createLabel(Messages.getMessage(2728));
        target.add(lb);
        // The difference between the two levels' values is computed first and then formatted as a
        // signed percentage.
        value = TextFormatter.formatSignedPercent(model.getMarketLevel(socket) - model.getMarketLevel(socket - 1));
        output = createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN);
        target.add(output);

        // The marketplace model is passed as BuildingStats for the shared requirement, worker and
        // production rows.
        addUpgradeRows(target, socket, model);
    }

}
