/*
 * Shows the next-level upgrade of one building in a sliding panel: title, icon, a running-event
 * timer, required building levels, the cost per resource, info rows and three buttons. show binds
 * the building with bindCity, which reads its controller, panel, stats and current level, and then
 * updateView rebuilds every part for level + 1. After that, act repeats the cheaper refreshes once
 * per accumulated second. Closing stores an action in pendingAction and starts the closing mode,
 * and onClosed runs that action once and returns the pooled info labels. The layout centres rows
 * on x = 400.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;

import app.building.BuildingController;
import app.building.BuildingStats;
import app.building.WatchTower;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.city2.BuildPlan;
import app.city2.BuildingPlanner;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.LabelPool;
import app.support.TextFormatter;
import app.ui.building.BuildingActor;
import app.ui.building.info.BuildingPanel;
import app.ui.building.info.BuildingPanels;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import game.ui.building.BuildingActor2;
import game.ui.building.WatchTowerPanel;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;
import java.util.Map;

public class BuildingUpgradeWindow extends SlidingPanel {
    private static final float ICON_GAP = 5f;
    private static final float FOOTER_GAP = 30f;
    private static final float HERO_GAP = 40f;
    private static final float LABEL_GAP = 2f;

   /// DATA
    BuildingActor2 city;
    /**
     * cityState, buildingRenderer, costTable and level are set together by bindCity. level is the
     * building's current level, and every lookup here uses level + 1.
     */
    BuildingController cityState;
    private BuildingPanel buildingRenderer;
    private BuildingStats costTable;
    private int level;
    /**
     * Seconds collected by tick since the last refresh; updateView resets it to 0.
     */
    private float elapsed;

    /**
     * Number of requirementLabels in use for the current level. The list itself only grows, so
     * entries past this count are kept but not added to content.
     */
    private int requirementCount;
    /**
     * Labels filled by buildingRenderer.addUpgradeInfo; clearIconActors removes them from content
     * and releases them to LabelPool.
     */
    private final ArrayList<TextLabel> iconActors = new ArrayList<>(16);
    private final ArrayList<TextLabel> requirementLabels;
    /**
     * Action to run once the closing animation ends. While it is non-null, close and
     * startInstantUpgrade ignore further requests, so the first request wins.
     */
    Runnable pendingAction;

    private final float centerY;

    private final float panelWidth;
    private final float padding;
    private final float iconGap;
    private final float iconHeight;
    private final int itemGap;
    private final int sectionGap;
    private final int labelSpacing;

    //RUNNABLE
    private Runnable upgradeAction;
    Runnable closeAction;
    private Runnable instantUpgradeAction;
    Runnable refreshAction;
    /**
     * Set by updateResourceColors to the last lacking resource in the order food, wood, stone,
     * iron, gold; if food and gold both lack, it ends as Gold. It starts as Food.
     */
    ResourceInfo.ResourceType lackingResource;

    // UI ACTORS
    private PulsingImage buildingIcon;
    private FadePatchActor descriptionPanel;
    private TextLabel timeLabel;

    private FadingImage foodIcon;
    private TextLabel foodLabel;
    private FadingImage woodIcon;
    private TextLabel woodLabel;
    private FadingImage stoneIcon;
    private TextLabel stoneLabel;
    private FadingImage ironIcon;
    private TextLabel ironLabel;
    private FadingImage goldIcon;
    private TextLabel goldLabel;

    LabeledButton upgradeButton;
    LabelButton2 speedUpButton;

    private LabelButton confirmButton;

    private FadePatchActor hintPanel;
    private TextLabel hintLabel;

    /**
     * Actors are added to content in a fixed order, which is also their draw order, so hintPanel
     * draws over descriptionPanel. No building is bound here: costTable stays null until show runs
     * bindCity, so updateView and act must not run before show.
     */
    public BuildingUpgradeWindow() {
        centerY = 320f;
        panelWidth = 567f;
        padding = 10f;
        iconGap = 5f;
        iconHeight = 25f;
        requirementLabels = new ArrayList<>();
        itemGap = 30;
        sectionGap = 40;
        labelSpacing = 2;
        lackingResource = ResourceInfo.ResourceType.Food;

        this.buildingIcon = new PulsingImage();
        this.content.addActor(this.buildingIcon);

        this.descriptionPanel = new FadePatchActor();
        this.content.addActor(this.descriptionPanel);
        this.timeLabel = new TextLabel();
        this.content.addActor(this.timeLabel);

        this.foodIcon = new FadingImage();
        this.content.addActor(this.foodIcon);
        this.foodLabel = new TextLabel();
        this.content.addActor(this.foodLabel);

        this.woodIcon = new FadingImage();
        this.content.addActor(this.woodIcon);
        this.woodLabel = new TextLabel();
        this.content.addActor(this.woodLabel);

        this.stoneIcon = new FadingImage();
        this.content.addActor(this.stoneIcon);
        this.stoneLabel = new TextLabel();
        this.content.addActor(this.stoneLabel);

        this.ironIcon = new FadingImage();
        this.content.addActor(this.ironIcon);
        this.ironLabel = new TextLabel();
        this.content.addActor(this.ironLabel);

        this.goldIcon = new FadingImage();
        this.content.addActor(this.goldIcon);
        this.goldLabel = new TextLabel();
        this.content.addActor(this.goldLabel);

        this.upgradeButton = new LabeledButton();
        this.content.addActor(this.upgradeButton);
        this.speedUpButton = new LabelButton2();
        this.content.addActor(this.speedUpButton);

        this.confirmButton = new LabelButton();
        this.content.addActor(this.confirmButton);

        this.hintPanel = new FadePatchActor();
        this.content.addActor(this.hintPanel);
        this.hintLabel = new TextLabel();
        this.content.addActor(this.hintLabel);

        bindButtons();
        initActions();
    }

    /**
     * Returns the first requirement for level + 1 whose level is above the highest built level of
     * that building type, or null when the list is empty or all are met. Example: a requirement of
     * level 5 against a max level of 4 is returned.
     */
    final SimpleEntry<BuildingType, Integer> findUnmetRequirement() {
        ArrayList<SimpleEntry<BuildingType, Integer>> requirements = this.costTable.getRequiredBuildings(this.level + 1);

        int requirementCount = requirements.size();
        int i = 0;
        SimpleEntry<BuildingType, Integer> requirement;
        while (true) {
            if (i >= requirementCount) {
                return null;
            }

            requirement = requirements.get(i);
            int requiredCount = requirement.getValue();
            int builtCount = GameSync.buildingState.getMaxLevel(requirement.getKey());
            if (requiredCount > builtCount) {
                break;
            }
            i++;
        }
        return requirement;
    }

    /**
     * Clearing after the run keeps a second onClosed from repeating the action.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Removal and release happen together, so a pooled label is never left attached to content.
     */
    private void clearIconActors() {
        int count = this.iconActors.size();
        for (int i = 0; i < count; i++) {
            TextLabel actor = this.iconActors.get(i);
            this.content.removeActor(actor);
            LabelPool.release(actor);
        }
        this.iconActors.clear();
    }

    /**
     * Each deficit is the next-level cost minus the amount held, clamped at 0. Example: a wood
     * cost of 1200 with 500 held gives 700; with 2000 held it gives 0. The five deficits and the
     * boosted build time are combined by calcTotalCost into one number, shown as the upgrade
     * button's second text. The resource map must hold entries for all five types.
     */
    final long computeShortfall() {
        int nextLevel = this.level + 1;
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        long foodDeficit = this.costTable.getDiscountedFoodCost(nextLevel) - resources.get(ResourceInfo.ResourceType.Food).amount;
        if (foodDeficit <= 0) {
            foodDeficit = 0L;
        }
        long woodDeficit = this.costTable.getDiscountedWoodCost(nextLevel) - resources.get(ResourceInfo.ResourceType.Wood).amount;
        if (woodDeficit <= 0) {
            woodDeficit = 0L;
        }
        long stoneDeficit = this.costTable.getDiscountedStoneCost(nextLevel) - resources.get(ResourceInfo.ResourceType.Stone).amount;
        if (stoneDeficit <= 0) {
            stoneDeficit = 0L;
        }
        long ironDeficit = this.costTable.getDiscountedIronCost(nextLevel) - resources.get(ResourceInfo.ResourceType.Iron).amount;
        if (ironDeficit <= 0) {
            ironDeficit = 0L;
        }
        // Gold uses getDiscountedCost, the same getter that layoutCostLabels uses for gold.
        long goldDeficit = this.costTable.getDiscountedCost(nextLevel) - resources.get(ResourceInfo.ResourceType.Gold).amount;
        if (goldDeficit <= 0) {
            goldDeficit = 0L;
        }

        return GameSync.resourceState.calcTotalCost(this.costTable.getBoostedBuildTime(nextLevel), foodDeficit, woodDeficit, stoneDeficit, ironDeficit, goldDeficit);
    }

    /**
     * close queues upgradeAction and startInstantUpgrade queues instantUpgradeAction; each action
     * gets this window.
     */
    private void initActions() {
        this.upgradeAction = new IdleRunnable(this);
        this.closeAction = new IdleRunnable(this);
        this.instantUpgradeAction = new OpenResourceStoreTask(this);
        this.refreshAction = new OpenItemWindowTask2(this);
    }

    /**
     * The label is hidden first, so it shows only while the event controller is active. It is
     * packed before its width is read so that centring uses the new text: a width of 120 puts it
     * at x = 340.
     */
    private void updateTimeLabel() {
        this.timeLabel.setVisible(false);

        if (app.building.events.BuildingController.getInstance().isActive()) {
            this.timeLabel.setVisible(true);
            this.timeLabel.setText(Messages.formatMessage(195, TextFormatter.formatSeconds(app.building.events.BuildingController.getInstance().getTimeLeft())));
            this.timeLabel.pack();
            float timeWidth = this.timeLabel.getTextBounds().width;
            this.timeLabel.setPosition(400f - timeWidth / 2f, 176f);
        }
    }

    private void updateBuildingIcon() {
        // The icon is chosen by the tier index of the next level, not the current one.
        TextureAtlas.AtlasRegion region = this.buildingRenderer.getIcon(BuildingActor.levelIndexForTier(this.level + 1));
        this.buildingIcon.setRegion(region);
        TextureAtlas.AtlasRegion iconRegion = this.buildingIcon.getRegion();
        // The origin is the visible centre of the packed image, so scaling keeps it centred at
        // (232, 320).
        float iconCenterX = iconRegion.offsetX + iconRegion.packedWidth / 2;
        float iconCenterY = iconRegion.offsetY + iconRegion.packedHeight / 2;

        this.buildingIcon.setOrigin(iconCenterX, iconCenterY);
        float scaleX = 160f / iconRegion.packedWidth;
        float scaleY = 160f / iconRegion.packedHeight;
        // The smaller ratio fits the longer side into 160. Example: a 200 by 100 image gives 0.8
        // and 1.6, so 0.8 is used and it draws at 160 by 80.
        float scale = scaleX < scaleY ? scaleX : scaleY;

        this.buildingIcon.setScale(scale);
        this.buildingIcon.setPosition(232f - iconCenterX, 320f - iconCenterY);
    }

    private void updateRequirementLabels() {
        // Labels from the previous call are removed first so that adding them again below does not
        // stack duplicates.
        int existingCount = this.requirementLabels.size();
        for (int i = 0; i < existingCount; i++) {
            this.content.removeActor(this.requirementLabels.get(i));
        }

        ArrayList<SimpleEntry<BuildingType, Integer>> requirements = this.costTable.getRequiredBuildings(this.level + 1);
        this.requirementCount = requirements.size();

        if (this.requirementCount > this.requirementLabels.size()) {
            // Creates only the missing labels: with 1 stored and 3 needed, i runs 2 to 3 and adds
            // two.
            for (int i = this.requirementLabels.size() + 1; i <= this.requirementCount; i++) {
                TextLabel label = new TextLabel();
                // Each new label gets its own style, so setting its font colour below does not
                // affect other labels.
                label.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
                this.requirementLabels.add(label);
            }
        }

        int count = requirements.size();
        float totalWidth = 0f;
        for (int i = 0; i < count; i++) {
            SimpleEntry<BuildingType, Integer> requirement = requirements.get(i);
            TextLabel label = this.requirementLabels.get(i);
            float scale = 0.6f;
            label.setFontScale(scale);
            label.setText(Messages.formatMessage(196, BuildingPanels.getPanel(requirement.getKey()).getName(), requirement.getValue()));

            Label.LabelStyle style = label.getStyle();
            int builtCount = GameSync.buildingState.getMaxLevel(requirement.getKey());
            int requiredCount = requirement.getValue();
            // Red marks a requirement whose building level is too low.
            if (builtCount < requiredCount) {
                style.fontColor = Color.RED;
            } else {
                style.fontColor = GameConfig.COLOR_CREAM;
            }

            label.pack();
            // The sum adds a 30 gap between labels but none after the last. Widths of 100 and 80
            // give 210, so labels start at 295 and 425.
            totalWidth += label.getTextBounds().width;
            if (i != count - 1) {
                totalWidth += 30f;
            }
        }

        float labelX = 400f - totalWidth / 2f;
        float labelY = 140f;

        for (int i = 0; i < this.requirementCount; i++) {
            TextLabel label = this.requirementLabels.get(i);
            label.setPosition(labelX, labelY);
            labelX += label.getTextBounds().width + 30f;
        }

        for (int i = 0; i < this.requirementCount; i++) {
            this.content.addActor(this.requirementLabels.get(i));
        }
    }

    private void layoutCostLabels() {
        // All icons and labels are hidden first; only resources with a positive next-level cost
        // are shown again, and the second pass below places only those.
        this.foodIcon.setVisible(false);
        this.foodLabel.setVisible(false);
        this.woodIcon.setVisible(false);
        this.woodLabel.setVisible(false);
        this.stoneIcon.setVisible(false);
        this.stoneLabel.setVisible(false);
        this.ironIcon.setVisible(false);
        this.ironLabel.setVisible(false);
        this.goldIcon.setVisible(false);
        this.goldLabel.setVisible(false);

        int nextLevel = this.level + 1;
        long foodCost = this.costTable.getDiscountedFoodCost(nextLevel);
        long woodCost = this.costTable.getDiscountedWoodCost(nextLevel);
        long stoneCost = this.costTable.getDiscountedStoneCost(nextLevel);
        long ironCost = this.costTable.getDiscountedIronCost(nextLevel);
        long goldCost = this.costTable.getDiscountedCost(nextLevel);

        float totalWidth = 0f;
        if (foodCost > 0L) {
            this.foodIcon.setVisible(true);
            this.foodLabel.setVisible(true);
            this.foodLabel.setText(TextFormatter.formatAbbreviatedPrecise(foodCost));
            this.foodLabel.pack();
            // Food is first, so it sets the total instead of adding to it. Each shown resource
            // adds icon width + 2 + text width + 40.
            totalWidth = this.foodIcon.getWidth() + LABEL_GAP + this.foodLabel.getTextBounds().width + 0f + HERO_GAP;
        }
        if (woodCost > 0L) {
            this.woodIcon.setVisible(true);
            this.woodLabel.setVisible(true);
            this.woodLabel.setText(TextFormatter.formatAbbreviatedPrecise(woodCost));
            this.woodLabel.pack();
            totalWidth += this.woodIcon.getWidth() + LABEL_GAP + this.woodLabel.getTextBounds().width + HERO_GAP;
        }
        if (stoneCost > 0L) {
            this.stoneIcon.setVisible(true);
            this.stoneLabel.setVisible(true);
            this.stoneLabel.setText(TextFormatter.formatAbbreviatedPrecise(stoneCost));
            this.stoneLabel.pack();
            totalWidth += this.stoneIcon.getWidth() + LABEL_GAP + this.stoneLabel.getTextBounds().width + HERO_GAP;
        }
        if (ironCost > 0L) {
            this.ironIcon.setVisible(true);
            this.ironLabel.setVisible(true);
            this.ironLabel.setText(TextFormatter.formatAbbreviatedPrecise(ironCost));
            this.ironLabel.pack();
            totalWidth += this.ironIcon.getWidth() + LABEL_GAP + this.ironLabel.getTextBounds().width + HERO_GAP;
        }
        if (goldCost > 0L) {
            this.goldIcon.setVisible(true);
            this.goldLabel.setVisible(true);
            this.goldLabel.setText(TextFormatter.formatAbbreviatedPrecise(goldCost));
            this.goldLabel.pack();
            totalWidth += this.goldIcon.getWidth() + LABEL_GAP + this.goldLabel.getTextBounds().width + HERO_GAP;
        }

        // Removing one trailing 40 centres the row on 400. Example: one resource with a 30 icon
        // and 50 text gives 122, so it starts at 359. With no cost at all, nothing is shown or
        // placed.
        float startX = 400f - (totalWidth - HERO_GAP) / 2f;
        float footerY = 86f;
        float gap = 40f;

        if (this.foodIcon.isVisible() && this.foodLabel.isVisible()) {
            this.foodIcon.setPosition(startX, footerY);
            startX += this.foodIcon.getWidth() + LABEL_GAP;
            // Labels sit 2 below their icons.
            this.foodLabel.setPosition(startX, 84f);
            startX += this.foodLabel.getTextBounds().width + gap;
        }

        if (this.woodIcon.isVisible() && this.woodLabel.isVisible()) {
            this.woodIcon.setPosition(startX, footerY);
            startX += this.woodIcon.getWidth() + LABEL_GAP;
            this.woodLabel.setPosition(startX, 84f);
            startX += this.woodLabel.getTextBounds().width + gap;
        }

        if (this.stoneIcon.isVisible() && this.stoneLabel.isVisible()) {
            this.stoneIcon.setPosition(startX, footerY);
            startX += this.stoneIcon.getWidth() + LABEL_GAP;
            this.stoneLabel.setPosition(startX, 84f);
            startX += this.stoneLabel.getTextBounds().width + gap;
        }

        if (this.ironIcon.isVisible() && this.ironLabel.isVisible()) {
            this.ironIcon.setPosition(startX, footerY);
            startX += this.ironIcon.getWidth() + LABEL_GAP;
            this.ironLabel.setPosition(startX, 84f);
            startX += this.ironLabel.getTextBounds().width + gap;
        }

        if (this.goldIcon.isVisible() && this.goldLabel.isVisible()) {
            this.goldIcon.setPosition(startX, footerY);
            startX += this.goldIcon.getWidth() + LABEL_GAP;
            this.goldLabel.setPosition(startX, 84f);
            startX += this.goldLabel.getTextBounds().width + gap;
        }
    }

    /**
     * The parts that can change while the window is open; the title, icon and info rows are
     * rebuilt only in updateView.
     */
    private void refreshAll() {
        updateTimeLabel();
        updateRequirementLabels();
        layoutCostLabels();
        updateResourceColors();
    }

    private void refreshView() {
        // The hint must be decided before layoutIcons, which reads hintLabel visibility to reserve
        // room for it.
        if (this.city instanceof WatchTowerPanel) {
            updateHintVisibility();
            refreshIconActors();
            layoutIcons();
        } else {
            this.hintLabel.setVisible(false);
            refreshIconActors();
            layoutIcons();
        }
    }

    private void updateHintVisibility() {
        this.hintLabel.setVisible(false);
        int nextLevel = this.level + 1;

        // Shows hint message 1646 when the next level equals any entry in WatchTower.levelCache;
        // otherwise it stays hidden.
        for (int i = 0; i < WatchTower.levelCache.size; i++) {
            int threshold = WatchTower.levelCache.get(i);
            if (nextLevel == threshold) {
                this.hintLabel.setVisible(true);
                this.hintLabel.setText(Messages.getMessage(1646));
            }
        }
    }

    private void updateButtonsTouchable() {
        // An unmet building requirement disables both upgrade and speed-up; confirmButton is not
        // affected.
        if (this.findUnmetRequirement() == null) {
            this.speedUpButton.setTouchable(Touchable.enabled);
            this.upgradeButton.setTouchable(Touchable.enabled);
        } else {
            this.speedUpButton.setTouchable(Touchable.disabled);
            this.upgradeButton.setTouchable(Touchable.disabled);
        }
    }

    public void refreshIconActors() {
        clearIconActors();
        // addUpgradeInfo fills the list for the next level; only then are the labels attached to
        // content.
        this.buildingRenderer.addUpgradeInfo(this.iconActors, this.level + 1);

        int count = this.iconActors.size();
        for (int i = 0; i < count; i++) {
            this.content.addActor(this.iconActors.get(i));
        }
    }

    public void updateResourceColors() {
        // A positive amount in the next-level plan turns that label red and records it in
        // lackingResource. Any other amount restores cream, so colours follow the latest plan.
        BuildPlan plan = BuildingPlanner.createPlanForLevel(city.getType2(), level + 1);
        if (plan.getFood() <= 0L) {
            foodLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        } else {
            foodLabel.getStyle().fontColor = Color.RED;
            lackingResource = ResourceInfo.ResourceType.Food;
        }

        if (plan.getWood() <= 0L) {
            woodLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        } else {
            woodLabel.getStyle().fontColor = Color.RED;
            lackingResource = ResourceInfo.ResourceType.Wood;
        }

        if (plan.getStone() <= 0L) {
            stoneLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        } else {
            stoneLabel.getStyle().fontColor = Color.RED;
            lackingResource = ResourceInfo.ResourceType.Stone;
        }

        if (plan.getIron() <= 0L) {
            ironLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        } else {
            ironLabel.getStyle().fontColor = Color.RED;
            lackingResource = ResourceInfo.ResourceType.Iron;
        }

        if (plan.getGold() <= 0L) {
            goldLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        } else {
            goldLabel.getStyle().fontColor = Color.RED;
            lackingResource = ResourceInfo.ResourceType.Gold;
        }
    }

    public void resetView() {
        // Shows again with the building already bound, so level is not read again; only show
        // re-binds.
        super.show3();
        updateView();
    }

    @Override
    public void act(float delta) {
        // The full refresh and the shortfall text run at most once per accumulated second, not
        // every frame.
        if (tick(delta)) {
            refreshAll();
            updateButtonsTouchable();
            this.upgradeButton.setTexts(Messages.getMessage(29), TextFormatter.clearedBuilder().append(computeShortfall()));
        }

        super.act(delta);
    }

    @Override
    public void requestClose() {
        close();
    }

    @Override
    protected void close() {
        // A close during an already queued close does nothing, so upgradeAction never replaces an
        // earlier action.
        if (this.pendingAction == null) {
            this.pendingAction = this.upgradeAction;
            setClosingMode(true, false);
        }
    }

    // Icon actors come in pairs laid out as rows, bottom row first.
    public void layoutIcons() {
        // Expects an even count. With 6 labels, 3 rows take 3 × 25 + 2 × 5 = 85; a visible hint
        // adds 30, giving 115.
        int iconCount = this.iconActors.size();
        int pairCount = iconCount / 2;

        float totalRowHeight = pairCount * 25f + (pairCount - 1) * ICON_GAP;

        if (this.hintLabel.isVisible()) {
            totalRowHeight += FOOTER_GAP;
        }

        float iconX = 320f;
        // 320 is the vertical centre: 115 high starts at 262.5, so rows sit at 266.5, 296.5 and
        // 326.5, the last pair lowest.
        float startY = iconX - totalRowHeight / 2f;

        for (int i = iconCount - 1; i >= 0; i -= 2) {
            TextLabel leftLabel = this.iconActors.get(i - 1);
            leftLabel.setBounds(547f, 4f + startY, 20f, 25f);
            // Align.right puts the left label's text against the gap; the right label uses
            // Align.left at 555.
            leftLabel.setAlignment(16);
            TextLabel rightLabel = this.iconActors.get(i);
            rightLabel.setBounds(577f, 4f + startY, 20f, 25f);
            rightLabel.setAlignment(8);
            // 30 is the 25 row height plus ICON_GAP.
            startY += 30f;
        }

        if (this.hintLabel.isVisible()) {
            // startY has moved past every row, so in the example the hint sits at 262.5 + 90 + 4 =
            // 356.5.
            this.hintLabel.setBounds(400f, startY + 4f, 334f, 25f);
        }
    }

    public boolean isBoostActive() {
        // Checks the same event controller that drives the timer label.
        return app.building.events.BuildingController.getInstance().isActive();
    }

    public boolean canUpgrade() {
        // Asks the next-level plan from BuildingPlanner whether it needsOnlyGold.
        return BuildingPlanner.createPlanForLevel(this.city.getType2(), this.level + 1).needsOnlyGold();
    }

    public void startInstantUpgrade() {
        if (this.pendingAction == null) {
            this.pendingAction = this.instantUpgradeAction;
            setClosingMode(false, true);
        }
    }

    //////UI BINDING
    public void bindButtons() {
        // Each listener gets this window so that it can call back into it.
        this.upgradeButton.setClickListener(new BuyWithDiamondsListener(this));
        this.speedUpButton.setClickListener(new ActionClickListener3(this));
        this.confirmButton.setClickListener(new ToggleTabClickListener(this));
    }

    public void updateView() {
        // Clearing it lets a window that was shown again accept a new close request instead of
        // keeping an old queued action.
        this.pendingAction = null;
        this.titleLabel.setText(this.buildingRenderer.getLevelLabel(this.level + 1));
        updateBuildingIcon();
        refreshView();
        refreshAll();
        updateButtonsTouchable();
        this.upgradeButton.setTexts(Messages.getMessage(29), TextFormatter.clearedBuilder().append(computeShortfall()));
        // The speed-up button shows the controller's next-level value formatted as seconds.
        this.speedUpButton.setTexts(Messages.getMessage(30), TextFormatter.formatSeconds(this.cityState.getNextLevelCost()));
        this.confirmButton.setLabelText(Messages.getMessage(3004));
        // Resetting here means the first timed refresh comes a full second after the view is
        // rebuilt.
        this.elapsed = 0f;
    }

    // Returns true once per accumulated second.
    private boolean tick(float delta) {
        // Subtracting 1 instead of zeroing keeps the rest: 1.3 leaves 0.3. A long frame of 2.5
        // returns true once, leaves 1.5 and fires again on the next frame.
        elapsed += delta;
        if (elapsed >= 1f) {
            float hmm = this.elapsed;
            this.elapsed = hmm - 1f;
            return true;
        }
        return false;
    }

    @Override
    public void onClosed() {
        // The queued action runs before the info labels are released and before the parent handles
        // the close.
        runPendingAction();
        clearIconActors();
        super.onClosed();
    }

    private void bindCity(BuildingActor2 c) {
        this.city = c;
        this.cityState = c.getEventTracker();
        this.buildingRenderer = c.getBuildingData();
        this.costTable = c.getAnimationState();
        // The level is read only here, so a change on the building shows after the next show, not
        // after resetView.
        this.level = this.cityState.getLevel();
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.supplyRowClick);
        this.innerPanel.setPosition(96f, 45f);
        // Each label gets its own LabelStyle, which lets updateResourceColors recolour one label
        // without affecting the others.
        this.titleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleLabel.setBounds(300f, 420f, 200f, 60f);
        this.titleLabel.setFontScale(1f);
        this.titleLabel.setAlignment(1);
        this.closeButton.setEnabledRegion(assets.transferLeaderClickListener);
        this.closeButton.setPosition(800f - this.closeButton.getWidth() - 10f, 425f);
        this.descriptionPanel.setPatch(assets.patch);
        // The description panel's bounds are set before the buttons and hintPanel, because they
        // are placed from its x, right edge and size.
        this.descriptionPanel.setBounds(65f, 70f, 670f, 140f);
        this.timeLabel.setStyle(new Label.LabelStyle(assets.font, Color.RED));
        this.timeLabel.setFontScale(0.6f);
        this.timeLabel.setAlignment(1);

        this.foodIcon.setRegion(assets.foodIconRegion);
        this.foodLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.foodLabel.setFontScale(0.6f);

        this.woodIcon.setRegion(assets.woodIconRegion);
        this.woodLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.woodLabel.setFontScale(0.6f);

        this.stoneIcon.setRegion(assets.stoneIconRegion);
        this.stoneLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.stoneLabel.setFontScale(0.6f);

        this.ironIcon.setRegion(assets.ironIconRegion);
        this.ironLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.ironLabel.setFontScale(0.6f);

        this.goldIcon.setRegion(assets.goldIconRegion);
        this.goldLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.goldLabel.setFontScale(0.6f);
        this.upgradeButton.setupRegions(assets.font, assets.upRegion, assets.disabledRegion, assets.overlayRegion);
        this.upgradeButton.setPosition(this.descriptionPanel.getX(), 12f);
        this.upgradeButton.setFontScales(0.6f, 0.6f);
        this.upgradeButton.setLabelPosition(22f, 17f);
        this.upgradeButton.setSubPosition(22f, -4f);
        this.upgradeButton.setOverlayPosition(22f, 10f);
        this.speedUpButton.setEnabledAndDisabledRegions(assets.font, assets.enabledRegion, assets.disabledRegion);
        this.speedUpButton.setPosition(this.descriptionPanel.getRight() - this.speedUpButton.getWidth(), 12f);
        this.speedUpButton.setFontScales(0.6f, 0.6f);
        this.speedUpButton.setPrimaryPosition(0f, 15f);
        this.speedUpButton.setSecondaryPosition(0f, -5f);

        this.confirmButton.setupWithStates(assets.font, assets.enabledRegion, assets.disabledRegion);
        this.confirmButton.setLabelScale(0.7f);
        this.confirmButton.setLabelPosition(0f, 5f);
        // The confirm button is centred on x = 400, between the upgrade button on the left edge
        // and the speed-up button on the right edge.
        this.confirmButton.setPosition(400f - this.confirmButton.getWidth()/ 2f, 12f);

        this.hintPanel.setPatch(assets.fadePatch);
        this.hintPanel.setBounds(this.descriptionPanel.getX(), this.descriptionPanel.getY(), this.descriptionPanel.getWidth(), this.descriptionPanel.getHeight());
        this.hintLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        this.hintLabel.setWrap(true);
        this.hintLabel.setAlignment(1);
        this.hintLabel.setFontScale(0.7f);
    }

    public void show(BuildingActor2 city, boolean animate) {
        // Binding must come before updateView, which reads the bound building's stats and level.
        super.show3();
        bindCity(city);
        updateView();
    }
}
