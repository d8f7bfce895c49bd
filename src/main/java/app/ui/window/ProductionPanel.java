/*
 * Shows one running timed process (building, soldier training, trap training, healing, research or
 * crafting) with its icon, description, remaining time, progress bar and speed-up cost, above a
 * horizontal strip of owned items. An open method sets the mode, resets the shared labels and the
 * item strip, then fills in the icon and title for that mode. After that, act calls updateByMode
 * every frame, which reads time, cost and progress from the matching timer singleton and closes
 * the window once its event has ended. Closing goes through pendingTask: close or scheduleTraining
 * stores a task and starts the closing animation, and onClosed runs that task once and returns the
 * pooled item rows.
 */
package app.ui.window;

import app.building.events.BuildingController;
import app.building.events.CraftController;
import app.building.events.HealingTimer;
import app.building.events.ResearchTimer;
import app.building.events.TimerManager;
import app.building.events.TrainingManager;
import app.building.events.TrainingTimer;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.config.table.ItemRecord;
import app.config.table.RelicInfo;
import app.config.table.Weapon;
import app.guild.ui.MemberRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.StageRegistry;
import app.level.WeaponStats;
import app.support.TextFormatter;
import app.ui.building.BuildingActor;
import app.ui.building.info.BuildingPanels;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.ItemInfo;
import game.army.units.BattleUtils;
import game.data.BuildingTable;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;

import java.util.ArrayList;

// окно текущего процесса (стройка, тренировка, лечение, исследование, крафт) с таймером и списком предметов
public class ProductionPanel extends BaseWindow {
    /**
     * Frame rectangle of the status area: x 65, y 300, 670 wide and 120 tall. The frame's bounds
     * are read from it in applyScreen.
     */
    public static Rectangle panelBounds = new Rectangle(65f, 300f, 670f, 120f);

    /**
     * 300 + 120 / 2 - 1 = 359, the vertical centre line for the image, labels, bar and buttons. It
     * is computed once when the class loads, so later changes to panelBounds do not move it.
     */
    public static final float centerY = panelBounds.y + panelBounds.height / 2f - 1f;

    /**
     * Top-left button placed at (10, 425) in applyScreen; its clicks go to
     * ToggleSpeedUpClickListener.
     */
    private TouchButton icon = new TouchButton();

    private FadePatchActor frame;

    private PulsingImage image;

    /**
     * Progress bar centred at (400, centerY); each frame it takes its fill from the active timer's
     * getProgress.
     */
    private FadeSprite costBar;

    private TextLabel titleLabel;

    private TextLabel valueLabel;

    /**
     * Both buttons sit at (550, centerY - 23), so only one is visible at a time. Only build mode
     * can show speedupButton; every other mode shows actionButton, whose sub text is the speed-up
     * cost and whose click goes to FinishNowClickListener.
     */
    private LabeledButton actionButton;

    private ScrollPane itemScroll;

    private ScalableGroup itemList;

    private FadePatchActor borderFrame;
    private LabelButton speedupButton;

    /**
     * Item id mapped to the total amount summed over all inventory entries with that id;
     * refreshItemCounts rebuilds it.
     */
    private IntMap<Long> itemCounts = new IntMap<>(8);

    /**
     * Seconds gathered toward the next one-second tick of advanceTimer; leftover fractions carry
     * over between ticks.
     */
    private float elapsed = 0f;

    /**
     * A StatusIdleTask with an empty run. close stores it in pendingTask so that the non-null
     * value blocks a second close while the closing animation plays.
     */
    Runnable refreshTask;

    /**
     * A non-null value means a close is under way. It is set by close or scheduleTraining,
     * run once in onClosed, then cleared.
     */
    Runnable pendingTask;
    /**
     * OpenItemWindowTask that scheduleTraining stores in pendingTask, so it runs in onClosed after
     * the panel has closed.
     */
    private Runnable trainingTask;
    Runnable trapTask;

    /**
     * Chooses the per-frame update path. Every open method sets it before resetState. act switches
     * on it, so act running before any open method meets a null enum in the switch and throws
     * NullPointerException.
     */
    TimerManager.EventType mode;

    /**
     * May be null when the panel is opened through openDefault.
     */
    WindowManager.WindowType owner;

    /**
     * Scene2d draws children in the order they were added, so borderFrame, added last, is drawn
     * over the item scroll pane, and the icon lies beneath the frame.
     */
    public ProductionPanel() {
        content.addActor(icon);
        frame = new FadePatchActor();
        content.addActor(frame);
        image = new PulsingImage();
        content.addActor(image);
        costBar = new FadeSprite();
        content.addActor(costBar);
        titleLabel = new TextLabel();
        content.addActor(titleLabel);
        valueLabel = new TextLabel();
        content.addActor(valueLabel);
        actionButton = new LabeledButton();
        content.addActor(actionButton);

        speedupButton = new LabelButton();
        content.addActor(speedupButton);
        itemList = new ScalableGroup();
        itemScroll = new ScrollPane(itemList);
        // Turns off vertical scrolling only, so the item strip scrolls horizontally.
        itemScroll.setScrollingDisabled(false, true);
        itemScroll.setBounds(65f, 70f, 670f, 225f);
        content.addActor(itemScroll);
        borderFrame = new FadePatchActor();
        content.addActor(borderFrame);

        // Called last because the listeners are attached to buttons created above.
        bindListeners();
    }

    // показывает текущую стройку
    private void updateBuilding() {
        // With no building event the method returns early, so the image and title keep whatever
        // they showed before.
        if (!GameSync.buildingState.hasEventBuilding()) {
            return;
        }

        BuildingInfo info = BuildingController.getInstance().getCurrentInfo();
        int levelIdx = BuildingActor.levelIndexForTier(info.level);
        setBuildingImage(BuildingPanels.getPanel(info.type).getIcon(levelIdx));

        // The three event types set the same description; any other event type leaves the title
        // unchanged.
        switch (info.event.type) {
            case constructing:
                titleLabel.setText(BuildingController.getInstance().getDescription());
                break;
            case deconstructing:
                titleLabel.setText(BuildingController.getInstance().getDescription());
                break;
            case upgrading:
                titleLabel.setText(BuildingController.getInstance().getDescription());
                break;
        }

        // Chooses the visible button right away instead of waiting for the first one-second tick
        // in updateBuildProgress.
        updateBuildButtons();
    }

    // показывает текущий крафт
    private void updateCrafting() {
        // Every non-build mode hides the speed-up button and shows the action button before
        // filling in its content.
        speedupButton.setVisible(false);
        actionButton.setVisible(true);

        if (GameSync.itemState.isCrafting()) {
            // Gun recipes look up the stage record by recipe id, use its getCost value as the
            // weapon id, and pass that weapon's getPrice2 value to getIconRegion.
            if (GameSync.itemState.getCraftEvent().isGunRecipe) {
                ItemRecord stageRegistry = StageRegistry.getStageByCode(GameSync.itemState.getCraftEvent().recipeId);
                Weapon weaponRow = WeaponStats.getWeaponById(stageRegistry.getCost());
                image.setRegion(WeaponStats.getIconRegion(weaponRow.getPrice2(), assets));
                image.setScale(1.0f);
                image.setCenter(191f, centerY);
                image.centerOrigin();
            } else {
                // Other recipes show the icon of the item whose id is the recipe's first tile.
                int materialId = ForgeRecipes.getRecipe(GameSync.itemState.getCraftEvent().recipeId).getTiles().get(0);
                image.setRegion(ItemRegistry.getItemIcon(ItemRegistry.getItem(materialId), assets));
                image.setScale(1.0f);
                image.setCenter(191f, centerY);
                image.centerOrigin();
            }
            titleLabel.setText(CraftController.getInstance().getDescription());
        }
    }

    // показывает текущее лечение
    private void updateHealing() {
        speedupButton.setVisible(false);
        actionButton.setVisible(true);

        if (GameSync.militaryState.isArmyHealing()) {
            image.setRegion(assets.healRegion);
            image.setScale(1.0f);
            image.setCenter(191f, centerY);
            image.centerOrigin();
            titleLabel.setText(HealingTimer.getInstance().getTroopSummary());
        }
    }

    /**
     * Builds every task and listener once per panel; each keeps a reference back to this panel.
     */
    private void bindListeners() {
        refreshTask = new StatusIdleTask(this);

        actionButton.setClickListener(new FinishNowClickListener(this));
        speedupButton.setClickListener(new BuildClickListener(this));

        trainingTask = new OpenItemWindowTask(this);
        trapTask = new RefreshOpenWindowTask(this);
        icon.setClickListener(new ToggleSpeedUpClickListener(this));
    }

    // показывает текущее исследование
    private void updateResearch() {
        speedupButton.setVisible(false);
        actionButton.setVisible(true);

        if (GameSync.researchState.isResearchActive()) {
            int researchId = ResearchTimer.getInstance().getResearchId();
            // The research id gives a level record, and that record's code selects the icon.
            int researchLevel = BuildingTable.getLevelById(researchId).getCode();
            image.setRegion(BuildingTable.getIcon(researchLevel, assets));
            image.setScale(1.0f);
            image.setCenter(191f, centerY);
            image.centerOrigin();
            titleLabel.setText(ResearchTimer.getInstance().getStatusText());
        }
    }

    private void setupLayout() {
        // The title sits at centerY + 25 = 384 and the value at centerY - 5 = 354. Both are 200
        // wide starting at x 300, so they centre on x 400, the same as costBar.
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_PARCHMENT);
        titleLabel.setStyle(labelStyle);
        titleLabel.setFontScale(0.6f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds(300f, centerY + 25f, 200f, 20f);

        costBar.setRegions(assets.barBaseRegion, assets.barOverlayRegion);
        costBar.setCenter(400f, centerY);

        labelStyle = new Label.LabelStyle(assets.valueFont, Color.WHITE);
        valueLabel.setStyle(labelStyle);
        valueLabel.setFontScale(0.6f);
        valueLabel.setAlignment(Align.center);
        valueLabel.setBounds(300f, centerY - 5f, 200f, 20f);

        actionButton.setupLayout(assets.labelFont, assets.buttonUpRegion, assets.buttonDownRegion);
        actionButton.setPosition(550f, centerY - 23f);
        actionButton.setFontScales(0.6f, 0.6f);
        actionButton.setBaseScale(0.8f);
        actionButton.setLabelPosition(22f, 17f);
        actionButton.setSubPosition(22f, -4f);
        actionButton.setOverlayPosition(22f, 10f);

        speedupButton.setupWithStates(assets.labelFont, assets.speedupUpRegion, assets.speedupDownRegion);
        speedupButton.setBaseScale(0.8f);
        speedupButton.setLabelScale(0.7f);
        speedupButton.setLabelPosition(0f, 5f);
        speedupButton.setPosition(550f, centerY - 23f);
    }

    // показывает текущую тренировку солдат
    private void updateTraining() {
        speedupButton.setVisible(false);
        actionButton.setVisible(true);
        if (GameSync.militaryState.isArmyTraining()) {
            TextureAtlas.AtlasRegion region = BattleUtils.getUnitTexture(true, GameSync.militaryState.getArmyTrainingEvent().troopType, assets);
            showRegion(region);
            titleLabel.setText(TrainingTimer.getInstance().getDescriptionText());
        }
    }

    // показывает текущую постройку ловушек
    private void updateTrapTraining() {
        speedupButton.setVisible(false);
        actionButton.setVisible(true);
        if (GameSync.militaryState.isTrapTraining()) {
            TextureAtlas.AtlasRegion region = BattleUtils.getUnitTexture(false, GameSync.militaryState.getTrapTrainingEvent().troopType, assets);
            showRegion(region);
            titleLabel.setText(TrainingManager.getInstance().getDescription2());
        }
    }

    /**
     * Clearing pendingTask lets a fresh open be closed again. The method also resets the texts,
     * rebuilds the item strip from current inventory and scrolls back to the start.
     */
    private void resetState() {
        pendingTask = null;
        headerLabel.setText(Messages.getMessage(1649));
        actionButton.setText(Messages.getMessage(29));
        speedupButton.setLabelText(Messages.getMessage(37));
        refreshItemCounts();
        rebuildItemList();
        itemScroll.setScrollX(0f); itemScroll.setScrollY(0f); itemScroll.updateVisualScroll();
    }

    // суммирует количество предметов по id
    private void refreshItemCounts() {
        // Entries of the same id are added up: (id 7, amount 3) and (id 7, amount 5) give 7 → 8.
        itemCounts.clear();
        ArrayList<ItemInfo> world = GameSync.itemState.getItems();
        int size = world.size();
        ItemInfo info;
        for (int i = 0; i < size; i++) {
            info = world.get(i);
            if (itemCounts.containsKey(info.id)) {
                long count = itemCounts.get(info.id).longValue();
                itemCounts.put(info.id, count + info.amount);
            } else {
                itemCounts.put(info.id, info.amount);
            }
        }
    }

    /**
     * Each cost method follows the same per-frame pattern. When its event has ended it calls close
     * on every frame, but only the first call takes effect because close checks pendingTask.
     */
    private void updateCraftCost() {
        if (GameSync.itemState.isCrafting()) {
            long timeLeft = CraftController.getInstance().getTimeLeft();
            valueLabel.setText(TextFormatter.formatSeconds(timeLeft));
            actionButton.setSubText(TextFormatter.formatLong(GameSync.resourceState.calcSpeedUpCost(timeLeft)));
            costBar.setProgress(CraftController.getInstance().getProgress());
        } else {
            close();
        }
    }

    private void updateHealCost() {
        if (GameSync.militaryState.isArmyHealing()) {
            long timeLeft = HealingTimer.getInstance().getTimeLeft();
            valueLabel.setText(TextFormatter.formatSeconds(timeLeft));
            actionButton.setSubText(TextFormatter.formatLong(GameSync.resourceState.calcSpeedUpCost(timeLeft)));
            costBar.setProgress(HealingTimer.getInstance().getProgress());
        } else {
            close();
        }
    }

    private void updateResearchCost() {
        if (GameSync.researchState.isResearchActive()) {
            long timeLeft = ResearchTimer.getInstance().getTimeLeft();
            valueLabel.setText(TextFormatter.formatSeconds(timeLeft));
            actionButton.setSubText(TextFormatter.formatLong(GameSync.resourceState.calcSpeedUpCost(timeLeft)));
            costBar.setProgress(ResearchTimer.getInstance().getProgress());
        } else {
            close();
        }
    }

    /**
     * Lays out one pooled row per miscellaneous item, in registry order, starting at x 25 and
     * stepping 177. Rows whose count is zero or less are skipped unless the item is marked always
     * visible.
     */
    private void rebuildItemList() {
        clearItemList();
        float x = 25f;
        int size = ItemRegistry.sortedMiscItemsA.size();
        for (int i = 0; i < size; i++) {
            RelicInfo misc = ItemRegistry.sortedMiscItemsA.get(i);
            int itemId = misc.getCode();
            // Items that are not owned default to 0 rather than null.
            long count = itemCounts.get(itemId, 0L).longValue();
            if (count <= 0L && !misc.isAlwaysVisible())
                continue;
            MemberRow row = Pools.obtain(MemberRow.class);
            row.bind(this, assets, misc, count, misc.getRank());
            itemList.addActor(row);
            row.setPosition(x, 6f);
            x += 177f;
        }
        // The strip is at least the 670-wide viewport. Three rows end at x = 25 + 3 × 177 = 556,
        // giving width 670; five rows end at 910, giving width 910, which scrolls.
        float width = x < 670f ? 670f : x;
        itemList.setBounds(0f, 0f, width, 225f);
        itemScroll.invalidate();
    }

    private void updateTrainingCost() {
        if (GameSync.militaryState.isArmyTraining()) {
            long timeLeft = TrainingTimer.getInstance().getTimeLeft();
            valueLabel.setText(TextFormatter.formatSeconds(timeLeft));
            actionButton.setSubText(TextFormatter.formatLong(GameSync.resourceState.calcSpeedUpCost(timeLeft)));
            costBar.setProgress(TrainingTimer.getInstance().getProgress());
        } else {
            close();
        }
    }

    private void updateTrapCost() {
        if (GameSync.militaryState.isTrapTraining()) {
            long timeLeft = TrainingManager.getInstance().getTimeLeft();
            valueLabel.setText(TextFormatter.formatSeconds(timeLeft));
            actionButton.setSubText(TextFormatter.formatLong(GameSync.resourceState.calcSpeedUpCost(timeLeft)));
            costBar.setProgress(TrainingManager.getInstance().getProgress());
        } else {
            close();
        }
    }

    // переключает кнопку ускорения и кнопку действия
    private void updateBuildButtons() {
        // Shows the speed-up button when the building controller allows speeding up now; otherwise
        // it shows the action button.
        if (BuildingController.getInstance().canSpeedUpNow()) {
            speedupButton.setVisible(true);
            actionButton.setVisible(false);
        } else {
            speedupButton.setVisible(false);
            actionButton.setVisible(true);
        }
    }

    /**
     * MemberRow children go back to their pool before itemList.clear removes them, so rows
     * obtained in rebuildItemList are reused. Other actor types are only removed.
     */
    private void clearItemList() {
        Array<Actor> children = itemList.getChildren();
        int size = children.size;
        for (int i = 0; i < size; i++) {
            Actor actor = children.get(i);
            if (actor instanceof MemberRow) {
                Pools.free(actor);
            }
        }
        itemList.clear();
    }

    /**
     * The task is cleared after it runs, so the next close or scheduleTraining is accepted again.
     */
    private void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateByMode(delta);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Ignored while a task is already pending, whether from an earlier close or from
     * scheduleTraining. It passes different setClosingMode flags than scheduleTraining.
     */
    @Override
    protected void close() {
        if (pendingTask == null) {
            pendingTask = refreshTask;
            setClosingMode(true, false);
        }
    }

    /**
     * Runs the pending task before the item rows are returned to the pool and before the base
     * class finishes closing.
     */
    @Override
    public void onClosed() {
        runPendingTask();
        clearItemList();
        super.onClosed();
    }

    /**
     * Applies regions, fonts and positions from a new asset bundle, then sets up the status-area
     * layout through setupLayout.
     */
    @Override
    public void applyScreen(CastleAssets newScreen) {
        super.applyScreen(newScreen);
        headerIcon.setRegion(newScreen.headerRegion);
        headerIcon.centerOrigin();
        headerIcon.setScale(1.2f);
        headerIcon.setPosition(96f, 45f);
        Label.LabelStyle labelStyle = new Label.LabelStyle(newScreen.labelFont, Color.WHITE);
        headerLabel.setStyle(labelStyle);
        headerLabel.setFontScale(1.0f);
        headerLabel.setAlignment(Align.center);
        headerLabel.setBounds(300f, 420f, 200f, 60f);
        closeButton.setEnabledRegion(newScreen.rightBannerRegion);
        // Right-aligns the close button 10 px inside x 800.
        closeButton.setPosition(800f - closeButton.getWidth() - 10f, 425f);
        icon.setEnabledRegion(newScreen.backIcon);
        icon.setPosition(10f, 425f);
        frame.setPatch(newScreen.framePatch);
        frame.setBounds(panelBounds.x, panelBounds.y, panelBounds.width, panelBounds.height);
        // Setting all four patch borders to 0 means the scroll pane takes no padding from its
        // background, so the rows start at the pane's edge.
        NinePatchDrawable scrollBg = new NinePatchDrawable(newScreen.backgroundPatch);
        scrollBg.setLeftWidth(0f);
        scrollBg.setRightWidth(0f);
        scrollBg.setTopHeight(0f);
        scrollBg.setBottomHeight(0f);
        itemScroll.getStyle().background = scrollBg;
        borderFrame.setPatch(newScreen.borderPatch);
        borderFrame.setBounds(65f, 70f, 670f, 225f);
        setupLayout();
    }

    public TimerManager.EventType getMode() {
        return mode;
    }

    /**
     * Closes the panel like close, except that OpenItemWindowTask runs in onClosed, and it does
     * nothing if a task is already pending.
     */
    public void scheduleTraining() {
        if (pendingTask == null) {
            pendingTask = trainingTask;
            setClosingMode(false, true);
        }
    }

    /**
     * Recounts the inventory and redraws the item strip without reopening the panel or resetting
     * the scroll position.
     */
    public void refreshItems() {
        refreshItemCounts();
        rebuildItemList();
    }

    private void updateBuildProgress(float deltaTime) {
        if (GameSync.buildingState.hasEventBuilding()) {
            long timeLeft = BuildingController.getInstance().getTimeLeft();
            valueLabel.setText(TextFormatter.formatSeconds(timeLeft));
            actionButton.setSubText(TextFormatter.formatLong(GameSync.resourceState.calcSpeedUpCost(timeLeft)));
            costBar.setProgress(BuildingController.getInstance().getProgress());
            // The visible button is checked again only once per second rather than every frame.
            if (advanceTimer(deltaTime)) {
                updateBuildButtons();
            }
        } else {
            close();
        }
    }

    /**
     * Each open method follows the same order: show, set mode and opener, reset shared state, then
     * fill in the mode's image and title.
     */
    public void openTrapTraining(WindowManager.WindowType opener, boolean animate) {
        super.show();
        mode = TimerManager.EventType.train_trap;
        owner = opener;
        resetState();
        updateTrapTraining();
    }

    public void openHealing(WindowManager.WindowType opener, boolean animate) {
        super.show();
        mode = TimerManager.EventType.heal;
        owner = opener;
        resetState();
        updateHealing();
    }

    public void openTraining(WindowManager.WindowType opener, boolean animate) {
        super.show();
        mode = TimerManager.EventType.train_soldier;
        owner = opener;
        resetState();
        updateTraining();
    }

    public void openCrafting(WindowManager.WindowType opener, boolean animate) {
        super.show();
        mode = TimerManager.EventType.craft;
        owner = opener;
        resetState();
        updateCrafting();
    }

    public void openBuilding(WindowManager.WindowType opener, boolean animate) {
        super.show();
        mode = TimerManager.EventType.build;
        owner = opener;
        resetState();
        updateBuilding();
    }

    public void openResearch(WindowManager.WindowType opener, boolean animate) {
        super.show();
        mode = TimerManager.EventType.research;
        owner = opener;
        resetState();
        updateResearch();
    }

    /**
     * Opens in build mode with no opener window.
     */
    public void openDefault(boolean animate) {
        openBuilding(null, animate);
    }

    // картинка вписывается в квадрат 100x100
    private void setBuildingImage(TextureAtlas.AtlasRegion region) {
        // Scales the region to fit a 100 by 100 box and centres it on (191, centerY).
        image.setRegion(region);
        // packedWidth and packedHeight are ints in AtlasRegion, so halving truncates: a width of
        // 151 gives 75.
        float originX = region.offsetX + region.packedWidth / 2;
        float originY = region.offsetY + region.packedHeight / 2;
        image.setOrigin(originX, originY);
        // The smaller factor wins so that both sides fit: a 200 by 150 region gives 0.5 and 0.667,
        // so it scales by 0.5 to 100 by 75.
        float scaleX = 100f / region.packedWidth;
        float scaleY = 100f / region.packedHeight;
        float scale = scaleX < scaleY ? scaleX : scaleY;
        image.setScale(scale);
        image.setPosition(191f - originX, centerY - originY);
    }

    /**
     * A mode with no case here does no per-frame update and never closes on its own.
     */
    private void updateByMode(float delta) {
        switch (mode) {
            case build:
                updateBuildProgress(delta);
                break;
            case train_soldier:
                updateTrainingCost();
                break;
            case train_trap:
                updateTrapCost();
                break;
            case heal:
                updateHealCost();
                break;
            case research:
                updateResearchCost();
                break;
            case craft:
                updateCraftCost();
                break;
        }
    }

    // возвращает true примерно раз в секунду
    private boolean advanceTimer(float deltaTime) {
        // Subtracting one second instead of resetting keeps the remainder: 0.98 + 0.05 returns
        // true and leaves 0.03.
        elapsed += deltaTime;
        // A single large delta of 2.5 returns true once and leaves 1.5, so the next frame returns
        // true as well.
        if (elapsed >= 1.0f) {
            elapsed -= 1.0f;
            return true;
        }
        return false;
    }

    /**
     * Same centring as setBuildingImage, but the region keeps its native size at scale 1.
     */
    private void showRegion(TextureAtlas.AtlasRegion region) {
        image.setRegion(region);
        float originX = region.offsetX + region.packedWidth / 2;
        float originY = region.offsetY + region.packedHeight / 2;
        image.setOrigin(originX, originY);
        image.setScale(1f);
        image.setPosition(191f - originX, centerY - originY);
    }
}
