/*
 * Builds the info panel for BuildingType.StoreHouse, taking text from Messages, icons from
 * storeHouseRegions by level, and protected-store figures from the StoreHouseBuilding cast in
 * getLevelData. The current-state rows mix model data with the food amount held in the global
 * GameSync.resourceState. Upgrade rows show the deltas of two model figures and then the base
 * class's shared upgrade rows. All rows go in as label/value pairs.
 */
package app.ui.building.info;

import app.building.StoreHouseBuilding;
import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.guild.ui.MemberListBuilder2;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

import java.util.ArrayList;

public class StoreHouseInfo extends BuildingPanel {
    public StoreHouseInfo() {
        super(BuildingType.StoreHouse);
    }

    @Override
    public void setContext(CastleAssets ctx) {
        super.setContext(ctx);
    }

    @Override
    public CharSequence getTitle() {
        return Messages.getMessage(21);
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
        return Messages.getMessage(20);
    }

    protected StoreHouseBuilding getLevelData() {
        // Protected, and throws ClassCastException if the base building is not a
        // StoreHouseBuilding.
        return (StoreHouseBuilding) getBuilding();
    }

    @Override
    public TextureAtlas.AtlasRegion getIcon(int level) {
        return context.storeHouseRegions.get(level);
    }

    @Override
    public CharSequence getLevelLabel(int level) {
        return Messages.formatMessage(73, getName(), level);
    }

    @Override
    public ViewBinder getPanelModel() {
        if (detail == null)
            detail = new MemberListBuilder2();
        return detail;
    }

    @Override
    public void addInfoRows(ArrayList<TextLabel> rows, int level) {
        StoreHouseBuilding model = getLevelData();

        rows.add(createLabel(Messages.getMessage(67)));
        rows.add(createColoredLabel(
                TextFormatter.formatLong(model.getStoreProtected(level)), GameConfig.COLOR_LIGHT_GREEN));

        rows.add(createLabel(Messages.getMessage(2934)));
        rows.add(createColoredLabel(
                TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Food).amount), GameConfig.COLOR_LIGHT_GREEN));
    }

    @Override
    public void addUpgradeInfo(ArrayList<TextLabel> rows, int level) {
        StoreHouseBuilding model = getLevelData();

        rows.add(createLabel(Messages.getMessage(67)));
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getStoreProtectedBase(level) - model.getStoreProtectedBase(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        rows.add(createLabel(Messages.getMessage(2934)));
        rows.add(createColoredLabel(
                TextFormatter.formatSignedLong(model.getStoreBase(level) - model.getStoreBase(level - 1)),
                GameConfig.COLOR_GRASS_GREEN));

        addUpgradeRows(rows, level, model);
    }
}
