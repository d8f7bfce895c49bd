/*
 * Base class for the per-building info panels. It holds the asset context used to obtain pooled
 * labels and the building type. It also caches the stats entry for that type, fetched lazily, and
 * a detail view slot that subclasses fill on demand. Subclasses override the text, icon and row
 * methods; the defaults here return null or add nothing. addUpgradeRows and the two label
 * factories are shared helpers that append caption/value label pairs to a list the caller
 * supplies.
 */
package app.ui.building.info;

import app.city.GameConfig;
import app.support.LabelPool;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import game.data.BoostRegistry;
import app.building.BuildingRegistry;
import app.building.BuildingStats;
import game.ui.statemachine.SimpleEntry;
import app.input.touch.TextLabel;
import app.config.table.BoostInfo2;
import app.guild.ui.ViewBinder;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class BuildingPanel {

    /**
     * This is set by setContext. Both label factories and the subclass icon lookups read it, so it
     * must be set before either is used.
     */
    protected CastleAssets context;
    /**
     * This stays null until a subclass's getPanelModel creates its view type. Each panel then
     * reuses that single instance.
     */
    protected ViewBinder detail;
    protected BuildingStats building;
    protected BuildingType type;

    public BuildingPanel(BuildingType t) {
        type = t;
    }

    public void setContext(CastleAssets ctx) {
        context = ctx;
    }

    /**
     * Appends rows comparing level socket with level socket - 1. The first is a boost row, shown
     * only when the first required entry's value changes between the levels. Then come the worker
     * count for the level and the production-level delta. Each resource entry's key is used as a
     * boost id and its value as the compared amount.
     */
    protected void addUpgradeRows(ArrayList<TextLabel> target, int socket, BuildingStats model) {
        int maxLevel = model.getMaxLevel();
        BoostInfo2 boost = null;
        ArrayList<SimpleEntry<Integer, Integer>> costs;
        // boost of the first level that has a requirement
        for (int i = 1; i <= maxLevel; i++) {
            costs = model.getRequiredResources(i);
            // Null or empty requirement lists are skipped. The loop breaks at the first non-empty
            // level, so later levels' boost ids are never consulted.
            if (costs == null || costs.size() <= 0) continue;
            boost = BoostRegistry.getBoostById(costs.get(0).getKey());
            break;
        }
        costs = model.getRequiredResources(socket);
        // Only the first entry's value is compared, and a missing or empty list counts as 0. For
        // example, 30 at socket and 20 at socket - 1 give diff 10.
        int c1 = (costs != null && costs.size() > 0) ? costs.get(0).getValue() : 0;
        costs = model.getRequiredResources(socket - 1);
        int c2 = (costs != null && costs.size() > 0) ? costs.get(0).getValue() : 0;
        int diff = c1 - c2;
        // If both levels have the same first value, the boost caption and value are left out
        // entirely.
        if (diff != 0) {
            CharSequence label = Messages
                    .getMessage(1267, BoostRegistry.getBoostLabel(boost.getDuration()));
            target.add(createLabel(label));
            // The boost's range decides how the difference is formatted through BoostRegistry.
            CharSequence value = BoostRegistry.formatValue(boost.getRange(), diff);
            target.add(createColoredLabel(value, GameConfig.COLOR_GRASS_GREEN));
        }

        target.add(createLabel(Messages.getMessage(69)));
        // This is the worker count at this level with a sign, not a change from the level below,
        // unlike the production row that follows.
        CharSequence value = TextFormatter.formatSignedLong(model.getMaxWorkers(socket));
        target.add(createColoredLabel(value, GameConfig.COLOR_LEAF_GREEN));

        target.add(createLabel(Messages.getMessage(70)));
        // This is the production level gained by the upgrade. For example, 7 minus 5 shows +2.
        value = TextFormatter.formatSignedLong(model.getProductionLevel(socket) - model.getProductionLevel(socket - 1));
        target.add(createColoredLabel(value, GameConfig.COLOR_LEAF_GREEN));
    }

    protected TextLabel createLabel(CharSequence text) {
        // Labels come from the shared pool for this context. Font colour is set on the obtained
        // label's style, and captions get a fixed colour here.
        TextLabel lb = LabelPool.obtain(LabelPool.LabelKind.shader, context);
        lb.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
        lb.setFontScale(0.7f);
        lb.setAlignment(1);
        lb.setText(text);
        return lb;
    }

    /**
     * Same scale, alignment and text as createLabel, but the caller chooses the colour. Subclasses
     * use this for value rows.
     */
    protected TextLabel createColoredLabel(CharSequence text, Color color) {
        TextLabel lb = LabelPool.obtain(LabelPool.LabelKind.shader, context);
        lb.setFontScale(0.7f);
        lb.setAlignment(1);
        lb.setText(text);
        lb.getStyle().fontColor = color;
        return lb;
    }

    protected BuildingStats getBuilding() {
        // The entry is looked up once from BuildingRegistry by this panel's type and then cached,
        // so this instance does not see later registry changes.
        if (building == null) {
            building = BuildingRegistry.get(type);
        }
        return building;
    }

    /**
     * The defaults below return null or add no rows. Each concrete panel overrides those it uses.
     */
    public TextureAtlas.AtlasRegion getIcon(int socket) {
        return null;
    }

    public void addInfoRows(ArrayList<TextLabel> target, int socket) {
    }

    public CharSequence getTitle() {
        return null;
    }

    public CharSequence getLevelLabel(int socket) {
        return null;
    }

    public void addUpgradeInfo(ArrayList<TextLabel> target, int socket) {
    }

    public ViewBinder getPanelModel() {
        return null;
    }

    public CharSequence getLevelSummary(int socket) {
        return null;
    }

    public CharSequence getSubtitle() {
        return null;
    }

    public CharSequence getName() {
        return null;
    }

}
