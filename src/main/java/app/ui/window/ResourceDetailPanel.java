/*
 * Builds a scrollable detail window for one resource type. showResource records the type, then
 * refresh sets the header title, loads the unboosted production and rebuilds the rows. The rows
 * show boosted production, the stored amount, six boost contributions and one row per finished
 * producer building level, with values read from GameSync state and the producer building
 * singletons. Rows are pooled InfoRow objects placed at negative y offsets and then shifted up
 * into the content group, and hiding the window returns them to the pool. Each close path stores a
 * pending runnable that runs once when the window is hidden.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import app.city.GameConfig;
import app.city.GameSync;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import game.ui.building.StrongHoldBuilding;
import app.ui.building.info.BuildingPanels;
import app.building.FarmBuilding;
import app.building.LoggingCampBuilding;
import app.building.MineBuilding;
import app.building.QuarryBuilding;
import app.building.Villa;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.guild.ui.InfoRow;

import java.util.ArrayList;

public class ResourceDetailPanel extends BaseWindow
{
    /**
     * Set by onBackPressed or requestClose, and run then cleared in onHidden; while it is
     * non-null, further close requests are ignored.
     */
    private Runnable pendingAction;
    private Runnable emptyAction;
    private Runnable overviewAction;
    /**
     * Stored by showResource; the panel's own methods never read it.
     */
    StrongHoldBuilding town;
    /**
     * Must be set, which showResource does, before any switch below runs; switching on a null enum
     * throws NullPointerException.
     */
    private ResourceInfo.ResourceType resourceType;
    /**
     * Unboosted amount from loadStored, used as the base of every boost row; for Gold it holds
     * Villa's total capacity rather than a production value.
     */
    private long baseProduction;
    private final int rowWidth = 670;
    private final int rowHeight = 30;
    /**
     * Reused across rebuilds: cleared, filled with the levels of matching finished buildings, then
     * sorted.
     */
    private Array<Integer> levels;
    /**
     * Label column runs from x 20 to 335 and the value column from 335 to 670, with text inset 4
     * inside each 30-high row.
     */
    float labelX;
    float labelY;
    float labelWidth;
    float labelHeight;
    float valueX;
    float valueY;
    float valueWidth;
    float valueHeight;
    private TouchButton badge;
    private ScalableGroup content;
    private ScrollPane scrollPane;
    private FadePatchActor footer;

    public ResourceDetailPanel()
    {
        this.levels = new Array<Integer>();
        this.labelX = 20.0f;
        this.labelY = 4.0f;
        // 335 - 20 = 315, so the label column ends exactly where the value column starts.
        this.labelWidth = 335.0f - this.labelX;
        this.labelHeight = 30.0f;
        this.valueX = 335.0f;
        this.valueY = 4.0f;
        this.valueWidth = 335.0f;
        this.valueHeight = 30.0f;
        this.badge = new TouchButton();
        root.addActor(this.badge);
        this.content = new ScalableGroup();
        // The ScalableGroup is the scroll pane's widget; rebuildContent sets its size so the pane
        // knows how far it can scroll.
        this.scrollPane = new ScrollPane((Actor)this.content);
        // Horizontal scrolling is off and vertical is on; the content is always 670 wide, the same
        // as the pane.
        this.scrollPane.setScrollingDisabled(true, false);
        // The visible height of 340 is also the minimum content height used by rebuildContent.
        this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        root.addActor((Actor)this.scrollPane);
        this.footer = new FadePatchActor();
        // Added after the scroll pane, so it draws over it; applyScreen gives it the same bounds.
        root.addActor(this.footer);
        this.bindClickListener();
        // Prepares both close-path runnables once, so the close handlers only assign an existing
        // object.
        this.createActions();
    }

    /**
     * Boosted production of the producer building for the current type; Gold takes Villa's total
     * production, and any other type yields 0. Food alone goes through formatSlashLong, and every
     * other type through formatLong.
     */
    private CharSequence getStockText() {
        long production;
        switch (this.resourceType) {
            default: {
                production = 0L;
                break;
            }
            case Wood: {
                production = LoggingCampBuilding.get().getWoodProductionBoosted();
                break;
            }
            case Food: {
                production = FarmBuilding.get().getFoodProductionBoosted();
                break;
            }
            case Iron: {
                production = MineBuilding.get().getIronProductionBoosted();
                break;
            }
            case Gold: {
                production = Villa.getInstance().getTotalProduction();
                break;
            }
            case Stone: {
                production = QuarryBuilding.get().getStoneProductionBoosted();
            }
        }
        if (this.resourceType == ResourceInfo.ResourceType.Food) {
            return TextFormatter.formatSlashLong(production);
        }
        return TextFormatter.formatLong(production);
    }

    /**
     * Heading for the first row; a type not listed gives an empty string.
     */
    private CharSequence getTitleText() {
        CharSequence charSequence;
        switch (this.resourceType) {
            default: {
                charSequence = "";
                break;
            }
            case Wood: {
                charSequence = Messages.getMessage(1458);
                break;
            }
            case Food: {
                charSequence = Messages.getMessage(1457);
                break;
            }
            case Stone: {
                charSequence = Messages.getMessage(1459);
                break;
            }
            case Iron: {
                charSequence = Messages.getMessage(1460);
                break;
            }
            case Gold: {
                charSequence = Messages.getMessage(1461);
            }
        }
        return charSequence;
    }

    /**
     * Heading placed above the per-level table, which rebuildContent adds only when at least one
     * level was found.
     */
    private CharSequence getDescriptionText() {
        CharSequence charSequence;
        switch (this.resourceType) {
            default: {
                charSequence = "";
                break;
            }
            case Wood: {
                charSequence = Messages.getMessage(1470);
                break;
            }
            case Food: {
                charSequence = Messages.getMessage(1469);
                break;
            }
            case Stone: {
                charSequence = Messages.getMessage(1471);
                break;
            }
            case Iron: {
                charSequence = Messages.getMessage(1472);
                break;
            }
            case Gold: {
                charSequence = Messages.getMessage(1473);
            }
        }
        return charSequence;
    }

    /**
     * Current stored amount of the resource, read from the synced resource state.
     */
    private CharSequence getCapacityText() {
        return TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(this.resourceType).amount);
    }

    private void bindClickListener() {
        this.badge.setClickListener(new CancelClickListener3(this));
    }

    private void createActions() {
        this.emptyAction = new EmptyRunnableC(this);
        this.overviewAction = new StrongHoldOverviewTask(this);
    }

    /**
     * Lays out rows top to bottom at y -36, -66, -96, then six boost rows from -126 to -276 in
     * 30-unit steps. These are followed, if any levels exist, by a heading at -306, column titles
     * at -336 and one row per level. The content is then sized and every row shifted up by its
     * height. Every row comes from Pools, so clearContent must run first to return the previous
     * set.
     */
    private void rebuildContent() {
        this.clearContent();
        final InfoRow row = (InfoRow)Pools.obtain((Class)InfoRow.class);
        row.applyAssets(this.assets);
        row.setLabelScale(0.7f);
        row.setVisibleLabels(1);
        row.setNormal();
        row.setBounds(0.0f, -36.0f, 670.0f, 30.0f);
        row.titleLabel.setText(this.getTitleText());
        row.titleLabel.setBounds(0.0f, 8.0f, 670.0f, 30.0f);
        row.titleLabel.setAlignment(1);
        this.content.addActor((Actor)row);
        // Food's production row shows two value labels, upkeep and then boosted stock; other types
        // show a single value.
        if (this.resourceType == ResourceInfo.ResourceType.Food) {
            final InfoRow foodRow = (InfoRow)Pools.obtain((Class)InfoRow.class);
            foodRow.applyAssets(this.assets);
            foodRow.setAlternating(1);
            foodRow.setVisibleLabels(3);
            foodRow.setBounds(0.0f, -66.0f, 670.0f, 30.0f);
            foodRow.titleLabel.setText(this.getProductionLabel());
            foodRow.titleLabel.setBounds(this.labelX, this.labelY, this.labelWidth, this.labelHeight);
            foodRow.titleLabel.setAlignment(9);
            foodRow.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            foodRow.valueLabel.setText(this.getUpkeepText());
            foodRow.costLabel.setText(this.getStockText());
            // upkeep and stock are centred together in the value column
            final float textWidth = foodRow.valueLabel.getTextBounds().width + foodRow.costLabel.getTextBounds().width;
            final TextLabel valueLabel = foodRow.valueLabel;
            // The pair is centred on the value column's midpoint, 335 + 167.5 = 502.5. For
            // example, widths 40 and 60 give textWidth 100, so upkeep starts at x 452.5.
            valueLabel.setBounds(this.valueX + this.valueWidth / 2.0f - textWidth / 2.0f, this.valueY, foodRow.valueLabel.getTextBounds().width, this.valueHeight);
            foodRow.valueLabel.setAlignment(9);
            foodRow.valueLabel.getStyle().fontColor = Color.RED;
            // Stock starts where the upkeep text ends, 452.5 + 40 = 492.5 in the same example.
            foodRow.costLabel.setBounds(foodRow.valueLabel.getX() + foodRow.valueLabel.getTextBounds().width, this.valueY, this.valueWidth, this.valueHeight);
            foodRow.costLabel.setAlignment(9);
            foodRow.costLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            this.content.addActor((Actor)foodRow);
        }
        else {
            final InfoRow productionRow = (InfoRow)Pools.obtain((Class)InfoRow.class);
            productionRow.applyAssets(this.assets);
            productionRow.setAlternating(1);
            productionRow.setVisibleLabels(2);
            productionRow.setBounds(0.0f, -66.0f, 670.0f, 30.0f);
            productionRow.titleLabel.setText(this.getProductionLabel());
            productionRow.titleLabel.setBounds(this.labelX, this.labelY, this.labelWidth, this.labelHeight);
            productionRow.titleLabel.setAlignment(9);
            productionRow.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            productionRow.valueLabel.setText(this.getStockText());
            productionRow.valueLabel.setBounds(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
            productionRow.valueLabel.setAlignment(1);
            productionRow.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            this.content.addActor((Actor)productionRow);
        }
        final InfoRow capacityRow = (InfoRow)Pools.obtain((Class)InfoRow.class);
        capacityRow.applyAssets(this.assets);
        capacityRow.setAlternating(2);
        capacityRow.setVisibleLabels(2);
        capacityRow.setBounds(0.0f, -96.0f, 670.0f, 30.0f);
        capacityRow.titleLabel.setText(Messages.getMessage(1454));
        capacityRow.titleLabel.setBounds(this.labelX, this.labelY, this.labelWidth, this.labelHeight);
        capacityRow.titleLabel.setAlignment(9);
        capacityRow.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
        capacityRow.valueLabel.setText(this.getCapacityText());
        capacityRow.valueLabel.setBounds(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
        capacityRow.valueLabel.setAlignment(1);
        capacityRow.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
        this.content.addActor((Actor)capacityRow);
        // May be null for a type without a boost, in which case each boost row shows an empty
        // value.
        final BoostType boostType = this.getBoostType();
        this.addRow(-126.0f, 3, Messages.getMessage(2687), this.getDefenseBoostText(boostType));
        this.addRow(-156.0f, 4, Messages.getMessage(2688), this.getCapacityBoostText(boostType));
        this.addRow(-186.0f, 5, Messages.getMessage(1463), this.getTotalBoostText(boostType));
        this.addRow(-216.0f, 6, Messages.getMessage(1464), this.getStorageBoostText(boostType));
        this.addRow(-246.0f, 7, Messages.getMessage(1465), this.getProductionBoostText(boostType));
        this.addRow(-276.0f, 8, Messages.getMessage(1466), this.getTradeBoostText(boostType));
        // Only buildings whose type matches and whose event is not constructing are counted; equal
        // levels are kept, so two level 5 farms give two rows.
        this.levels.clear();
        final BuildingType buildingType = this.getBuildingType();
        final ArrayList<BuildingInfo> buildings = GameSync.buildingState.getBuildings();
        for (int size = buildings.size(), i = 0; i < size; ++i) {
            final BuildingInfo buildingInfo = buildings.get(i);
            if (buildingInfo.type == buildingType && buildingInfo.event.type != BuildingEventType.constructing) {
                this.levels.add(buildingInfo.level);
            }
        }
        // Ascending order, so the table lists the lowest level first.
        this.levels.sort();
        float bottomY;
        if (this.levels.size > 0) {
            final InfoRow headerRow = (InfoRow)Pools.obtain((Class)InfoRow.class);
            headerRow.applyAssets(this.assets);
            headerRow.setLabelScale(0.7f);
            headerRow.setVisibleLabels(1);
            headerRow.setNormal();
            headerRow.setBounds(0.0f, -306.0f, 670.0f, 30.0f);
            headerRow.titleLabel.setText(this.getDescriptionText());
            headerRow.titleLabel.setBounds(0.0f, 8.0f, 670.0f, 30.0f);
            headerRow.titleLabel.setAlignment(1);
            this.content.addActor((Actor)headerRow);
            // Decremented before each level row is placed, so the first level row sits at -366,
            // one step below the column titles.
            float rowY = -336.0f;
            final InfoRow columnRow = (InfoRow)Pools.obtain((Class)InfoRow.class);
            columnRow.applyAssets(this.assets);
            columnRow.setFrameVisible(false);
            columnRow.setVisibleLabels(2);
            columnRow.setBounds(0.0f, -336.0f, 670.0f, 30.0f);
            columnRow.titleLabel.setText(Messages.getMessage(1455));
            columnRow.titleLabel.setBounds(0.0f, 4.0f, 335.0f, 30.0f);
            columnRow.titleLabel.setAlignment(1);
            columnRow.valueLabel.setText(Messages.getMessage(1456));
            columnRow.valueLabel.setBounds(335.0f, 4.0f, 335.0f, 30.0f);
            columnRow.valueLabel.setAlignment(1);
            this.content.addActor((Actor)columnRow);
            int rowIndex = 0;
            for (int size2 = this.levels.size, j = 0; j < size2; ++j) {
                final int intValue = (int)this.levels.get(j);
                rowY -= 30.0f;
                final InfoRow levelRow = (InfoRow)Pools.obtain((Class)InfoRow.class);
                levelRow.applyAssets(this.assets);
                levelRow.setAlternating(rowIndex++);
                levelRow.setVisibleLabels(2);
                levelRow.setBounds(0.0f, rowY, 670.0f, 30.0f);
                levelRow.titleLabel.setText(this.getLevelTitle(intValue));
                levelRow.titleLabel.setBounds(0.0f, 4.0f, 335.0f, 30.0f);
                levelRow.titleLabel.setAlignment(1);
                levelRow.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
                levelRow.valueLabel.setText(this.getLevelProductionText(intValue));
                levelRow.valueLabel.setBounds(335.0f, 4.0f, 335.0f, 30.0f);
                levelRow.valueLabel.setAlignment(1);
                levelRow.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                this.content.addActor((Actor)levelRow);
            }
            // The last level row's y, or -336 if the loop added none, marks the lowest content.
            bottomY = rowY;
        }
        else {
            // With no level table, the last boost row at -276 is the lowest.
            bottomY = -276.0f;
        }
        // A 6-unit margin is added below the lowest row. Three levels give bottomY -426 and
        // neededHeight 432, which exceeds 340 and is used. With no levels, 282 falls back to 340.
        final float neededHeight = 0.0f - (bottomY - 6.0f);
        float contentHeight;
        if (neededHeight > 340.0f) {
            contentHeight = neededHeight;
        }
        else {
            contentHeight = 340.0f;
        }
        // rows were placed at negative offsets; shift them into the content's bounds
        final Array<Actor> children = (Array<Actor>)this.content.getChildren();
        for (int k = children.size - 1; k >= 0; --k) {
            children.get(k).moveBy(0.0f, contentHeight);
        }
        // Content y is 340 - contentHeight, so its top lines up with the pane top; with height 432
        // the group sits at y -92 and the first row ends at y 396.
        this.content.setBounds(0.0f, 340.0f - contentHeight, 670.0f, contentHeight);
        this.scrollPane.invalidate();
        // Scrolls back to the top and applies it at once instead of animating from the previous
        // position.
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f); this.scrollPane.updateVisualScroll();
    }

    /**
     * loadStored must run before rebuildContent, because every boost row multiplies by
     * baseProduction.
     */
    private void refresh() {
        this.updateTitle();
        this.loadStored();
        this.rebuildContent();
    }

    private void loadStored() {
        switch (this.resourceType) {
            default: {
                this.baseProduction = 0L;
                break;
            }
            case Food: {
                this.baseProduction = FarmBuilding.get().getFoodProduction();
                break;
            }
            case Wood: {
                this.baseProduction = LoggingCampBuilding.get().getWoodProduction();
                break;
            }
            case Stone: {
                this.baseProduction = QuarryBuilding.get().getStoneProduction();
                break;
            }
            case Iron: {
                this.baseProduction = MineBuilding.get().getIronProduction();
                break;
            }
            case Gold: {
                this.baseProduction = Villa.getInstance().getTotalCapacity();
                break;
            }
        }
    }

    /**
     * No default case, so a type not listed keeps whatever title was shown before.
     */
    private void updateTitle() {
        switch (this.resourceType) {
            case Wood: {
                this.titleLabel.setText(Messages.getMessage(1450));
                break;
            }
            case Food: {
                this.titleLabel.setText(Messages.getMessage(1449));
                break;
            }
            case Stone: {
                this.titleLabel.setText(Messages.getMessage(1451));
                break;
            }
            case Iron: {
                this.titleLabel.setText(Messages.getMessage(1452));
                break;
            }
            case Gold: {
                this.titleLabel.setText(Messages.getMessage(1453));
                break;
            }
        }
    }

    /**
     * Total boost percent applied to base production with integer arithmetic, e.g. 25 × 1200 / 100
     * = 300; fractions truncate, so 3 × 50 / 100 = 1.
     */
    private CharSequence getTotalBoostText(final BoostType boostType) {
        if (boostType != null) {
            return TextFormatter.formatSignedLong(GameSync.boostState.getTotalBoost(boostType) * this.baseProduction / 100L);
        }
        return "";
    }

    /**
     * Same percentage calculation, using the VIP boost.
     */
    private CharSequence getStorageBoostText(final BoostType boostType) {
        if (boostType != null) {
            return TextFormatter.formatSignedLong(GameSync.boostState.getVipBoost(boostType) * this.baseProduction / 100L);
        }
        return "";
    }

    /**
     * Same percentage calculation, using the building boost.
     */
    private CharSequence getCapacityBoostText(final BoostType boostType) {
        if (boostType != null) {
            return TextFormatter.formatSignedLong(GameSync.boostState.getBuildingBoost(boostType) * this.baseProduction / 100L);
        }
        return "";
    }

    /**
     * Hero talent and hero equipment percents are added before scaling, e.g. (10 + 5) × 1000 / 100
     * = 150.
     */
    private CharSequence getTradeBoostText(final BoostType boostType) {
        if (boostType != null) {
            return TextFormatter.formatSignedLong((GameSync.boostState.getHeroTalentBoost(boostType) + GameSync.boostState.getHeroEquipmentBoost(boostType)) * this.baseProduction / 100L);
        }
        return "";
    }

    /**
     * Same percentage calculation, using the research boost.
     */
    private CharSequence getDefenseBoostText(final BoostType boostType) {
        if (boostType != null) {
            return TextFormatter.formatSignedLong(GameSync.boostState.getResearchBoost(boostType) * this.baseProduction / 100L);
        }
        return "";
    }

    /**
     * Returns each row to its pool before clear() detaches them, so rows obtained later are these
     * same objects, restyled by their next setup.
     */
    private void clearContent() {
        final Array<Actor> children = (Array<Actor>)this.content.getChildren();
        for (int i = children.size - 1; i >= 0; --i) {
            Pools.free(children.get(i));
        }
        this.content.clear();
    }

    /**
     * The action is cleared after it runs, so it fires at most once per close.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Maps the resource to its production boost; a type not listed gives null and empty boost
     * rows.
     */
    private BoostType getBoostType() {
        BoostType boostType;
        switch (this.resourceType) {
            default: {
                boostType = null;
                break;
            }
            case Wood: {
                boostType = BoostType.wood_production;
                break;
            }
            case Food: {
                boostType = BoostType.food_production;
                break;
            }
            case Iron: {
                boostType = BoostType.iron_production;
                break;
            }
            case Gold: {
                boostType = BoostType.gold_production;
                break;
            }
            case Stone: {
                boostType = BoostType.stone_production;
                break;
            }
        }
        return boostType;
    }

    /**
     * Military food upkeep is negated, so an upkeep of 500 is passed as -500.
     */
    private CharSequence getUpkeepText() {
        return TextFormatter.formatLong(-GameSync.militaryState.getFoodUpkeep());
    }

    private CharSequence getProductionLabel() {
        CharSequence charSequence;
        if (this.resourceType == ResourceInfo.ResourceType.Food) {
            charSequence = Messages.getMessage(1467);
        }
        else {
            charSequence = Messages.getMessage(1468);
        }
        return charSequence;
    }

    /**
     * The back path stores the overview action; it runs only after the window is hidden.
     */
    @Override
    public void onBackPressed() {
        if (this.pendingAction == null) {
            this.pendingAction = this.overviewAction;
            this.setClosingMode(false, true);
        }
    }

    /**
     * The close path stores the empty action; either path is ignored while a previous one is still
     * pending.
     */
    @Override
    public void requestClose() {
        if (this.pendingAction == null) {
            this.pendingAction = this.emptyAction;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Building type whose finished instances fill the level table; null for a type not listed, so
     * no building is expected to match.
     */
    public BuildingType getBuildingType() {
        BuildingType buildingType;
        switch (this.resourceType) {
            default: {
                buildingType = null;
                break;
            }
            case Wood: {
                buildingType = BuildingType.LoggingCamp;
                break;
            }
            case Food: {
                buildingType = BuildingType.Farm;
                break;
            }
            case Iron: {
                buildingType = BuildingType.Mine;
                break;
            }
            case Gold: {
                buildingType = BuildingType.Villa;
                break;
            }
            case Stone: {
                buildingType = BuildingType.Quarry;
                break;
            }
        }
        return buildingType;
    }

    @Override
    public void applyScreen(final CastleAssets castleAssets) {
        super.applyScreen(castleAssets);
        this.frameImage.setRegion(castleAssets.windowFrame);
        this.frameImage.setPosition(96.0f, 45.0f);
        // Each call creates a new style from the title font in white for the header label.
        this.titleLabel.setStyle(new Label.LabelStyle(castleAssets.titleFont, Color.WHITE));
        this.titleLabel.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.titleLabel.setFontScale(1.0f);
        this.titleLabel.setAlignment(1);
        this.badge.setEnabledRegion(castleAssets.infoIcon);
        this.badge.setPosition(10.0f, 425.0f);
        this.closeButton.setEnabledRegion(castleAssets.closeIcon);
        // Keeps the button 10 units inside the right edge of an 800-wide root, e.g. width 60 puts
        // it at x 730.
        this.closeButton.setPosition(800.0f - this.closeButton.getWidth() - 10.0f, 425.0f);
        // All four paddings are zeroed so the scroll pane lays out its content flush with its own
        // bounds.
        final BaseDrawable background = new NinePatchDrawable(castleAssets.panelPatch);
        background.setLeftWidth(0.0f);
        background.setRightWidth(0.0f);
        background.setTopHeight(0.0f);
        background.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = background;
        this.footer.setPatch(castleAssets.panelOverlayPatch);
        this.footer.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
    }

    /**
     * Building name comes from the registered building panel and is formatted together with the
     * level; a type not listed passes an empty name.
     */
    private CharSequence getLevelTitle(final int level) {
        CharSequence buildingName;
        switch (this.resourceType) {
            default: {
                buildingName = "";
                break;
            }
            case Wood: {
                buildingName = BuildingPanels.getPanel(BuildingType.LoggingCamp).getName();
                break;
            }
            case Food: {
                buildingName = BuildingPanels.getPanel(BuildingType.Farm).getName();
                break;
            }
            case Iron: {
                buildingName = BuildingPanels.getPanel(BuildingType.Mine).getName();
                break;
            }
            case Gold: {
                buildingName = BuildingPanels.getPanel(BuildingType.Villa).getName();
                break;
            }
            case Stone: {
                buildingName = BuildingPanels.getPanel(BuildingType.Quarry).getName();
                break;
            }
        }
        return Messages.formatMessage(1474, buildingName, level);
    }

    /**
     * Value for a single building level; Gold uses Villa's per-level capacity, and a type not
     * listed shows 0.
     */
    private CharSequence getLevelProductionText(final int level) {
        long production;
        switch (this.resourceType) {
            default: {
                production = 0L;
                break;
            }
            case Wood: {
                production = LoggingCampBuilding.get().getWoodPerLevel(level);
                break;
            }
            case Food: {
                production = FarmBuilding.get().getFoodPerLevel(level);
                break;
            }
            case Iron: {
                production = MineBuilding.get().getIronPerLevel(level);
                break;
            }
            case Gold: {
                production = Villa.getInstance().getCapacity(level);
                break;
            }
            case Stone: {
                production = QuarryBuilding.get().getStonePerLevel(level);
            }
        }
        return TextFormatter.formatLong(production);
    }

    /**
     * Runs the pending close action before returning rows to the pool, then lets the base window
     * finish hiding.
     */
    @Override
    public void onHidden() {
        this.runPendingAction();
        this.clearContent();
        super.onHidden();
    }

    /**
     * Builds one pooled two-label row at y using the shared label and value columns; index only
     * selects the alternating style.
     */
    private void addRow(final float y, final int index, final CharSequence title, final CharSequence value) {
        final InfoRow row = (InfoRow)Pools.obtain((Class)InfoRow.class);
        row.applyAssets(this.assets);
        row.setAlternating(index);
        row.setVisibleLabels(2);
        row.setBounds(0.0f, y, 670.0f, 30.0f);
        row.titleLabel.setText(title);
        row.titleLabel.setBounds(this.labelX, this.labelY, this.labelWidth, this.labelHeight);
        row.titleLabel.setAlignment(9);
        row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
        row.valueLabel.setText(value);
        row.valueLabel.setBounds(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
        row.valueLabel.setAlignment(1);
        row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
        this.content.addActor((Actor)row);
    }

    /**
     * Same percentage calculation, using the enemy debuff.
     */
    private CharSequence getProductionBoostText(final BoostType boostType) {
        if (boostType != null) {
            return TextFormatter.formatSignedLong(GameSync.boostState.getEnemyDebuff(boostType) * this.baseProduction / 100L);
        }
        return "";
    }

    /**
     * Shows the window before setting the type, then refresh builds all content for that type.
     */
    public void showResource(final StrongHoldBuilding town, final ResourceInfo.ResourceType resourceType, final boolean flag) {
        super.show();
        this.town = town;
        this.resourceType = resourceType;
        this.refresh();
    }
}
