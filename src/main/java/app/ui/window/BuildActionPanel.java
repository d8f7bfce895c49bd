/*
 * Offers to finish one pending game action at once for diamonds: building construction, upgrade or
 * removal, troop or trap training, skill research, crafting, or a VIP purchase. Each open method
 * sets actionType, loads five resource prices and refreshes the view. While the window is open,
 * act recomputes the diamond price about once a second and shows an icon row for each missing
 * resource. The action methods check the balance again, act when it suffices, and store a Runnable
 * in pendingAction. onClosed runs that Runnable, and a non-null pendingAction blocks any second
 * action or close request.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.ResourceInfo;

import app.castle.assets.CastleAssets;
import app.building.BuildingStats;
import app.building.events.BuildingController;
import app.building.events.CraftController;
import app.building.events.ResearchTimer;
import app.building.events.TrainingManager;
import app.building.events.TrainingTimer;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.config.table.ActivityData;
import app.config.table.VipTitleRecord;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.IconButton;
import game.data.BuildingTable;
import game.data.VipTitleCache;
import game.ui.building.BuildingActor2;
import game.ui.statemachine.SimpleEntry;

import java.util.Map;

/**
 * Builds on AnimatedWindow, whose content, titleBar, innerPanel, listPanel and windowEffects
 * members this class lays out and reads.
 */
public class BuildActionPanel extends AnimatedWindow {
    /**
     * Selects the refresh path in act. craft and craft_fps_gun share one path, and so do the three
     * building kinds.
     */
    enum ActionType {
        construct_building,
        upgrade_building,
        deconstruct_building,
        train_soldier,
        train_trap,
        research_skill,
        craft,
        craft_fps_gun,
        buy_vip,
    }

    /**
     * Building whose event tracker the building actions pass to BuildingController. Only
     * openConstruct, openUpgrade and openDeconstruct set it, so the other action types must not
     * read it.
     */
    private BuildingActor2 building;
    /**
     * Set by openBuyVip. buyVip reads its title, rank and max HP, so it must be set before the
     * button is used in buy_vip mode.
     */
    private VipTitleRecord vipRecord;
    /**
     * Frame time carried between act calls by tick. Every open method resets it to zero, so the
     * first refresh comes about one second after opening.
     */
    private float tickAccumulator;
    /**
     * Task for onClosed to run; null means nothing is pending. Each action method and requestClose
     * only acts while this is null. After the first click, later clicks and back presses are
     * ignored until the window has closed and the task has run.
     */
    private Runnable pendingAction;
    /**
     * Stored when the window is closed without an action. It has the same class as researchTask
     * but is a separate instance.
     */
    private Runnable idleTask;
    /**
     * Each action has a pair of tasks. The plain one is stored after the action was started, and
     * the NoDiamonds one when the diamond balance was below the price. All are built once in
     * createActions.
     */
    private Runnable deconstructNoDiamondsTask;
    private Runnable deconstructTask;
    private Runnable buildNoDiamondsTask;
    private Runnable buildTask;
    private Runnable upgradeNoDiamondsTask;
    private Runnable upgradeTask;
    private Runnable trainSoldierNoDiamondsTask;
    private Runnable trainSoldierTask;
    private Runnable trainTrapNoDiamondsTask;
    private Runnable trainTrapTask;
    private Runnable researchNoDiamondsTask;
    private Runnable researchTask;
    private Runnable craftNoDiamondsTask;
    private Runnable craftTask;
    private Runnable buyVipNoDiamondsTask;
    private Runnable buyVipTask;
    ActionType actionType;
    /**
     * Full resource prices for the current action, set by the open methods. The refresh methods
     * subtract the owned amounts from these to get deficits.
     */
    private long foodCost;
    private long woodCost;
    private long stoneCost;
    private long ironCost;
    private long goldCost;
    /**
     * Diamond price shown on the action button and compared with the diamond balance. Each refresh
     * cost method recomputes it.
     */
    private long totalCost;
    private final int cellHeight;
    private final int cellWidth;
    private final float iconWidth;
    private final float iconHeight;
    /**
     * One reusable entry per resource. Refreshes overwrite its value in place and add it to
     * costEntries, so no new objects are built each second.
     */
    private SimpleEntry<ResourceInfo.ResourceType, Long> foodEntry;
    private SimpleEntry<ResourceInfo.ResourceType, Long> woodEntry;
    private SimpleEntry<ResourceInfo.ResourceType, Long> stoneEntry;
    private SimpleEntry<ResourceInfo.ResourceType, Long> ironEntry;
    private SimpleEntry<ResourceInfo.ResourceType, Long> goldEntry;
    /**
     * Entries for resources the player lacks, always in the order food, wood, stone, iron, gold.
     * It is an ordered libGDX Array with initial capacity four, which grows if all five are
     * missing.
     */
    private Array<SimpleEntry<ResourceInfo.ResourceType, Long>> costEntries;
    /**
     * Text under the title. Its top edge and text height decide where layoutCostRows places the
     * cost row.
     */
    private TextLabel messageLabel;
    /**
     * Each resource group holds an icon and an amount label. Only createCostRow adds a group to
     * content, so resources that are not short stay hidden.
     */
    private ScalableGroup foodGroup;
    private FadingImage foodIcon;
    private TextLabel foodLabel;
    private ScalableGroup woodGroup;
    private FadingImage woodIcon;
    private TextLabel woodLabel;
    private ScalableGroup stoneGroup;
    private FadingImage stoneIcon;
    private TextLabel stoneLabel;
    private ScalableGroup ironGroup;
    private FadingImage ironIcon;
    private TextLabel ironLabel;
    private ScalableGroup goldGroup;
    private FadingImage goldIcon;
    private TextLabel goldLabel;
    /**
     * Shows totalCost; the listener attached in bindButtons handles its clicks.
     */
    private IconButton actionButton;

    /**
     * Builds the actor tree once; sizes, textures and fonts are applied later in applyScreen. The
     * resource groups are not added to content here but during each refresh.
     */
    public BuildActionPanel() {
        // One boxed zero serves as the starting value of all five entries.
        Long zero = 0L;
        this.totalCost = 0L;
        this.cellHeight = 60;
        this.cellWidth = 80;
        this.iconWidth = 40.0F;
        this.iconHeight = 40.0F;
        this.foodEntry = new SimpleEntry<>(ResourceInfo.ResourceType.Food, zero);
        this.woodEntry = new SimpleEntry<>(ResourceInfo.ResourceType.Wood, zero);
        this.stoneEntry = new SimpleEntry<>(ResourceInfo.ResourceType.Stone, zero);
        this.ironEntry = new SimpleEntry<>(ResourceInfo.ResourceType.Iron, zero);
        this.goldEntry = new SimpleEntry<>(ResourceInfo.ResourceType.Gold, zero);
        this.costEntries = new Array<>(true, 4);
        this.messageLabel = new TextLabel();
        this.content.addActor(this.messageLabel);
        this.foodGroup = new ScalableGroup();
        // With touch disabled, the group and its children take no input, so the icons never catch
        // taps on the window.
        this.foodGroup.setTouchable(Touchable.disabled);
        this.foodIcon = new FadingImage();
        this.foodGroup.addActor(this.foodIcon);
        this.foodLabel = new TextLabel();
        this.foodGroup.addActor(this.foodLabel);
        this.woodGroup = new ScalableGroup();
        this.woodGroup.setTouchable(Touchable.disabled);
        this.woodIcon = new FadingImage();
        this.woodGroup.addActor(this.woodIcon);
        this.woodLabel = new TextLabel();
        this.woodGroup.addActor(this.woodLabel);
        this.stoneGroup = new ScalableGroup();
        this.stoneGroup.setTouchable(Touchable.disabled);
        this.stoneIcon = new FadingImage();
        this.stoneGroup.addActor(this.stoneIcon);
        this.stoneLabel = new TextLabel();
        this.stoneGroup.addActor(this.stoneLabel);
        this.ironGroup = new ScalableGroup();
        this.ironGroup.setTouchable(Touchable.disabled);
        this.ironIcon = new FadingImage();
        this.ironGroup.addActor(this.ironIcon);
        this.ironLabel = new TextLabel();
        this.ironGroup.addActor(this.ironLabel);
        this.goldGroup = new ScalableGroup();
        this.goldGroup.setTouchable(Touchable.disabled);
        this.goldIcon = new FadingImage();
        this.goldGroup.addActor(this.goldIcon);
        this.goldLabel = new TextLabel();
        this.goldGroup.addActor(this.goldLabel);
        this.actionButton = new IconButton();
        this.content.addActor(this.actionButton);
        // bindButtons calls setClickListener on actionButton, so it has to come after the button
        // is created.
        this.bindButtons();
        this.createActions();
    }

    /**
     * Shared by construct, upgrade and deconstruct. The title and message come from four cases:
     * BuildingController active with resources short, active with none short, inactive with
     * resources short, and inactive with none short. In the last case the message label keeps
     * whatever text it already had. The rows are then rebuilt and the button shows the price.
     */
    public void refreshConstructUi() {
        this.refreshBuildingCost();
        if (BuildingController.getInstance().isActive() && this.costEntries.size > 0) {
            this.titleBar.setText(Messages.getMessage(166));
            this.messageLabel.setText(Messages.getMessage(167));
        } else if (BuildingController.getInstance().isActive()) {
            this.titleBar.setText(Messages.getMessage(168));
            this.messageLabel.setText(Messages.getMessage(169));
        } else if (this.costEntries.size > 0) {
            this.titleBar.setText(Messages.getMessage(166));
            this.messageLabel.setText(Messages.getMessage(174));
        } else {
            this.titleBar.setText(Messages.getMessage(166));
        }

        this.layoutCostRows();
        this.actionButton.setText(TextFormatter.formatLong(this.totalCost));
    }

    /**
     * Finds how much of each resource is missing, then turns the deficits and the time left on an
     * active BuildingController task into a diamond price. Example: foodCost 500 with 300 food
     * owned gives a deficit of 200, which is listed as a row. With 800 owned, the result of -300
     * is clamped to 0 and no row is added. This way only shortfalls, never surpluses, reach
     * calcTotalCost.
     */
    private void refreshBuildingCost() {
        this.costEntries.clear();
        // The map must hold all five resource types. For a missing key, get returns null and
        // reading .amount throws NullPointerException.
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        long foodDeficit = this.foodCost - resources.get(ResourceInfo.ResourceType.Food).amount;
        long woodDeficit = this.woodCost - resources.get(ResourceInfo.ResourceType.Wood).amount;
        long stoneDeficit = this.stoneCost - resources.get(ResourceInfo.ResourceType.Stone).amount;
        long ironDeficit = this.ironCost - resources.get(ResourceInfo.ResourceType.Iron).amount;
        long goldDeficit = this.goldCost - resources.get(ResourceInfo.ResourceType.Gold).amount;

        if (foodDeficit > 0L) {
            this.foodEntry.setValue(foodDeficit);
            this.costEntries.add(this.foodEntry);
        } else {
            foodDeficit = 0L;
        }

        if (woodDeficit > 0L) {
            this.woodEntry.setValue(woodDeficit);
            this.costEntries.add(this.woodEntry);
        } else {
            woodDeficit = 0L;
        }

        if (stoneDeficit > 0L) {
            this.stoneEntry.setValue(stoneDeficit);
            this.costEntries.add(this.stoneEntry);
        } else {
            stoneDeficit = 0L;
        }

        if (ironDeficit > 0L) {
            this.ironEntry.setValue(ironDeficit);
            this.costEntries.add(this.ironEntry);
        } else {
            ironDeficit = 0L;
        }

        if (goldDeficit > 0L) {
            this.goldEntry.setValue(goldDeficit);
            this.costEntries.add(this.goldEntry);
        } else {
            goldDeficit = 0L;
        }

        // With no active building task the time part is zero, so the price covers only the
        // deficits. Deconstruct has all five costs at zero, so its price comes only from this
        // time.
        long timeLeft = BuildingController.getInstance().isActive() ? BuildingController.getInstance().getTimeLeft() : 0L;
        this.totalCost = GameSync.resourceState.calcTotalCost(timeLeft, foodDeficit, woodDeficit, stoneDeficit, ironDeficit, goldDeficit);
    }

    /**
     * Same deficit pass as refreshBuildingCost, except the time part is always zero. openBuyVip
     * zeroes food, wood, stone and iron, so with non-negative owned amounts only a gold row can
     * appear. Example: goldCost 1000 with 400 gold owned lists 600 gold.
     */
    private void refreshVipCost() {
        this.costEntries.clear();
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        long foodDeficit = this.foodCost - resources.get(ResourceInfo.ResourceType.Food).amount;
        if (foodDeficit > 0L) {
            this.foodEntry.setValue(foodDeficit);
            this.costEntries.add(this.foodEntry);
        } else {
            foodDeficit = 0L;
        }

        long woodDeficit = this.woodCost - resources.get(ResourceInfo.ResourceType.Wood).amount;
        if (woodDeficit > 0L) {
            this.woodEntry.setValue(woodDeficit);
            this.costEntries.add(this.woodEntry);
        } else {
            woodDeficit = 0L;
        }

        long stoneDeficit = this.stoneCost - resources.get(ResourceInfo.ResourceType.Stone).amount;
        if (stoneDeficit > 0L) {
            this.stoneEntry.setValue(stoneDeficit);
            this.costEntries.add(this.stoneEntry);
        } else {
            stoneDeficit = 0L;
        }

        long ironDeficit = this.ironCost - resources.get(ResourceInfo.ResourceType.Iron).amount;
        if (ironDeficit > 0L) {
            this.ironEntry.setValue(ironDeficit);
            this.costEntries.add(this.ironEntry);
        } else {
            ironDeficit = 0L;
        }

        long goldDeficit = this.goldCost - resources.get(ResourceInfo.ResourceType.Gold).amount;
        if (goldDeficit > 0L) {
            this.goldEntry.setValue(goldDeficit);
            this.costEntries.add(this.goldEntry);
        } else {
            goldDeficit = 0L;
        }

        this.totalCost = GameSync.resourceState.calcTotalCost(0L, foodDeficit, woodDeficit, stoneDeficit, ironDeficit, goldDeficit);
    }

    /**
     * Crafting has no resource part. The price is the speed-up cost of the craft's remaining time,
     * or of zero time when nothing is crafting. costEntries is left as it is, which is why
     * openCraft removes the groups itself.
     */
    private void refreshCraftCost() {
        long timeLeft = 0L;
        if (GameSync.itemState.isCrafting()) {
            timeLeft = CraftController.getInstance().getTimeLeft();
        }

        this.totalCost = GameSync.resourceState.calcSpeedUpCost(timeLeft);
    }

    /**
     * Same deficit pass as refreshBuildingCost. Here the time left comes from ResearchTimer, but
     * only while GameSync.researchState reports research as active.
     */
    private void refreshResearchCost() {
        this.costEntries.clear();
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        long foodDeficit = this.foodCost - resources.get(ResourceInfo.ResourceType.Food).amount;
        if (foodDeficit > 0L) {
            this.foodEntry.setValue(foodDeficit);
            this.costEntries.add(this.foodEntry);
        } else {
            foodDeficit = 0L;
        }

        long woodDeficit = this.woodCost - resources.get(ResourceInfo.ResourceType.Wood).amount;
        if (woodDeficit > 0L) {
            this.woodEntry.setValue(woodDeficit);
            this.costEntries.add(this.woodEntry);
        } else {
            woodDeficit = 0L;
        }

        long stoneDeficit = this.stoneCost - resources.get(ResourceInfo.ResourceType.Stone).amount;
        if (stoneDeficit > 0L) {
            this.stoneEntry.setValue(stoneDeficit);
            this.costEntries.add(this.stoneEntry);
        } else {
            stoneDeficit = 0L;
        }

        long ironDeficit = this.ironCost - resources.get(ResourceInfo.ResourceType.Iron).amount;
        if (ironDeficit > 0L) {
            this.ironEntry.setValue(ironDeficit);
            this.costEntries.add(this.ironEntry);
        } else {
            ironDeficit = 0L;
        }

        long goldDeficit = this.goldCost - resources.get(ResourceInfo.ResourceType.Gold).amount;
        if (goldDeficit > 0L) {
            this.goldEntry.setValue(goldDeficit);
            this.costEntries.add(this.goldEntry);
        } else {
            goldDeficit = 0L;
        }

        long timeLeft = GameSync.researchState.isResearchActive() ? ResearchTimer.getInstance().getTimeLeft() : 0L;
        this.totalCost = GameSync.resourceState.calcTotalCost(timeLeft, foodDeficit, woodDeficit, stoneDeficit, ironDeficit, goldDeficit);
    }

    /**
     * Builds every task once; the action methods only choose which one to store in pendingAction.
     * researchTask and idleTask are two separate NoOpAction instances.
     */
    private void createActions() {
        this.deconstructTask = new BuildingInfoRefresher2(this);
        this.deconstructNoDiamondsTask = new BuildingInfoRefresher3(this);
        this.buildTask = new BuildActionPanelNoOpTask(this);
        this.buildNoDiamondsTask = new ItemShopOpener(this);
        this.upgradeTask = new BuildingUpgradeRefresher(this);
        this.upgradeNoDiamondsTask = new RefreshBuildingUpgradeTask(this);
        this.trainSoldierTask = new IdleWindowRunnable(this);
        this.trainSoldierNoDiamondsTask = new BarracksRefreshTask(this);
        this.trainTrapTask = new EmptyTaskC(this);
        this.trainTrapNoDiamondsTask = new RefreshWallTrapsRunnable(this);
        this.researchTask = new NoOpAction(this);
        this.researchNoDiamondsTask = new SkillInfoHideTask(this);
        this.craftTask = new CraftWindowOpenTask(this);
        this.craftNoDiamondsTask = new RecipesRefreshRunnable(this);
        this.buyVipTask = new PromoteVipRunnable(this);
        this.buyVipNoDiamondsTask = new PromoteVipTask(this);
        this.idleTask = new NoOpAction(this);
    }

    /**
     * Attaches an ActionClickListener7, built with this window, to the action button. The
     * constructor calls this once the button exists.
     */
    public void bindButtons() {
        this.actionButton.setClickListener(new ActionClickListener7(this));
    }

    // Shows one icon group per missing resource, centred in a row between the message and the button.
    private void layoutCostRows() {
        // Vertical midpoint between the bottom of the message text and y 164, which is the top
        // edge of the action button as placed in applyScreen. Example: top 310 and text height 40
        // give (310 - 40 - 164) / 2 + 164 = 217.
        float textTopY = (this.messageLabel.getTop() - this.messageLabel.getTextBounds().height - 164.0F) / 2.0F + 164.0F;
        // All groups are removed first, so a resource that is no longer short disappears and no
        // group is added twice.
        this.content.removeActor(this.foodGroup);
        this.content.removeActor(this.woodGroup);
        this.content.removeActor(this.stoneGroup);
        this.content.removeActor(this.ironGroup);
        this.content.removeActor(this.goldGroup);
        // Left edge that centres the row on x 400 with 80-wide cells. Example: three entries give
        // 400 - 240 / 2 = 280, so the cells start at 280, 360 and 440 and end at 520. The product
        // is int arithmetic and always even, so halving it loses nothing.
        float x = 400.0F - this.costEntries.size * 80 / 2;

        for (int i = 0; i < this.costEntries.size; ++i) {
            SimpleEntry<ResourceInfo.ResourceType, Long> entry = this.costEntries.get(i);
            ScalableGroup row = this.createCostRow(entry);
            // Subtracting 30, half the 60 group height, centres each group vertically on textTopY.
            row.setPosition(x, textTopY - 30.0F);
            x += 80.0F;
        }

    }

    /**
     * Recomputes the price first, so the check uses current amounts and time rather than the value
     * shown at the last tick. With enough diamonds and nothing pending, it starts the upgrade,
     * stores upgradeTask and disables the button. When short, it stores upgradeNoDiamondsTask and
     * closes without calling BuildingController. The balance is only compared here; nothing in
     * this method subtracts it.
     */
    final void upgrade() {
        this.refreshBuildingCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                // A running building task is finished at once before the upgrade is started.
                if (BuildingController.getInstance().isActive()) {
                    BuildingController.getInstance().instantFinish();
                }

                BuildingController.getInstance().startUpgrade(this.building.getEventTracker());
                this.pendingAction = this.upgradeTask;
                // The task is stored before setClosingMode is called, so it is in place whenever
                // onClosed runs.
                this.setClosingMode(true, false);
                // Only the paid path disables the button. On the short path the button stays
                // enabled, and the pendingAction check alone stops repeats.
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.upgradeNoDiamondsTask;
            this.setClosingMode(true, false);
        }

    }

    /**
     * Same flow as upgrade, but it calls destroyBuilding. openDeconstruct zeroes all five costs,
     * so the price is only the time part. When no building task is active that price is zero and
     * any balance passes the check.
     */
    final void deconstruct() {
        this.refreshBuildingCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                if (BuildingController.getInstance().isActive()) {
                    BuildingController.getInstance().instantFinish();
                }

                BuildingController.getInstance().destroyBuilding(this.building.getEventTracker());
                this.pendingAction = this.deconstructTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.deconstructNoDiamondsTask;
            // Unlike the other short-of-diamonds paths, this one calls setClosingMode with the two
            // flags swapped.
            this.setClosingMode(false, true);
        }

    }

    /**
     * Same flow as upgrade, but it calls startConstruction on the tracked building.
     */
    final void construct() {
        this.refreshBuildingCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                if (BuildingController.getInstance().isActive()) {
                    BuildingController.getInstance().instantFinish();
                }

                BuildingController.getInstance().startConstruction(this.building.getEventTracker());
                this.pendingAction = this.buildTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.buildNoDiamondsTask;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Training shows no resource rows, only the price on the button. openTrainSoldier removed the
     * groups and nothing on this path adds them back.
     */
    private void refreshTrainSoldierUi() {
        this.refreshTrainSoldierCost();
        this.actionButton.setText(TextFormatter.formatLong(this.totalCost));
    }

    /**
     * Speed-up cost of the remaining training time, or of zero time when the army is not training.
     */
    private void refreshTrainSoldierCost() {
        long timeLeft = GameSync.militaryState.isArmyTraining() ? TrainingTimer.getInstance().getTimeLeft() : 0L;
        this.totalCost = GameSync.resourceState.calcSpeedUpCost(timeLeft);
    }

    /**
     * The price comes from training time only. On the paid path it calls cancelTraining if the
     * army is training and resume otherwise, then stores trainSoldierTask. The pendingAction and
     * closing rules are the same as in upgrade.
     */
    final void trainSoldier() {
        this.refreshTrainSoldierCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                // When the training window is open, it is added as the timer's listener before the
                // timer is changed below.
                TroopTrainingPanel panel = (TroopTrainingPanel)WindowManager.getWindow(WindowManager.WindowType.barracksTrainTroopsWindow);
                if (panel != null) {
                    TrainingTimer.getInstance().addListener(panel);
                }

                if (GameSync.militaryState.isArmyTraining()) {
                    TrainingTimer.getInstance().cancelTraining();
                } else {
                    TrainingTimer.getInstance().resume();
                }

                this.pendingAction = this.trainSoldierTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.trainSoldierNoDiamondsTask;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Same button-only refresh as training soldiers, using the trap price.
     */
    private void refreshTrainTrapUi() {
        this.refreshTrainTrapCost();
        this.actionButton.setText(TextFormatter.formatLong(this.totalCost));
    }

    /**
     * Speed-up cost of the remaining trap training time from TrainingManager, or of zero time when
     * traps are not training.
     */
    private void refreshTrainTrapCost() {
        long timeLeft = GameSync.militaryState.isTrapTraining() ? TrainingManager.getInstance().getTimeLeft() : 0L;
        this.totalCost = GameSync.resourceState.calcSpeedUpCost(timeLeft);
    }

    /**
     * Same flow as trainSoldier, but on TrainingManager: it calls complete if traps are training
     * and resume otherwise, after adding an open trap window as a listener.
     */
    final void trainTrap() {
        this.refreshTrainTrapCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                // The cast expects the wallTrainTrapsWindow entry to be a ResourceStoreScreen.
                ResourceStoreScreen trapPanel = (ResourceStoreScreen)WindowManager.getWindow(WindowManager.WindowType.wallTrainTrapsWindow);
                if (trapPanel != null) {
                    TrainingManager.getInstance().addListener(trapPanel);
                }

                if (GameSync.militaryState.isTrapTraining()) {
                    TrainingManager.getInstance().complete();
                } else {
                    TrainingManager.getInstance().resume();
                }

                this.pendingAction = this.trainTrapTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.trainTrapNoDiamondsTask;
            this.setClosingMode(true, false);
        }

    }

    /**
     * Same four-way title and message choice as refreshConstructUi, keyed on
     * ResearchTimer.isActive. The time part of the price in refreshResearchCost is gated on
     * GameSync.researchState instead.
     */
    private void refreshResearchUi() {
        this.refreshResearchCost();
        if (ResearchTimer.getInstance().isActive() && this.costEntries.size > 0) {
            this.titleBar.setText(Messages.getMessage(166));
            this.messageLabel.setText(Messages.getMessage(2460));
        } else if (ResearchTimer.getInstance().isActive()) {
            this.titleBar.setText(Messages.getMessage(2461));
            this.messageLabel.setText(Messages.getMessage(2462));
        } else if (this.costEntries.size > 0) {
            this.titleBar.setText(Messages.getMessage(166));
            this.messageLabel.setText(Messages.getMessage(174));
        } else {
            this.titleBar.setText(Messages.getMessage(166));
        }

        this.layoutCostRows();
        this.actionButton.setText(TextFormatter.formatLong(this.totalCost));
    }

    /**
     * Follows the same pattern as upgrade. A running research is cancelled, otherwise the pending
     * one is committed. An open skill window is added as listener first.
     */
    final void research() {
        // Recomputed here, as in the other actions, so the balance is checked against the current
        // price.
        this.refreshResearchCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                // The cast expects the skillInfoWindow entry to be a BuildingPanel.
                BuildingPanel panel = (BuildingPanel)WindowManager.getWindow(WindowManager.WindowType.skillInfoWindow);
                if (panel != null) {
                    ResearchTimer.getInstance().addListener(panel);
                }

                if (ResearchTimer.getInstance().isActive()) {
                    ResearchTimer.getInstance().cancelResearch();
                } else {
                    ResearchTimer.getInstance().commitResearch();
                }

                this.pendingAction = this.researchTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.researchNoDiamondsTask;
            this.setClosingMode(true, false);
        }

    }

    /**
     * Crafting shows only the button price, refreshed each second from the remaining craft time.
     */
    private void refreshCraftUi() {
        this.refreshCraftCost();
        this.actionButton.setText(TextFormatter.formatLong(this.totalCost));
    }

    /**
     * isFpsGun is passed on to CraftController. commitCraft is called while an item is crafting
     * and applyCraft otherwise. The price check and pendingAction rules match the other actions.
     */
    final void startCraft(boolean isFpsGun) {
        this.refreshCraftCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                if (GameSync.itemState.isCrafting()) {
                    CraftController.getInstance().commitCraft(isFpsGun);
                } else {
                    CraftController.getInstance().applyCraft(isFpsGun);
                }

                this.pendingAction = this.craftTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.craftNoDiamondsTask;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Unlike training and crafting, VIP keeps its resource row, so each refresh rebuilds the
     * layout.
     */
    private void refreshBuyVipUi() {
        this.refreshVipCost();
        this.layoutCostRows();
        this.actionButton.setText(TextFormatter.formatLong(this.totalCost));
    }

    /**
     * On the paid path it sends the purchase through GameApis.vipApi with the record's title and
     * max HP. It then shows a green message built from the title name for the record's rank and
     * the max HP, and plays the buy sound. vipRecord must have been set by openBuyVip.
     */
    final void buyVip() {
        this.refreshVipCost();
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= this.totalCost) {
            if (this.pendingAction == null) {
                GameApis.vipApi.buyVip(this.vipRecord.getTitle(), this.vipRecord.getMaxHp());
                MessageLog.showMessage(Messages.formatMessage(2422, new Object[]{VipTitleCache.getTitleName(this.vipRecord.getRank()), this.vipRecord.getMaxHp()}), Color.GREEN);
                this.pendingAction = this.buyVipTask;
                this.setClosingMode(true, false);
                this.actionButton.disable();
                SoundPlayer.play("audio/vip_buy_button.ogg");
            }
        } else if (this.pendingAction == null) {
            this.pendingAction = this.buyVipNoDiamondsTask;
            this.setClosingMode(true, false);
        }
    }

    // Returns true once for every full second of accumulated frame time.
    private boolean tick(float delta) {
        // Subtracting one second instead of zeroing keeps the remainder. With 0.4 s frames the
        // calls return false, false, true and leave 0.2 behind. A single 2.5 s frame returns true
        // once and leaves 1.5, so the next frame returns true again.
        this.tickAccumulator += delta;
        if (this.tickAccumulator >= 1.0F) {
            this.tickAccumulator -= 1.0F;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing the field after running means a task runs at most once per close.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }

    }

    /**
     * Handles closing without an action, including back presses. It stores idleTask only when no
     * task is pending, so a close after an action click keeps that action's task.
     */
    @Override
    protected void requestClose() {
        if (this.pendingAction == null) {
            this.pendingAction = this.idleTask;
            this.setClosingMode(true, false);
        }

    }

    /**
     * The pending task runs before the superclass close handling.
     */
    @Override
    public void onClosed() {
        this.runPendingAction();
        super.onClosed();
    }

    @Override
    public void onBackPressed() {
        this.requestClose();
    }

    /**
     * Refreshes at most once per accumulated second, and only while windowEffects reports state 0.
     * An open method must have set actionType first, since switching on a null enum throws
     * NullPointerException.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.tick(delta) && this.windowEffects.getState() == 0) {
            switch(this.actionType) {
                case construct_building:
                case upgrade_building:
                case deconstruct_building:
                    this.refreshConstructUi();
                    break;
                case train_soldier:
                    this.refreshTrainSoldierUi();
                    break;
                case train_trap:
                    this.refreshTrainTrapUi();
                    break;
                case research_skill:
                    this.refreshResearchUi();
                    break;
                case craft:
                case craft_fps_gun:
                    this.refreshCraftUi();
                    break;
                case buy_vip:
                    this.refreshBuyVipUi();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Maps the entry's resource type to its prebuilt group and label, adds the group to content
     * and writes the abbreviated deficit. A type outside the five falls back to the gold group.
     * The caller must remove the groups first, as layoutCostRows does.
     */
    private ScalableGroup createCostRow(SimpleEntry<ResourceInfo.ResourceType, Long> entry) {
        ScalableGroup group;
        TextLabel amountLabel;
        switch(entry.getKey()) {
            case Food:
                group = this.foodGroup;
                amountLabel = this.foodLabel;
                break;
            case Wood:
                group = this.woodGroup;
                amountLabel = this.woodLabel;
                break;
            case Stone:
                group = this.stoneGroup;
                amountLabel = this.stoneLabel;
                break;
            case Iron:
                group = this.ironGroup;
                amountLabel = this.ironLabel;
                break;
            case Gold:
                group = this.goldGroup;
                amountLabel = this.goldLabel;
                break;
            default:
                group = this.goldGroup;
                amountLabel = this.goldLabel;
        }

        this.content.addActor(group);
        amountLabel.setText(TextFormatter.formatAbbreviatedPrecise(entry.getValue().longValue()));
        return group;
    }

    /**
     * Applies textures, fonts and a fixed layout in design coordinates. The button is centred on x
     * 400 with its top edge at y 164, the same values layoutCostRows uses to place the cost row.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.buildingRegion);
        // Centres the inner panel in the design area; the next lines scale it by 1.2 around its
        // centre.
        this.innerPanel.setBounds((GameConfig.designWidth - this.innerPanel.getWidth()) / 2.0F, (GameConfig.designHeight - this.innerPanel.getHeight()) / 2.0F, this.innerPanel.getWidth(), this.innerPanel.getHeight());
        this.innerPanel.setScale(1.2F);
        this.innerPanel.centerOrigin();
        this.titleBar.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        this.titleBar.setFontScale(0.8F);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0F, 317.0F, 200.0F, 60.0F);
        this.listPanel.setEnabledRegion(assets.listBackground);
        this.listPanel.setCenter(605.0F, 370.0F);
        this.messageLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_CREAM));
        this.messageLabel.setFontScale(0.6F);
        this.messageLabel.setAlignment(2, 1);
        this.messageLabel.setLineScale(0.8F);
        this.messageLabel.setWrap(true);
        this.messageLabel.setBounds(220.0F, 230.0F, 360.0F, 80.0F);
        // Each resource group is an 80 by 60 cell. The icon is centred at (40, 40) and a 20-high
        // amount label spans the bottom.
        this.foodGroup.setSize(80.0F, 60.0F);
        this.foodIcon.setRegion(assets.foodRegion);
        this.foodIcon.centerOrigin();
        this.foodIcon.setScale(0.8F);
        this.foodIcon.setCenter(40.0F, 40.0F);
        this.foodLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        this.foodLabel.setFontScale(0.6F);
        this.foodLabel.setAlignment(1);
        this.foodLabel.setBounds(0.0F, 0.0F, this.foodGroup.getWidth(), 20.0F);
        this.woodGroup.setSize(80.0F, 60.0F);
        this.woodIcon.setRegion(assets.woodRegion);
        this.woodIcon.centerOrigin();
        this.woodIcon.setScale(0.8F);
        this.woodIcon.setCenter(40.0F, 40.0F);
        this.woodLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        this.woodLabel.setFontScale(0.6F);
        this.woodLabel.setAlignment(1);
        this.woodLabel.setBounds(0.0F, 0.0F, this.woodGroup.getWidth(), 20.0F);
        this.stoneGroup.setSize(80.0F, 60.0F);
        this.stoneIcon.setRegion(assets.stoneRegion);
        this.stoneIcon.centerOrigin();
        this.stoneIcon.setScale(0.8F);
        this.stoneIcon.setCenter(40.0F, 40.0F);
        this.stoneLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        this.stoneLabel.setFontScale(0.6F);
        this.stoneLabel.setAlignment(1);
        this.stoneLabel.setBounds(0.0F, 0.0F, this.stoneGroup.getWidth(), 20.0F);
        this.ironGroup.setSize(80.0F, 60.0F);
        this.ironIcon.setRegion(assets.ironRegion);
        this.ironIcon.centerOrigin();
        this.ironIcon.setScale(0.8F);
        this.ironIcon.setCenter(40.0F, 40.0F);
        this.ironLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        this.ironLabel.setFontScale(0.6F);
        this.ironLabel.setAlignment(1);
        this.ironLabel.setBounds(0.0F, 0.0F, this.ironGroup.getWidth(), 20.0F);
        this.goldGroup.setSize(80.0F, 60.0F);
        this.goldIcon.setRegion(assets.goldRegion);
        this.goldIcon.centerOrigin();
        this.goldIcon.setScale(0.8F);
        this.goldIcon.setCenter(40.0F, 40.0F);
        this.goldLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        this.goldLabel.setFontScale(0.6F);
        this.goldLabel.setAlignment(1);
        this.goldLabel.setBounds(0.0F, 0.0F, this.goldGroup.getWidth(), 20.0F);
        this.actionButton.setupLayout(assets.labelFont, assets.buttonRegion, assets.buttonOverlayRegion);
        this.actionButton.setLabelPosition(15.0F, 5.0F);
        this.actionButton.setOverlayPosition(15.0F, 10.0F);
        this.actionButton.setFontScale(0.7F);
        // Subtracting half the width centres the button on x 400, and subtracting its height puts
        // its top edge at y 164.
        this.actionButton.setPosition(400.0F - this.actionButton.getWidth() / 2.0F, 164.0F - this.actionButton.getHeight());
    }

    /**
     * Reads the five discounted prices for the given level from the building stats; the gold price
     * comes from getDiscountedCost.
     */
    private void loadStats(BuildingStats animState, int level) {
        this.foodCost = animState.getDiscountedFoodCost(level);
        this.woodCost = animState.getDiscountedWoodCost(level);
        this.stoneCost = animState.getDiscountedStoneCost(level);
        this.ironCost = animState.getDiscountedIronCost(level);
        this.goldCost = animState.getDiscountedCost(level);
    }

    /**
     * Loads the prices of level 1. As in every open method, it calls super.open first, then resets
     * pendingAction and tickAccumulator, so no task or frame time carries over from an earlier
     * session.
     */
    public void openConstruct(BuildingActor2 building, boolean animate) {
        super.open(animate);
        this.building = building;
        this.actionType = ActionType.construct_building;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.loadStats(this.building.getAnimationState(), 1);
        this.refreshConstructUi();
    }

    /**
     * Loads the prices for the level after the current one; for example, a building at level 3
     * loads level 4 costs.
     */
    public void openUpgrade(BuildingActor2 building, boolean animate) {
        super.open(animate);
        this.building = building;
        this.actionType = ActionType.upgrade_building;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.loadStats(this.building.getAnimationState(), this.building.getEventTracker().getLevel() + 1);
        this.refreshConstructUi();
    }

    /**
     * With all five costs at zero there are never resource rows, and the price depends only on an
     * active building task.
     */
    public void openDeconstruct(BuildingActor2 building, boolean animate) {
        super.open(animate);
        this.building = building;
        this.actionType = ActionType.deconstruct_building;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.foodCost = 0L;
        this.woodCost = 0L;
        this.stoneCost = 0L;
        this.ironCost = 0L;
        this.goldCost = 0L;
        this.refreshConstructUi();
    }

    /**
     * Costs are zeroed, fixed texts are set and every group is removed before the first price
     * refresh, since training shows no resource rows.
     */
    public void openTrainSoldier(boolean animate) {
        super.open(animate);
        this.actionType = ActionType.train_soldier;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.foodCost = 0L;
        this.woodCost = 0L;
        this.stoneCost = 0L;
        this.ironCost = 0L;
        this.goldCost = 0L;
        this.titleBar.setText(Messages.getMessage(170));
        this.messageLabel.setText(Messages.getMessage(171));
        this.content.removeActor(this.foodGroup);
        this.content.removeActor(this.woodGroup);
        this.content.removeActor(this.stoneGroup);
        this.content.removeActor(this.ironGroup);
        this.content.removeActor(this.goldGroup);
        this.refreshTrainSoldierUi();
    }

    /**
     * Same setup as openTrainSoldier, but the price comes from the trap timer.
     */
    public void openTrainTrap(boolean animate) {
        super.open(animate);
        this.actionType = ActionType.train_trap;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.foodCost = 0L;
        this.woodCost = 0L;
        this.stoneCost = 0L;
        this.ironCost = 0L;
        this.goldCost = 0L;
        this.titleBar.setText(Messages.getMessage(170));
        this.messageLabel.setText(Messages.getMessage(171));
        this.content.removeActor(this.foodGroup);
        this.content.removeActor(this.woodGroup);
        this.content.removeActor(this.stoneGroup);
        this.content.removeActor(this.ironGroup);
        this.content.removeActor(this.goldGroup);
        this.refreshTrainTrapUi();
    }

    /**
     * A pending research id of -1 leaves all five costs at zero. Otherwise each cost field is
     * filled from one getter of the entry that BuildingTable.getLevelById returns.
     */
    public void openResearch(boolean animate) {
        super.open(animate);
        this.actionType = ActionType.research_skill;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        int researchId = ResearchTimer.getInstance().getPendingResearchId();
        if (researchId == -1) {
            this.foodCost = 0L;
            this.woodCost = 0L;
            this.stoneCost = 0L;
            this.ironCost = 0L;
            this.goldCost = 0L;
        } else {
            ActivityData stats = BuildingTable.getLevelById(researchId);
            this.foodCost = stats.getStartTime();
            this.woodCost = stats.getEndTime();
            this.stoneCost = stats.getExpireTime();
            this.ironCost = stats.getDelay();
            this.goldCost = stats.getInterval();
        }

        this.refreshResearchUi();
    }

    /**
     * Both craft kinds share the texts and the price; only actionType records which kind was
     * opened.
     */
    public void openCraft(boolean isFpsGun, boolean animate) {
        super.open(animate);
        if (isFpsGun) {
            this.actionType = ActionType.craft_fps_gun;
        } else {
            this.actionType = ActionType.craft;
        }

        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.foodCost = 0L;
        this.woodCost = 0L;
        this.stoneCost = 0L;
        this.ironCost = 0L;
        this.goldCost = 0L;
        this.titleBar.setText(Messages.getMessage(172));
        this.messageLabel.setText(Messages.getMessage(173));
        this.content.removeActor(this.foodGroup);
        this.content.removeActor(this.woodGroup);
        this.content.removeActor(this.stoneGroup);
        this.content.removeActor(this.ironGroup);
        this.content.removeActor(this.goldGroup);
        this.refreshCraftUi();
    }

    /**
     * Only the gold cost is set, from the record's getAttack value. The title, message and gold
     * row are shown from the first refresh.
     */
    public void openBuyVip(VipTitleRecord record, boolean animate) {
        super.open(animate);
        this.vipRecord = record;
        this.actionType = ActionType.buy_vip;
        this.pendingAction = null;
        this.tickAccumulator = 0.0F;
        this.foodCost = 0L;
        this.woodCost = 0L;
        this.stoneCost = 0L;
        this.ironCost = 0L;
        this.goldCost = record.getAttack();
        this.titleBar.setText(Messages.getMessage(166));
        this.messageLabel.setText(Messages.getMessage(174));
        this.refreshBuyVipUi();
    }
}
