/*
 * Shows one building or research entry in a window: its current level, the costs and requirements
 * of its next level, the time that level takes, and the buttons that fit its state. showPanel or
 * setBuilding selects the entry, and refreshState then picks one of four display states. The state
 * decides which actors are shown, and act re-reads costs and requirements once a second in two of
 * those states. ResearchTimer callbacks relayout the panel when research changes. Each way of
 * closing stores one Runnable in pendingTask, and onClosed runs it once.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo.ResourceType;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager.ResourceAmount;
import app.castle.assets.CastleAssets;
import app.config.table.ActivityData;
import game.data.BuildingTable;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import app.ui.button.TouchButton;
import game.ui.building.AcademyPanel;
import app.ui.building.info.BuildingPanels;
import app.building.events.ResearchTimer;
import app.building.events.TimerListener;
import app.guild.ui.BuildingCard;

import java.util.ArrayList;
import java.util.Map;

/**
 * Registers itself with the ResearchTimer singleton as a TimerListener, so that research
 * completion and refresh callbacks rebuild the level card, the requirements and the state of the
 * open panel.
 */
public class BuildingPanel extends BaseWindow implements TimerListener {
    private final int rowHeight = 30;
    private final int labelGap = 15;
    private final int groupGap = 40;
    private final int iconGap = 2;
    private FadePatchActor panelBackground;
    private TextLabel levelLabel;
    private BuildingCard buildingView;
    private TouchButton headerImage;
    private TouchButton portraitImage;
    private FadePatchActor infoPanel;
    private FadePatchActor infoBackground;
    private TextLabel statusLabel;
    private TextLabel warningLabel;
    private TextLabel foodLabel;
    private TextLabel woodLabel;
    private TextLabel stoneLabel;
    private TextLabel ironLabel;
    private TextLabel goldLabel;
    private FadingImage foodIcon;
    private FadingImage woodIcon;
    private FadingImage stoneIcon;
    private FadingImage ironIcon;
    private FadingImage goldIcon;
    private LabeledButton deficitLabel;
    /**
     * Id of the entry being shown; getNextBuildingId turns it into the id of the next level's
     * config row.
     */
    int buildingId;
    AcademyPanel parentScreen;
    /**
     * Display state: 1 locked, 2 ready, 3 upgrading, 4 set by showUnderConstruction; act refreshes
     * details only in states 2 and 3.
     */
    private int state;
    /**
     * The single Runnable chosen by a close path; while it is non-null, further close requests are
     * ignored until onClosed runs and clears it.
     */
    Runnable pendingTask;
    /**
     * Set by updateResourceColors to the last resource found short, checked in the order food,
     * wood, stone, iron, gold; it keeps its old value when nothing is short.
     */
    ResourceType lackingResource = ResourceType.Food;
    Runnable onCollectTask;
    Runnable onBoostTask;
    LabelButton secondaryButton;
    LabelButton tertiaryButton;
    private Runnable onCancelTask;
    private Runnable onDemolishTask;
    LabelButton2 durationLabel;
    Runnable onConfirmTask;
    Runnable onReturnTask;
    private LabelButton primaryButton;
    private LabelButton upgradeButton;
    /**
     * Pool of requirement labels reused by refreshRequirements; it only grows, so labels beyond
     * the current count stay allocated but are not added to buildingGroup.
     */
    private ArrayList<TextLabel> costLabels = new ArrayList<>();
    /**
     * Null until the first layoutRequirements call, which removes the previous list's actors and
     * replaces the list each time.
     */
    private ArrayList<TextLabel> requirementLabels;
    /**
     * Accumulator for tickSecond; setBuilding resets it to zero.
     */
    private float elapsedTime;
    /**
     * Holds cost, requirement, warning and button actors; it and statusLabel are swapped in and
     * out of content depending on the state.
     */
    private ScalableGroup buildingGroup;

    /**
     * Actors are added to content in draw order, so later ones draw on top, for example
     * infoBackground over infoPanel. createChildren must run before bindButtons because the
     * buttons and labels it binds are created there.
     */
    public BuildingPanel() {
        this.headerImage = new TouchButton();
        this.content.addActor(this.headerImage);
        this.panelBackground = new FadePatchActor();
        this.content.addActor(this.panelBackground);
        this.levelLabel = new TextLabel();
        this.content.addActor(this.levelLabel);
        this.buildingView = new BuildingCard();
        // The building card is display-only: it takes no touch input and shows neither badge nor
        // name.
        this.buildingView.setTouchable(Touchable.disabled);
        this.buildingView.hideBadge();
        this.buildingView.hideName();
        this.buildingView.setInteractive(false);
        this.content.addActor(this.buildingView);
        this.portraitImage = new TouchButton();
        this.content.addActor(this.portraitImage);
        this.infoPanel = new FadePatchActor();
        this.content.addActor(this.infoPanel);
        this.infoBackground = new FadePatchActor();
        this.content.addActor(this.infoBackground);
        this.createChildren();
        this.statusLabel = new TextLabel();
        this.content.addActor(this.statusLabel);
        this.createListeners();
        this.bindButtons();
    }

    /**
     * Sums what is still missing for the next level. For each resource the amount in stock is
     * subtracted from the config value, and a negative result is clamped to zero. The build
     * seconds and the five shortfalls then go to calcTotalCost. Example: getStartTime 500 with 300
     * food gives foodNeeded 200, while 800 food gives -300, clamped to 0. Returns 0 when there is
     * no next level.
     */
    final long missingResourceCost() {
        int nextId = this.getNextBuildingId();
        if (nextId == -1) {
            return 0L;
        } else {
            ActivityData config = BuildingTable.getLevelById(nextId);
            Map<ResourceType, ResourceAmount> res = GameSync.resourceState.getAllResourceAmounts();
            long foodNeeded = config.getStartTime() - res.get(ResourceType.Food).amount;
            if (foodNeeded < 0L) {
                foodNeeded = 0L;
            }

            long woodNeeded = config.getEndTime() - res.get(ResourceType.Wood).amount;
            if (woodNeeded < 0L) {
                woodNeeded = 0L;
            }

            long stoneNeeded = config.getExpireTime() - res.get(ResourceType.Stone).amount;
            if (stoneNeeded < 0L) {
                stoneNeeded = 0L;
            }

            long ironNeeded = config.getDelay() - res.get(ResourceType.Iron).amount;
            if (ironNeeded < 0L) {
                ironNeeded = 0L;
            }

            long goldNeeded = config.getInterval() - res.get(ResourceType.Gold).amount;
            if (goldNeeded < 0L) {
                goldNeeded = 0L;
            }

            return GameSync.resourceState.calcTotalCost(BuildingTable.buildSeconds(config.getId()), foodNeeded, woodNeeded, stoneNeeded, ironNeeded, goldNeeded);
        }
    }

    /**
     * With no research data yet, the next level is level 1. While rank is below stage it is rank +
     * 1; for example rank 2 of stage 5 gives level 3. At rank 5 of stage 5 it returns -1, which
     * every caller treats as no next level.
     */
    final int getNextBuildingId() {
        ActivityData current = GameSync.researchState.getResearchData(this.buildingId);
        if (current == null) {
            return BuildingTable.getLevel(this.buildingId, 1).getId();
        } else if (current.getRank() < current.getStage()) {
            int nextLevel = current.getRank() + 1;
            return BuildingTable.getLevel(this.buildingId, nextLevel).getId();
        } else {
            return -1;
        }
    }

    /**
     * Gives each interactive actor its click listener; every listener is handed this panel.
     */
    private void bindButtons() {
        this.primaryButton.setClickListener(new NewConfirmClickListener2(this));
        this.secondaryButton.setClickListener(new BuyClickListener(this));
        this.tertiaryButton.setClickListener(new ShowPanelListener(this));
        this.deficitLabel.setClickListener(new DeficitClickListener(this));
        this.durationLabel.setClickListener(new SwitchTabClickListener2(this));
        this.portraitImage.setClickListener(new CloseClickListener8(this));
        this.headerImage.setClickListener(new WindowOpenClickListener(this));
        this.upgradeButton.setClickListener(new TroopSlotClickListener(this));
    }

    /**
     * Builds the Runnables used when the window closes: requestClose uses onCancelTask,
     * onBackPressed uses onCollectTask and onDemolishClick uses onDemolishTask.
     */
    private void createListeners() {
        this.onCollectTask = new AcademySkillTreeTask(this);
        this.onBoostTask = new SpeedUpWindowTask(this);
        this.onCancelTask = new BuildingPanelNoOpTask(this);
        this.onDemolishTask = new OpenShopDiamondTask(this);
        this.onConfirmTask = new ResourceWindowRunnable(this);
        this.onReturnTask = new LevelWindowOpener(this);
    }

    /**
     * The order of checks matters: an entry that cannot be unlocked shows as locked even if
     * isMaxed would also be true, and the maxed check comes before any check of running research.
     */
    private void refreshState() {
        if (!BuildingTable.canUnlock(this.buildingId)) {
            this.showLocked();
        } else if (BuildingTable.isMaxed(this.buildingId)) {
            this.showUnderConstruction();
        } else if (GameSync.researchState.isResearchActive()) {
            ResearchTimer timer = ResearchTimer.getInstance();
            // Maps the level id being researched back to its entry code, so that only the entry
            // whose level is running shows the upgrading state; any other entry shows as ready
            // while research runs elsewhere.
            if (BuildingTable.getLevelById(timer.getResearchId()).getCode() == this.buildingId) {
                this.showUpgrading();
            } else {
                this.showReady();
            }
        } else {
            this.showReady();
        }

    }

    /**
     * Writes the total from missingResourceCost as the deficit button's sub text; it is 0 when
     * nothing is missing or there is no next level.
     */
    private void updateDeficit() {
        long missing = this.missingResourceCost();
        this.deficitLabel.setSubText(TextFormatter.clearedBuilder().append(missing));
    }

    /**
     * State 1 shows the next level's details, the deficit and the duration, but makes them
     * untouchable and hides all three action buttons.
     */
    private void showLocked() {
        this.state = 1;
        this.refreshDetails();
        // The contains check, which compares by identity, puts buildingGroup back only when it is
        // not already a child.
        this.content.removeActor(this.statusLabel);
        if (!this.content.getChildren().contains(this.buildingGroup, true)) {
            this.content.addActor(this.buildingGroup);
        }

        this.deficitLabel.setVisible(true);
        this.deficitLabel.setTouchable(Touchable.disabled);
        this.updateDeficit();
        this.durationLabel.setVisible(true);
        this.durationLabel.setTouchable(Touchable.disabled);
        this.primaryButton.setVisible(false);
        this.secondaryButton.setVisible(false);
        this.tertiaryButton.setVisible(false);
        this.updateDuration();
    }

    /**
     * Does nothing at the last level, so labels keep whatever they showed before. Otherwise it
     * refreshes the warning, the requirement labels, the cost layout and the cost colours, in that
     * order, from the next level's config.
     */
    private void refreshDetails() {
        if (this.getNextBuildingId() != -1) {
            ActivityData nextConfig = BuildingTable.getLevelById(this.getNextBuildingId());
            this.updateWarning();
            this.refreshRequirements(nextConfig);
            this.layoutCosts(nextConfig);
            this.updateResourceColors(nextConfig);
        }
    }

    /**
     * Shows the next level's build time formatted from seconds, or "0" when there is no next
     * level.
     */
    private void updateDuration() {
        int nextId = this.getNextBuildingId();
        if (nextId != -1) {
            this.durationLabel.setSecondaryText(TextFormatter.formatSeconds(BuildingTable.buildSeconds(nextId)));
        } else {
            this.durationLabel.setSecondaryText("0");
        }

    }

    /**
     * Hides the warning first, then shows it only while the research timer is active, with message
     * 1490 and the time left. pack runs before the width is read so that the width fits the new
     * text. The label is centred on x 400: a 200-wide text goes at x 300.
     */
    private void updateWarning() {
        this.warningLabel.setVisible(false);
        if (ResearchTimer.getInstance().isActive()) {
            this.warningLabel.setVisible(true);
            this.warningLabel.setText(Messages.formatMessage(1490, TextFormatter.formatSeconds(ResearchTimer.getInstance().getTimeLeft())));
            this.warningLabel.pack();
            float textWidth = this.warningLabel.getTextBounds().width;
            this.warningLabel.setPosition(400.0F - textWidth / 2.0F, 176.0F);
        }

    }

    /**
     * State 3 keeps listening to the timer and shows primaryButton. canResearch decides whether
     * tertiaryButton or secondaryButton is shown; the two share a position, so only one is shown
     * at a time.
     */
    private void showUpgrading() {
        this.state = 3;
        this.refreshDetails();
        ResearchTimer.getInstance().addListener(this);
        this.content.removeActor(this.statusLabel);
        if (!this.content.getChildren().contains(this.buildingGroup, true)) {
            this.content.addActor(this.buildingGroup);
        }

        this.deficitLabel.setVisible(false);
        this.durationLabel.setVisible(false);
        this.primaryButton.setVisible(true);
        this.primaryButton.setTouchable(Touchable.enabled);
        if (ResearchTimer.getInstance().canResearch()) {
            this.tertiaryButton.setVisible(true);
            this.tertiaryButton.setTouchable(Touchable.enabled);
            this.secondaryButton.setVisible(false);
        } else {
            this.tertiaryButton.setVisible(false);
            this.secondaryButton.setVisible(true);
            this.secondaryButton.setTouchable(Touchable.enabled);
        }

    }

    /**
     * State 2 shows the deficit and duration buttons. They become touchable only when a next level
     * exists and hasPrerequisites is true for it; otherwise they are display-only, as in state 1.
     */
    private void showReady() {
        this.state = 2;
        this.refreshDetails();
        this.content.removeActor(this.statusLabel);
        if (!this.content.getChildren().contains(this.buildingGroup, true)) {
            this.content.addActor(this.buildingGroup);
        }

        this.deficitLabel.setVisible(true);
        this.deficitLabel.setTouchable(Touchable.disabled);
        this.updateDeficit();
        this.durationLabel.setVisible(true);
        this.durationLabel.setTouchable(Touchable.disabled);
        int nextId = this.getNextBuildingId();
        if (nextId != -1 && BuildingTable.hasPrerequisites(nextId)) {
            this.deficitLabel.setTouchable(Touchable.enabled);
            this.durationLabel.setTouchable(Touchable.enabled);
        }

        this.primaryButton.setVisible(false);
        this.secondaryButton.setVisible(false);
        this.tertiaryButton.setVisible(false);
        this.updateDuration();
    }

    /**
     * Fills the title with the entry name and the buttons and status label with localized messages
     * looked up by id.
     */
    private void applyTexts() {
        this.titleLabel.setText(BuildingTable.getName(this.buildingId));
        this.primaryButton.setLabelText(Messages.getMessage(38));
        this.secondaryButton.setLabelText(Messages.getMessage(29));
        this.tertiaryButton.setLabelText(Messages.getMessage(49));
        this.upgradeButton.setLabelText(Messages.getMessage(42));
        this.deficitLabel.setText(Messages.getMessage(3004));
        this.durationLabel.setPrimaryText(Messages.getMessage(42));
        this.statusLabel.setText(Messages.getMessage(1489));
    }

    /**
     * Level 0 is used when the entry has no research data yet. The card and the unlock text are
     * rebuilt from that level.
     */
    private void refreshLevel() {
        ActivityData setData = GameSync.researchState.getResearchData(this.buildingId);
        int level;
        if (setData != null) {
            level = setData.getRank();
        } else {
            level = 0;
        }

        this.buildingView.setData(true, this.buildingId, level, this.assets);
        int totalCost = BuildingTable.totalCostWithStep(this.buildingId);
        this.levelLabel.setText(BuildingTable.getUnlockText(this.buildingId, totalCost, level));
    }

    /**
     * The task is cleared after running, so one close runs it at most once.
     */
    private void runPendingTask() {
        if (this.pendingTask != null) {
            this.pendingTask.run();
            this.pendingTask = null;
        }

    }

    /**
     * Refreshes costs, colours and the warning countdown once per second, and only in the ready
     * and upgrading states; super.act still runs every frame.
     */
    @Override
    public void act(float dt) {
        if ((this.state == 3 || this.state == 2) && this.tickSecond(dt)) {
            this.refreshDetails();
        }

        super.act(dt);
    }

    /**
     * Only the first close request while none is pending takes effect; later calls keep the task
     * already chosen.
     */
    @Override
    public void requestClose() {
        if (this.pendingTask == null) {
            this.pendingTask = this.onCancelTask;
            this.setClosingMode(false, true);
        }

    }

    /**
     * Uses the same guard as requestClose, but picks onCollectTask and passes the closing-mode
     * flags the other way round.
     */
    @Override
    public void onBackPressed() {
        if (this.pendingTask == null) {
            this.pendingTask = this.onCollectTask;
            this.setClosingMode(true, false);
        }

    }

    /**
     * Uses the same guard and closing-mode flags as requestClose, with onDemolishTask as the task.
     */
    public void onDemolishClick() {
        if (this.pendingTask == null) {
            this.pendingTask = this.onDemolishTask;
            this.setClosingMode(false, true);
        }

    }

    /**
     * Creates every actor of buildingGroup and adds the group to content. primaryButton is added
     * after secondaryButton and tertiaryButton, so it draws above them where they overlap at y 12.
     */
    public void createChildren() {
        this.buildingGroup = new ScalableGroup();
        this.content.addActor(this.buildingGroup);
        this.warningLabel = new TextLabel();
        this.buildingGroup.addActor(this.warningLabel);
        this.foodIcon = new FadingImage();
        this.buildingGroup.addActor(this.foodIcon);
        this.foodLabel = new TextLabel();
        this.buildingGroup.addActor(this.foodLabel);
        this.woodIcon = new FadingImage();
        this.buildingGroup.addActor(this.woodIcon);
        this.woodLabel = new TextLabel();
        this.buildingGroup.addActor(this.woodLabel);
        this.stoneIcon = new FadingImage();
        this.buildingGroup.addActor(this.stoneIcon);
        this.stoneLabel = new TextLabel();
        this.buildingGroup.addActor(this.stoneLabel);
        this.ironIcon = new FadingImage();
        this.buildingGroup.addActor(this.ironIcon);
        this.ironLabel = new TextLabel();
        this.buildingGroup.addActor(this.ironLabel);
        this.goldIcon = new FadingImage();
        this.buildingGroup.addActor(this.goldIcon);
        this.goldLabel = new TextLabel();
        this.buildingGroup.addActor(this.goldLabel);
        this.deficitLabel = new LabeledButton();
        this.buildingGroup.addActor(this.deficitLabel);
        this.durationLabel = new LabelButton2();
        this.buildingGroup.addActor(this.durationLabel);
        this.secondaryButton = new LabelButton();
        this.buildingGroup.addActor(this.secondaryButton);
        this.tertiaryButton = new LabelButton();
        this.buildingGroup.addActor(this.tertiaryButton);
        this.primaryButton = new LabelButton();
        this.buildingGroup.addActor(this.primaryButton);
        this.upgradeButton = new LabelButton();
        this.buildingGroup.addActor(this.upgradeButton);
    }

    /**
     * State 4 removes buildingGroup from content, which takes its cost labels and buttons off
     * screen, and shows statusLabel in its place. The buttons are also marked invisible so they
     * stay hidden if the group is added back.
     */
    public void showUnderConstruction() {
        this.state = 4;
        this.content.removeActor(this.buildingGroup);
        if (!this.content.getChildren().contains(this.statusLabel, true)) {
            this.content.addActor(this.statusLabel);
        }

        this.deficitLabel.setVisible(false);
        this.durationLabel.setVisible(false);
        this.primaryButton.setVisible(false);
        this.tertiaryButton.setVisible(false);
        this.secondaryButton.setVisible(false);
    }

    /**
     * Starts at the vertical centre of panelBackground and removes the previous labels from
     * content before asking BuildingTable for a new list.
     */
    public void layoutRequirements() {
        float y = this.panelBackground.getY() + this.panelBackground.getHeight() / 2.0F;
        if (this.requirementLabels != null) {
            for(int i = this.requirementLabels.size() - 1; i >= 0; --i) {
                this.content.removeActor(this.requirementLabels.get(i));
            }

            this.requirementLabels = null;
        }

        this.requirementLabels = BuildingTable.buildDetailLabels(this.assets, this.buildingId);
        // Labels come in name/value pairs, one pair per row, centred vertically on the panel.
        y += (float)(this.requirementLabels.size() / 2) * 30.0F / 2.0F;

        // Example: a panel at y 220 and 200 high has its centre at 320. Six labels make 3 rows, so
        // y becomes 320 + 45 = 365, and the rows land at 335, 305 and 275. The name is
        // right-aligned ending at x 567, and the value is left-aligned starting at x 577.
        for(int i = 0; i < this.requirementLabels.size(); i += 2) {
            y -= 30.0F;
            TextLabel label = this.requirementLabels.get(i);
            label.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            label.setAlignment(17);
            label.setBounds(467.0F, y, 100.0F, 30.0F);
            this.content.addActor(label);
            label = this.requirementLabels.get(i + 1);
            label.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            label.setAlignment(9);
            label.setBounds(577.0F, y, 100.0F, 30.0F);
            this.content.addActor(label);
        }

    }

    /**
     * Reopens the panel for the same entry with the open animation, rebuilding all state.
     */
    public void refreshBuilding() {
        this.showPanel(this.parentScreen, this.buildingId, false);
    }

    /**
     * Works in two passes. The first hides all five icon and label pairs, shows only those whose
     * config value is non-zero, and sums each shown pair's width as icon + 2 + text + 40.
     */
    private void layoutCosts(ActivityData cfg) {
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
        float costsWidth = 0.0F;
        // A zero value leaves that resource's pair hidden, and it takes no space in the width sum.
        if (cfg.getStartTime() != 0L) {
            this.foodIcon.setVisible(true);
            this.foodLabel.setVisible(true);
            this.foodLabel.setText(TextFormatter.formatAbbreviatedPrecise(cfg.getStartTime()));
            this.foodLabel.pack();
            costsWidth = this.foodIcon.getWidth() + 2.0F + this.foodLabel.getTextBounds().width;
            costsWidth += 40.0F;
        }

        if (cfg.getEndTime() != 0L) {
            this.woodIcon.setVisible(true);
            this.woodLabel.setVisible(true);
            this.woodLabel.setText(TextFormatter.formatAbbreviatedPrecise(cfg.getEndTime()));
            this.woodLabel.pack();
            costsWidth += this.woodIcon.getWidth() + 2.0F + this.woodLabel.getTextBounds().width;
            costsWidth += 40.0F;
        }

        if (cfg.getExpireTime() != 0L) {
            this.stoneIcon.setVisible(true);
            this.stoneLabel.setVisible(true);
            this.stoneLabel.setText(TextFormatter.formatAbbreviatedPrecise(cfg.getExpireTime()));
            this.stoneLabel.pack();
            costsWidth += this.stoneIcon.getWidth() + 2.0F + this.stoneLabel.getTextBounds().width;
            costsWidth += 40.0F;
        }

        if (cfg.getDelay() != 0L) {
            this.ironIcon.setVisible(true);
            this.ironLabel.setVisible(true);
            this.ironLabel.setText(TextFormatter.formatAbbreviatedPrecise(cfg.getDelay()));
            this.ironLabel.pack();
            costsWidth += this.ironIcon.getWidth() + 2.0F + this.ironLabel.getTextBounds().width;
            costsWidth += 40.0F;
        }

        if (cfg.getInterval() != 0L) {
            this.goldIcon.setVisible(true);
            this.goldLabel.setVisible(true);
            this.goldLabel.setText(TextFormatter.formatAbbreviatedPrecise(cfg.getInterval()));
            this.goldLabel.pack();
            costsWidth += this.goldIcon.getWidth() + 2.0F + this.goldLabel.getTextBounds().width;
            costsWidth += 40.0F;
        }

        // Centre the visible icon/label pairs around x = 400.
        costsWidth -= 40.0F;
        // Example: two shown pairs, each with a 20-wide icon and 30-wide text, sum to 2 × 92 =
        // 184. Taking off 40 gives 144, so startX is 328. Icons sit at y 86 and labels at y 84.
        float startX = 400.0F - costsWidth / 2.0F;
        if (this.foodIcon.isVisible() && this.foodLabel.isVisible()) {
            this.foodIcon.setPosition(startX, 86.0F);
            startX += this.foodIcon.getWidth() + 2.0F;
            this.foodLabel.setPosition(startX, 84.0F);
            startX += this.foodLabel.getTextBounds().width;
            startX += 40.0F;
        }

        if (this.woodIcon.isVisible() && this.woodLabel.isVisible()) {
            this.woodIcon.setPosition(startX, 86.0F);
            startX += this.woodIcon.getWidth() + 2.0F;
            this.woodLabel.setPosition(startX, 84.0F);
            startX += this.woodLabel.getTextBounds().width;
            startX += 40.0F;
        }

        if (this.stoneIcon.isVisible() && this.stoneLabel.isVisible()) {
            this.stoneIcon.setPosition(startX, 86.0F);
            startX += this.stoneIcon.getWidth() + 2.0F;
            this.stoneLabel.setPosition(startX, 84.0F);
            startX += this.stoneLabel.getTextBounds().width;
            startX += 40.0F;
        }

        if (this.ironIcon.isVisible() && this.ironLabel.isVisible()) {
            this.ironIcon.setPosition(startX, 86.0F);
            startX += this.ironIcon.getWidth() + 2.0F;
            this.ironLabel.setPosition(startX, 84.0F);
            startX += this.ironLabel.getTextBounds().width;
            startX += 40.0F;
        }

        // Gold is the last pair, so no trailing gap is added after it.
        if (this.goldIcon.isVisible() && this.goldLabel.isVisible()) {
            this.goldIcon.setPosition(startX, 86.0F);
            startX += this.goldIcon.getWidth() + 2.0F;
            this.goldLabel.setPosition(startX, 84.0F);
            startX += this.goldLabel.getTextBounds().width;
        }

    }

    /**
     * Runs the pending close task before removing the timer listener and before the base class
     * finishes closing.
     */
    @Override
    public void onClosed() {
        this.runPendingTask();
        ResearchTimer.getInstance().removeListener(this);
        super.onClosed();
    }

    /**
     * Pausing always shows the ready state, whatever the state was before.
     */
    @Override
    public void onPause() {
        this.showReady();
    }

    /**
     * Resuming re-evaluates the state from current data, undoing the forced ready state set by
     * onPause.
     */
    @Override
    public void onResume() {
        this.refreshState();
    }

    /**
     * Progress ticks are ignored; act refreshes details on its own one-second tick.
     */
    @Override
    public void onProgress(long remaining, long total) {
    }

    /**
     * On research completion, rebuilds the level card and requirement rows, then shows the maxed
     * layout or the ready state.
     */
    @Override
    public void onComplete2() {
        this.refreshLevel();
        this.layoutRequirements();
        if (BuildingTable.isMaxed(this.buildingId)) {
            this.showUnderConstruction();
        } else {
            this.showReady();
        }

    }

    /**
     * Same handling as onComplete2.
     */
    @Override
    public void onRefresh() {
        this.refreshLevel();
        this.layoutRequirements();
        if (BuildingTable.isMaxed(this.buildingId)) {
            this.showUnderConstruction();
        } else {
            this.showReady();
        }

    }

    /**
     * Same handling as onComplete2.
     */
    @Override
    public void onBoostChanged() {
        this.refreshLevel();
        this.layoutRequirements();
        if (BuildingTable.isMaxed(this.buildingId)) {
            this.showUnderConstruction();
        } else {
            this.showReady();
        }

    }

    /**
     * Clears any pending close task and the second counter left from a previous entry, then sets
     * texts, level, state and requirement rows in that order. The timer listener is also added
     * when the state is not upgrading, so completion callbacks reach this panel while research
     * runs elsewhere.
     */
    public void setBuilding(AcademyPanel screen, int id) {
        this.parentScreen = screen;
        this.buildingId = id;
        this.pendingTask = null;
        this.elapsedTime = 0.0F;
        this.applyTexts();
        this.refreshLevel();
        this.refreshState();
        this.layoutRequirements();
        if (ResearchTimer.getInstance().isActive()) {
            ResearchTimer.getInstance().addListener(this);
        }

    }

    /**
     * Paints each cost label red when the requirement is above the amount in stock and cream
     * otherwise. Equal amounts count as enough: 500 needed with 500 in stock stays cream.
     */
    private void updateResourceColors(ActivityData candidate) {
        Map<ResourceType, ResourceAmount> res = GameSync.resourceState.getAllResourceAmounts();
        if (candidate.getStartTime() > res.get(ResourceType.Food).amount) {
            this.foodLabel.getStyle().fontColor = Color.RED;
            this.lackingResource = ResourceType.Food;
        } else {
            this.foodLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        }

        if (candidate.getEndTime() > res.get(ResourceType.Wood).amount) {
            this.woodLabel.getStyle().fontColor = Color.RED;
            this.lackingResource = ResourceType.Wood;
        } else {
            this.woodLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        }

        if (candidate.getExpireTime() > res.get(ResourceType.Stone).amount) {
            this.stoneLabel.getStyle().fontColor = Color.RED;
            this.lackingResource = ResourceType.Stone;
        } else {
            this.stoneLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        }

        if (candidate.getDelay() > res.get(ResourceType.Iron).amount) {
            this.ironLabel.getStyle().fontColor = Color.RED;
            this.lackingResource = ResourceType.Iron;
        } else {
            this.ironLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        }

        if (candidate.getInterval() > res.get(ResourceType.Gold).amount) {
            this.goldLabel.getStyle().fontColor = Color.RED;
            this.lackingResource = ResourceType.Gold;
        } else {
            this.goldLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        }

    }

    /**
     * Positions use an 800-wide layout centred on x 400. The close button sits 10 from the right
     * edge: a 50-wide button goes at x 740. The building card is centred at x 232 and vertically
     * within panelBackground. The portrait image sits on the card's top-left corner, and
     * infoBackground copies infoPanel's bounds. deficitLabel, secondaryButton and tertiaryButton
     * share infoPanel's left edge at y 12; durationLabel and primaryButton share its right edge.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.supplyRowClick);
        this.innerPanel.setPosition(96.0F, 45.0F);
        this.titleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleLabel.setFontScale(1.0F);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        this.headerImage.setClickListener(assets.infoClick);
        this.headerImage.setPosition(10.0F, 425.0F);
        this.closeButton.setClickListener(assets.closeClick);
        this.closeButton.setPosition(800.0F - this.closeButton.getWidth() - 10.0F, 425.0F);
        this.panelBackground.setPatch(assets.progressPanel);
        this.panelBackground.setBounds(65.0F, 220.0F, 670.0F, 200.0F);
        this.buildingView.applyStyle(assets);
        this.buildingView.setPosition(232.0F - this.buildingView.getWidth() / 2.0F, this.panelBackground.getY() + this.panelBackground.getHeight() / 2.0F - this.buildingView.getHeight() / 2.0F);
        this.portraitImage.setClickListener(assets.resourceDetail);
        this.portraitImage.setPosition(this.buildingView.getX() - this.portraitImage.getWidth() / 2.0F + 5.0F, this.buildingView.getTop() - this.portraitImage.getHeight() / 2.0F - 5.0F);
        this.levelLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.levelLabel.setFontScale(0.6F);
        this.levelLabel.setAlignment(1);
        this.levelLabel.setBounds(200.0F, this.panelBackground.getTop() - 40.0F, 400.0F, 40.0F);
        this.infoPanel.setPatch(assets.memberPanel);
        this.infoPanel.setBounds(65.0F, 70.0F, 670.0F, 140.0F);
        this.infoBackground.setPatch(assets.infoBackgroundPatch);
        this.infoBackground.setBounds(this.infoPanel.getX(), this.infoPanel.getY(), this.infoPanel.getWidth(), this.infoPanel.getHeight());
        this.warningLabel.setStyle(new Label.LabelStyle(assets.font, Color.RED));
        this.warningLabel.setFontScale(0.6F);
        this.warningLabel.setAlignment(1);
        this.foodIcon.setRegion(assets.foodRegion);
        this.foodLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.foodLabel.setFontScale(0.6F);
        this.woodIcon.setRegion(assets.woodRegion);
        this.woodLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.woodLabel.setFontScale(0.6F);
        this.stoneIcon.setRegion(assets.stoneRegion);
        this.stoneLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.stoneLabel.setFontScale(0.6F);
        this.ironIcon.setRegion(assets.ironRegion);
        this.ironLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.ironLabel.setFontScale(0.6F);
        this.goldIcon.setRegion(assets.goldRegion);
        this.goldLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        this.goldLabel.setFontScale(0.6F);
        this.deficitLabel.setupRegions(assets.font, assets.upRegion, assets.pressedRegion, assets.overlayRegion);
        this.deficitLabel.setFontScales(0.6F, 0.6F);
        this.deficitLabel.setLabelPosition(22.0F, 17.0F);
        this.deficitLabel.setSubPosition(22.0F, -4.0F);
        this.deficitLabel.setOverlayPosition(22.0F, 10.0F);
        this.deficitLabel.setPosition(this.infoPanel.getX(), 12.0F);
        this.durationLabel.setEnabledAndDisabledRegions(assets.font, assets.enabledRegion, assets.pressedRegion);
        this.durationLabel.setFontScales(0.6F, 0.6F);
        this.durationLabel.setPrimaryPosition(0.0F, 15.0F);
        this.durationLabel.setSecondaryPosition(0.0F, -5.0F);
        this.durationLabel.setPosition(this.infoPanel.getRight() - this.durationLabel.getWidth(), 12.0F);
        this.primaryButton.setupWithStates(assets.font, assets.releasedRegion, assets.pressedRegion);
        this.primaryButton.setPosition(this.infoPanel.getRight() - this.primaryButton.getWidth(), 12.0F);
        this.primaryButton.setLabelScale(0.7F);
        this.primaryButton.setLabelPosition(0.0F, 5.0F);
        this.secondaryButton.setupWithStates(assets.font, assets.upRegion, assets.overlayRegion);
        this.secondaryButton.setLabelScale(0.7F);
        this.secondaryButton.setLabelPosition(0.0F, 5.0F);
        this.secondaryButton.setPosition(this.infoPanel.getX(), 12.0F);
        this.tertiaryButton.setupWithStates(assets.font, assets.downRegion, assets.pressedRegion);
        this.tertiaryButton.setLabelScale(0.7F);
        this.tertiaryButton.setLabelPosition(0.0F, 5.0F);
        this.tertiaryButton.setPosition(this.infoPanel.getX(), 12.0F);
        this.upgradeButton.setupWithStates(assets.font, assets.enabledRegion, assets.pressedRegion);
        this.upgradeButton.setLabelScale(0.7F);
        this.upgradeButton.setLabelPosition(0.0F, 5.0F);
        this.upgradeButton.setPosition(400.0F - this.upgradeButton.getWidth() / 2.0F, 12.0F);
        this.statusLabel.setStyle(new Label.LabelStyle(assets.font, Color.GREEN));
        this.statusLabel.setAlignment(1);
        this.statusLabel.setBounds(300.0F, 150.0F, 200.0F, 20.0F);
    }

    // Accumulates frame time and returns true once per elapsed second.
    private boolean tickSecond(float dt) {
        this.elapsedTime += dt;
        if (this.elapsedTime >= 1.0F) {
            // One second is subtracted rather than the counter being reset, so the leftover
            // fraction is kept: 0.7 followed by 0.5 returns true and leaves 0.2. A single
            // 2.5-second frame returns true once and leaves 1.5, so the next frame returns true
            // again.
            this.elapsedTime -= 1.0F;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The open animation plays unless skipAnimation is true; setBuilding then fills the panel for
     * the given entry.
     */
    public void showPanel(AcademyPanel screen, int id, boolean skipAnimation) {
        super.open(!skipAnimation);
        this.setBuilding(screen, id);
    }

    /**
     * Removes every pooled label from buildingGroup. The requirement count is the number of
     * required ids, plus one when getLastTime is non-zero.
     */
    private void refreshRequirements(ActivityData upgradeConfig) {
        int unlockedCounter = costLabels.size();
        int reqIndex = 0;


        for (int i = 0; i < unlockedCounter; i++) {
            this.buildingGroup.removeActor(costLabels.get(i));
        }

        ArrayList<Integer> requiredIds = upgradeConfig.getIds();
        float regularWidth = 0.0F;
        int activeRequirements = requiredIds.size();
        if (upgradeConfig.getLastTime() != 0) {
            ++activeRequirements;
        }

        // Adds exactly the missing labels: a pool of 2 with 4 requirements creates labels 3 and 4.
        if (activeRequirements > this.costLabels.size()) {
            for (int i = this.costLabels.size() + 1; i <= activeRequirements; ++i) {
                TextLabel label = new TextLabel();
                label.setStyle(new Label.LabelStyle(this.assets.font, GameConfig.COLOR_CREAM));
                costLabels.add(label);
            }
        }

        float fontScale;
        float padding;
        // Four or more requirements switch to a smaller font and half the padding so that the row
        // fits.
        if (activeRequirements >= 4) {
            fontScale = 0.45f;
            padding = 15.0F;
        } else {
            fontScale = 0.6f;
            padding = 30.0F;
        }

        // The academy level requirement, if any, takes the first label; required research levels follow.
        int helperIndex = 0;
        int academyLevel;
        // The Academy line is red when the required level is above the highest Academy level
        // reported by buildingState.
        if (upgradeConfig.getLastTime() > 0) {
            TextLabel label = this.costLabels.get(0);
            label.setFontScale(fontScale);
            academyLevel = (int) upgradeConfig.getLastTime();
            if (academyLevel > GameSync.buildingState.getMaxLevel(BuildingType.Academy)) {
                label.getStyle().fontColor = Color.RED;
            } else {
                label.getStyle().fontColor = GameConfig.COLOR_CREAM;
            }

            label.setText(Messages.formatMessage(196, BuildingPanels.getPanel(BuildingType.Academy).getName(), academyLevel));
            label.pack();
            regularWidth += label.getTextBounds().width + padding;
            ++helperIndex;
        }

        // Each required id is a level config id. Its label shows the entry name and rank, and it
        // is red until that level's research is completed.
        for (int req : requiredIds) {
            academyLevel = req;
            ActivityData req1 = BuildingTable.getLevelById(academyLevel);
            TextLabel label = this.costLabels.get(helperIndex);
            helperIndex++;
            if (GameSync.researchState.isCompleted(academyLevel)) {
                label.getStyle().fontColor = GameConfig.COLOR_CREAM;
            } else {
                label.getStyle().fontColor = Color.RED;
            }

            label.setFontScale(fontScale);
            label.setText(Messages.formatMessage(196, BuildingTable.getName(req1.getCode()), req1.getRank()));
            label.pack();
            regularWidth += label.getTextBounds().width + padding;
        }

        // Example: label widths 100 and 80 with padding 30 sum to 240. Taking off the trailing 30
        // gives 210, so the row starts at x 295 on y 140.
        regularWidth -= padding;
        float costsX = 400.0F - regularWidth / 2.0F;

        for (int i = 0; i < activeRequirements; i++) {
            TextLabel label = this.costLabels.get(i);
            label.setPosition(costsX, 140.0F);
            costsX += label.getTextBounds().width + padding;
        }

        for (int i = reqIndex; i < activeRequirements; i++) {
            this.buildingGroup.addActor(this.costLabels.get(i));
        }
    }
}
