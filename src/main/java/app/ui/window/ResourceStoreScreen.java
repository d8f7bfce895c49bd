/*
 * Runs a window where the player picks a unit type from a scrolling grid of cards, chooses how
 * many to train with a slider or typed text, and watches a running training job. Three actor
 * groups (idle, active, progress) are swapped in and out of rootGroup, with `state` recording
 * which one is shown. Each frame, act turns typed text or slider movement into `amount`, and
 * setAmount refreshes the resource and cost readouts from it. Closing, returning and card
 * selection each queue one Runnable in pendingAction, which runs only after the hide animation
 * ends in onHideFinished. applyScreen must run before showActiveState, because the slider only
 * exists once styleActiveGroup has run.
 */
package app.ui.window;

import app.building.BuildingRegistry;
import app.building.Wall;
import app.building.events.TimerListener;
import app.building.events.TrainingManager;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager.ResourceAmount;
import app.config.table.BuildingRecord;
import app.guild.ui.ItemCard;
import app.guild.ui.MessageLog;
import app.guild.ui.SelectionListener;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.StringBuilder;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.zombie.MainActivity;
import game.army.units.BattleUtils;
import game.army.units.UnitCategory;
import game.ui.building.BarracksPanel;

import java.util.Map;

public class ResourceStoreScreen
        extends BaseWindow
        implements TimerListener, SelectionListener {
    /**
     * Vertical anchor taken from Dimens; styleProgressGroup and setBuildingIcon place the progress
     * bar, labels and unit icon relative to it.
     */
    public static final float baseY = Dimens.baseY;

    /**
     * Cards come from Pools in loadItems and go back to the pool in onHideFinished, so this array
     * owns them only while the window is shown.
     */
    private Array<ItemCard> items = new Array<>(false, 32);

    //current state of the screen 1: idle, 2: active, 3: progress
    private int state = 1;

    //player's current resource stock
    private long foodStock;
    private long woodStock;
    private long stoneStock;
    private long ironStock;
    private long goldStock;

    //how many units each resource stock allows
    private long maxFood = Long.MAX_VALUE;
    /**
     * A resource keeps Long.MAX_VALUE when its per-unit cost is zero, so it never limits the
     * amount.
     */
    private long maxWood = Long.MAX_VALUE;
    private long maxStone = Long.MAX_VALUE;
    private long maxIron = Long.MAX_VALUE;
    private long maxGold = Long.MAX_VALUE;

    //available wall capacity
    private long wallCapacityLeft;

    /**
     * Reused scratch builders for updateResourceLabels, cleared with setLength(0) before each
     * resource so no strings are allocated per update.
     */
    private StringBuilder amountBuilder = new StringBuilder();
    private StringBuilder valueBuilder = new StringBuilder();

    /**
     * Created lazily in styleActiveGroup, so it stays null until applyScreen has run at least
     * once.
     */
    private Slider amountSlider;
    private Slider.SliderStyle sliderStyle;

    ScrollPane itemScroll;

    private FadePatchActor scrollBackground;

    private LabelButton bottomButton;

    private FadePatchActor bannerPanel = new FadePatchActor();

    private ScalableGroup itemsGroup;

    private ScalableGroup idleGroup;
    private TextLabel titleLabel;

    private ScalableGroup activeGroup;
    private LabeledButton amountButton;
    private LabelButton2 costButton;

    private FadingImage woodIcon;
    private TextLabel woodLabel;

    private FadingImage stoneIcon;
    private TextLabel stoneLabel;

    private FadingImage ironIcon;
    private TextLabel ironLabel;

    private FadingImage goldIcon;
    private TextLabel goldLabel;

    private FadingImage foodIcon;
    private TextLabel foodLabel;

    private FadePatchActor timeBar;
    private TextLabel amountLabel;
    private TextureActor confirmButton;

    private ScalableGroup progressGroup;
    private PulsingImage buildingIcon;
    private TouchButton actionButton;
    private TextLabel statusLabel;
    private FadeSprite progressBar;
    private TextLabel timeLabel;
    private LabelButton speedupButton;

    /**
     * Stored by openTrap so reopenSelected can open the window again for the same panel.
     */
    BarracksPanel selectedTrap;
    /**
     * Unit type of the chosen card; showIdleState sets it to -1, which refreshSelection uses to
     * unframe the cards.
     */
    int selectedIndex;
    /**
     * Count the player has chosen; it is only changed through setAmount so the labels and buttons
     * stay in step with it.
     */
    long amount;
    /**
     * At most one queued action; while it is non-null, requestClose, requestReturn and onSelect do
     * nothing, so a second tap cannot replace the first choice.
     */
    Runnable pendingAction;
    private Runnable exitAction;
    private Runnable selectAction;
    private Runnable enterAction;
    Runnable refreshAction;
    Runnable tradeAction;

    /**
     * Scroll offsets that restoreScroll applies back to the item pane.
     */
    float scrollX;
    float scrollY;

    /**
     * Static so that code outside this instance can flag new typed text; applyTypedAmount consumes
     * the flag and clears it on the next frame.
     */
    public static boolean amountEdited;

    /**
     * Actors draw in the order they are added, so scrollBackground, added after itemScroll, is
     * drawn over the scroll pane.
     */
    public ResourceStoreScreen() {
        // bannerPanel is added first, so everything added later draws above it.
        rootGroup.addActor(bannerPanel);

        itemsGroup = new ScalableGroup();
        itemScroll = new ScrollPane(itemsGroup);
        // Only vertical scrolling is allowed, because layoutItems always fits the four columns
        // into the pane's width.
        itemScroll.setScrollingDisabled(true, false);
        // These bounds match the 670 width and 225 minimum height that layoutItems assumes.
        itemScroll.setBounds(65, 70, 670, 225);
        rootGroup.addActor(itemScroll);

        scrollBackground = new FadePatchActor();
        rootGroup.addActor(scrollBackground);

        bottomButton = new LabelButton();
        rootGroup.addActor(bottomButton);

        // The groups must exist before bindListeners runs, because it attaches listeners to
        // buttons created inside them.
        buildIdleGroup();
        buildActiveGroup();
        buildProgressGroup();
        createActions();
        bindListeners();
    }

    /**
     * Polled every frame from act. The float slider value is truncated to a whole count, and
     * setAmount is only called when that count changes, so the labels are not rebuilt on every
     * frame.
     */
    private void syncAmountFromSlider() {
        if (state == 2) {
            long newValue = (long) amountSlider.getValue();
            if (newValue != amount) {
                setAmount(newValue);
            }
        }
    }

    /**
     * The window registers as a TrainingManager listener only when a job is already running, so
     * progress and completion callbacks reach it.
     */
    private void enterByState() {
        if (GameSync.militaryState.isTrapTraining()) {
            TrainingManager.getInstance()
                    .addListener(this);
            showProgressState();
        } else {
            showIdleState();
        }
    }

    /**
     * The action is cleared after it runs, so a second call does nothing and new requests are
     * accepted again.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Each affordable count is stock × 100 / (100 − discount) / per-unit cost. For example, food
     * 1000, discount 20 and getSpeed 10 give 1000×100/80/10 = 125. The smallest of the five counts
     * and the wall's remaining room is returned, clamped at 0. The max fields and wallCapacityLeft
     * are left set as a side effect for showLimitError.
     */
    private int computeMaxAmount() {
        long resourceCap;
        BuildingRecord hero = BattleUtils.getHero(selectedIndex);

        UnitCategory cat = hero.getCategory();
        long discount = GameSync.militaryState.getTrainCostBonus(cat);

        // Reset before each computation so a resource whose cost is zero is treated as unlimited.
        maxFood = Long.MAX_VALUE;
        maxWood = Long.MAX_VALUE;
        maxStone = Long.MAX_VALUE;
        maxIron = Long.MAX_VALUE;
        maxGold = Long.MAX_VALUE;

        // A discount of 100 or more would make the divisor zero or negative, so in that case all
        // five limits stay unlimited and only the wall caps the count.
        if (discount < 100) {
            if (hero.getSpeed() > 0) {
                maxFood = foodStock * 100 / (100 - discount) / hero.getSpeed();
            }

            if (hero.getCapacity() > 0) {
                maxWood = woodStock * 100 / (100 - discount) / hero.getCapacity();
            }

            if (hero.getUpkeep() > 0) {
                maxStone = stoneStock * 100 / (100 - discount) / hero.getUpkeep();
            }

            if (hero.getRange() > 0) {
                maxIron = ironStock * 100 / (100 - discount) / hero.getRange();
            }

            if (hero.getCost() > 0) {
                maxGold = goldStock * 100 / (100 - discount) / hero.getCost();
            }
        }

        // Takes the minimum across the five resources one comparison at a time.
        resourceCap = maxFood;
        if (resourceCap > maxWood) {
            resourceCap = maxWood;
        }

        if (resourceCap > maxStone) {
            resourceCap = maxStone;
        }

        if (resourceCap > maxIron) {
            resourceCap = maxIron;
        }

        if (resourceCap > maxGold) {
            resourceCap = maxGold;
        }

        Wall wall = (Wall) BuildingRegistry.get(BuildingType.Wall);
        // Room left is the wall's total level minus units already built and, below, minus the job
        // in progress. For example, 50 − 30 − 5 leaves 15.
        wallCapacityLeft = wall.getTotalLevel() - GameSync.militaryState.getTrapTotal();
        if (GameSync.militaryState
                .isTrapTraining()) {
            wallCapacityLeft -= GameSync.militaryState
                    .getTrapTrainingEvent().amount;
        }

        if (resourceCap > wallCapacityLeft) {
            resourceCap = wallCapacityLeft;
        }

        // The wall room can go negative when existing units exceed the level; clamping keeps the
        // slider range from being negative.
        if (resourceCap < 0) {
            resourceCap = 0;
        }

        return ((int) resourceCap);
    }

    /**
     * Per-unit duration times amount, adjusted by BattleUtils.applyCommission for the unit's
     * category. updateCostButton shows it as seconds, and updateAmountButton converts it to a
     * speed-up price.
     */
    final long computeTotalCost() {
        BuildingRecord hero = BattleUtils.getHero(selectedIndex);
        UnitCategory category = hero.getCategory();
        long totalAmount = hero.getDuration() * amount;
        return BattleUtils.applyCommission(totalAmount, category);
    }

    /**
     * Each Runnable holds this window. pendingAction is set to one of them, and it runs after
     * hiding.
     */
    private void createActions() {
        exitAction = new KoIdleTask(this);
        selectAction = new TroopInfoOpenTask(this);
        enterAction = new OpenShopTrapsRunnable(this);
        refreshAction = new OpenSpeedUpTrapsRunnable(this);
        tradeAction = new OpenResourceStoreTask2(this);
    }

    /**
     * Checks food, wood, stone, iron, gold and then wall room, in that order, and shows only the
     * first limit that is exhausted. It relies on the max fields set by computeMaxAmount, which
     * setupSlider runs just before this inside onToggle.
     */
    private void showLimitError() {

        if (maxFood <= 0) {
            CharSequence str = Messages.getMessage(2602);
            // Message 2642 is formatted with the name of the resource that ran out.
            str = Messages.formatMessage(2642, str);

            MessageLog.showMessage(str, Color.RED);
            return;
        }

        if (maxWood <= 0) {
            CharSequence str = Messages.getMessage(2603);
            str = Messages.formatMessage(2642, str);

            MessageLog.showMessage(str, Color.RED);
            return;
        }

        if (maxStone <= 0) {
            CharSequence str = Messages.getMessage(2604);
            str = Messages.formatMessage(2642, str);

            MessageLog.showMessage(str, Color.RED);
            return;
        }

        if (maxIron <= 0) {
            CharSequence str = Messages.getMessage(2605);
            str = Messages.formatMessage(2642, str);

            MessageLog.showMessage(str, Color.RED);
            return;
        }

        if (maxGold <= 0) {
            CharSequence str = Messages.getMessage(2606);
            str = Messages.formatMessage(2642, str);

            MessageLog.showMessage(str, Color.RED);
            return;
        }

        if (wallCapacityLeft <= 0) {
            MessageLog.showMessage(Messages.getMessage(2643), Color.RED);
        }
    }

    private void setLabels() {
        titleLabel.setText(Messages.getMessage(186));
        amountButton.setText(Messages.getMessage(29));
        costButton.setPrimaryText(Messages.getMessage(39));
        speedupButton.setLabelText(Messages.getMessage(1572));
        bottomButton.setLabelText(Messages.getMessage(3004));
    }

    /**
     * Runs only in the active state. Unparsable text becomes 0, and values above the affordable
     * maximum are cut down to it. Setting the slider rather than the amount lets
     * syncAmountFromSlider apply the change, and the slider itself clamps values below its range.
     */
    private void applyTypedAmount() {
        if (state != 2) {
            return;
        }

        if (amountEdited) {
            amountEdited = false;

            MainActivity m = (MainActivity) Gdx.app;
            String text = m.gameManager.getTrainTrapText();

            long typedValue;
            try {
                typedValue = Long.parseLong(text);
            } catch (Exception e) {
                typedValue = 0;
                e.printStackTrace();
            }

            long maxAmount = computeMaxAmount();
            if (typedValue > maxAmount) {
                typedValue = maxAmount;
            }

            amountSlider.setValue(typedValue);
        }
    }

    /**
     * Snapshot of the five stocks taken when the window opens. Later cost limits use this
     * snapshot, not live values.
     */
    private void loadResourceStock() {
        Map<ResourceInfo.ResourceType, ResourceAmount> resources =
                GameSync.resourceState.getAllResourceAmounts();

        foodStock = resources.get(ResourceInfo.ResourceType.Food).amount;
        woodStock = resources.get(ResourceInfo.ResourceType.Wood).amount;
        stoneStock = resources.get(ResourceInfo.ResourceType.Stone).amount;
        ironStock = resources.get(ResourceInfo.ResourceType.Iron).amount;
        goldStock = resources.get(ResourceInfo.ResourceType.Gold).amount;
    }

    /**
     * A zero amount shows "0" and disables the button; otherwise the button shows the speed-up
     * price for the whole batch's duration.
     */
    private void updateAmountButton() {
        if (amount == 0) {
            amountButton.setSubText("0");
            amountButton.setTouchable(Touchable.disabled);
            return;
        }

        long cost = GameSync.resourceState.calcSpeedUpCost(computeTotalCost());
        amountButton.setSubText(
                TextFormatter.clearedBuilder()
                        .append(cost)
        );
        amountButton.setTouchable(Touchable.enabled);
    }

    /**
     * Each resource label shows its stock beside the discounted cost of the current amount, using
     * message 184. The per-unit getters pair with resources in the same way as in
     * computeMaxAmount: food with speed, wood with capacity, stone with upkeep, iron with range
     * and gold with cost.
     */
    private void updateResourceLabels() {
        BuildingRecord hero = BattleUtils.getHero(selectedIndex);
        UnitCategory cat = hero.getCategory();
        long discount = GameSync.militaryState.getTrainCostBonus(cat);
        long cost;

        amountBuilder.setLength(0);
        amountBuilder.append(TextFormatter.formatAbbreviated(foodStock));

        cost = hero.getSpeed() * amount;
        cost = BattleUtils.applyDiscount(cost, discount);

        valueBuilder.setLength(0);
        valueBuilder.append(TextFormatter.formatAbbreviated(cost));
        foodLabel.setText(Messages.formatMessage(184, amountBuilder, valueBuilder));

        amountBuilder.setLength(0);
        amountBuilder.append(TextFormatter.formatAbbreviated(woodStock));
        cost = hero.getCapacity() * amount;
        cost = BattleUtils.applyDiscount(cost, discount);

        valueBuilder.setLength(0);
        valueBuilder.append(TextFormatter.formatAbbreviated(cost));
        woodLabel.setText(Messages.formatMessage(184, amountBuilder, valueBuilder));


        amountBuilder.setLength(0);
        amountBuilder.append(TextFormatter.formatAbbreviated(stoneStock));
        cost = hero.getUpkeep() * amount;
        cost = BattleUtils.applyDiscount(cost, discount);

        valueBuilder.setLength(0);
        valueBuilder.append(TextFormatter.formatAbbreviated(cost));
        stoneLabel.setText(Messages.formatMessage(184, amountBuilder, valueBuilder));


        amountBuilder.setLength(0);
        amountBuilder.append(TextFormatter.formatAbbreviated(ironStock));
        cost = hero.getRange() * amount;
        cost = BattleUtils.applyDiscount(cost, discount);

        valueBuilder.setLength(0);
        valueBuilder.append(TextFormatter.formatAbbreviated(cost));
        ironLabel.setText(Messages.formatMessage(184, amountBuilder, valueBuilder));

        amountBuilder.setLength(0);
        amountBuilder.append(TextFormatter.formatAbbreviated(goldStock));
        cost = hero.getCost() * amount;
        cost = BattleUtils.applyDiscount(cost, discount);

        valueBuilder.setLength(0);
        valueBuilder.append(TextFormatter.formatAbbreviated(cost));
        goldLabel.setText(Messages.formatMessage(184, amountBuilder, valueBuilder));
    }

    /**
     * When nothing is affordable, the range becomes 0..1 and the slider stops taking touches, so
     * the player cannot drag it. Both branches then reset the value and the amount to 0.
     */
    private void setupSlider() {
        float max = computeMaxAmount();
        if (max > 0) {
            amountSlider.setRange(0, max);
            amountSlider.setTouchable(Touchable.enabled);
        } else {
            amountSlider.setRange(0, 1);
            amountSlider.setTouchable(Touchable.disabled);
        }
        amountSlider.setValue(0);
        setAmount(0);
    }

    /**
     * The title bar shows the current total count through message 185.
     */
    private void updateCountLabel() {
        long currentCount = GameSync.militaryState.getTrapTotal();
        CharSequence message = Messages.formatMessage(185, currentCount);
        titleBar.setText(message);
    }

    /**
     * Like updateAmountButton, but this one shows the batch duration formatted as time.
     */
    private void updateCostButton() {
        if (amount == 0) {
            costButton.setSecondaryText("0");
            costButton.setTouchable(Touchable.disabled);
            return;
        }

        costButton.setSecondaryText(TextFormatter.formatSeconds(computeTotalCost()));
        costButton.setTouchable(Touchable.enabled);
    }

    /**
     * A card's count field holds the unit type set in loadItems; only the displayed number of
     * units is refreshed here.
     */
    private void refreshItems() {
        for (int i = 0, size = items.size; i < size; i++) {
            ItemCard card = items.get(i);
            long units = GameSync.militaryState.getTrapCountOfType(card.getCount());
            card.setValue(units);
        }
    }

    /**
     * Only creates the actors and adds them; styleActiveGroup positions and styles them and adds
     * the slider.
     */
    public void buildActiveGroup() {
        activeGroup = new ScalableGroup();

        amountButton = new LabeledButton();
        activeGroup.addActor(amountButton);

        costButton = new LabelButton2();
        activeGroup.addActor(costButton);

        foodIcon = new FadingImage();
        activeGroup.addActor(foodIcon);

        foodLabel = new TextLabel();
        activeGroup.addActor(foodLabel);

        woodIcon = new FadingImage();
        activeGroup.addActor(woodIcon);

        woodLabel = new TextLabel();
        activeGroup.addActor(woodLabel);

        stoneIcon = new FadingImage();
        activeGroup.addActor(stoneIcon);

        stoneLabel = new TextLabel();
        activeGroup.addActor(stoneLabel);

        ironIcon = new FadingImage();
        activeGroup.addActor(ironIcon);

        ironLabel = new TextLabel();
        activeGroup.addActor(ironLabel);

        goldIcon = new FadingImage();
        activeGroup.addActor(goldIcon);

        goldLabel = new TextLabel();
        activeGroup.addActor(goldLabel);

        timeBar = new FadePatchActor();
        activeGroup.addActor(timeBar);

        amountLabel = new TextLabel();
        activeGroup.addActor(amountLabel);

        confirmButton = new TextureActor();
        activeGroup.addActor(confirmButton);
        confirmButton.addListener(new ClickShowTrapNumberListener(this));
    }

    public void buildIdleGroup() {
        idleGroup = new ScalableGroup();

        titleLabel = new TextLabel();
        idleGroup.addActor(titleLabel);
    }

    public void buildProgressGroup() {
        progressGroup = new ScalableGroup();

        buildingIcon = new PulsingImage();
        progressGroup.addActor(buildingIcon);

        actionButton = new TouchButton();
        progressGroup.addActor(actionButton);

        statusLabel = new TextLabel();
        progressGroup.addActor(statusLabel);

        progressBar = new FadeSprite();
        progressGroup.addActor(progressBar);

        timeLabel = new TextLabel();
        progressGroup.addActor(timeLabel);

        speedupButton = new LabelButton();
        progressGroup.addActor(speedupButton);
    }

    /**
     * Reapplies the saved offsets and updates the visual scroll at once, so the pane jumps to them
     * instead of animating.
     */
    public void restoreScroll() {
        itemScroll.setScrollX(scrollX); itemScroll.setScrollY(scrollY); itemScroll.updateVisualScroll();
    }

    public void reopenSelected() {
        openTrap(selectedTrap, false);
    }

    /**
     * setupSlider recomputes the limits and resets the amount to 0 before the chosen card is
     * framed.
     */
    public void showActiveState() {
        state = 2;
        removeStateActors();
        rootGroup.addActor(activeGroup);
        setupSlider();
        refreshSelection(selectedIndex);
    }

    /**
     * With -1 as the type, refreshSelection hides the frame of every card whose type is not -1.
     */
    public void showIdleState() {
        state = 1;
        removeStateActors();
        rootGroup.addActor(idleGroup);
        selectedIndex = -1;
        amount = 0;
        refreshSelection(selectedIndex);
    }

    /**
     * The running job's troop type picks both the icon shown and the card that is framed.
     */
    public void showProgressState() {
        state = 3;

        removeStateActors();
        rootGroup.addActor(progressGroup);

        int troopType = TrainingManager.getInstance().getTroopType();
        statusLabel.setText(TrainingManager.getInstance().getDescription2());
        setBuildingIcon(BattleUtils.getUnitTexture(false, troopType, assets));

        refreshSelection(troopType);
    }

    /**
     * The typed value is applied first, so the slider change it makes is picked up by
     * syncAmountFromSlider in the same frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        applyTypedAmount();
        syncAmountFromSlider();
    }

    /**
     * When a job finishes, the window goes back to idle and the card counts and total are
     * refreshed.
     */
    @Override
    public void onComplete2() {
        showIdleState();
        refreshItems();
        updateCountLabel();
    }

    /**
     * Refreshes the counts and then starts closing the window.
     */
    @Override
    public void onBoostChanged() {
        refreshItems();
        updateCountLabel();
        requestClose();
    }

    @Override
    public void onRefresh() {
        showIdleState();
        refreshItems();
        updateCountLabel();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    /**
     * Closing shows no modal; exitAction runs after the hide finishes.
     */
    @Override
    public void requestClose() {
        if (pendingAction == null) {
            pendingAction = exitAction;
            setClosingMode(true, false);
        }
    }

    /**
     * All three groups are removed, whichever one was shown, so exactly one is present after the
     * caller adds its own.
     */
    public void removeStateActors() {
        rootGroup.removeActor(idleGroup);
        rootGroup.removeActor(activeGroup);
        rootGroup.removeActor(progressGroup);
    }

    /**
     * Like requestClose, but it queues enterAction and asks for the modal variant of closing.
     */
    public void requestReturn() {
        if (pendingAction == null) {
            pendingAction = enterAction;
            setClosingMode(false, true);
        }
    }

    public void bindListeners() {
        costButton.setClickListener(new ConfirmClickListener4(this));
        amountButton.setClickListener(new DiamondBuyClickListener(this));
        speedupButton.setClickListener(new OpenClickListener(this));
        actionButton.setClickListener(new ConfirmClickListener3(this));
        bottomButton.setClickListener(new ClickOpenPanelListener(this));
    }

    /**
     * Lays the cards out in four columns. The gap is whole pixels: (670 − 4 × cardWidth) / 5, so a
     * card width of 150 gives 14. There are ceil(n / 4) rows, and the content is at least as tall
     * as the 225 pane. Positions count down from the top because scene2d's y axis points up.
     */
    public void layoutItems() {
        int itemCount, rowCount, columnCount;
        float areaWidth, contentWidth, spacing;
        float areaHeight, contentHeight;
        float x, y;
        float horizontalSpace, verticalSpace, leftSpace, topSpace;

        itemsGroup.clear();

        columnCount = 4;
        spacing = 16;

        areaWidth = 670;

        contentWidth = areaWidth - columnCount * ItemCard.cardWidth;
        //gaps between cards are whole pixels, the same across and down
        horizontalSpace = (int) (contentWidth / (columnCount + 1));
        leftSpace = horizontalSpace;

        itemCount = items.size;

        rowCount = (itemCount + columnCount - 1) / columnCount;
        verticalSpace = horizontalSpace;

        areaHeight = rowCount * ItemCard.cardHeight + (rowCount - 1) * verticalSpace + spacing * 2;

        contentHeight = areaHeight;
        if (contentHeight < 225) {
            contentHeight = 225;
        }

        topSpace = spacing;

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                // Stops the last, partly filled row once the cards run out.
                int itemIndex = row * columnCount + col;
                if (itemIndex >= items.size) {
                    break;
                }

                x = leftSpace + col * ItemCard.cardWidth + col * horizontalSpace;
                y = contentHeight - (row + 1) * ItemCard.cardHeight - row * verticalSpace;
                y -= topSpace;

                ItemCard item = items.get(itemIndex);
                item.setPosition(x, y);
                itemsGroup.addActor(item);
            }
        }

        // A y of 225 − contentHeight keeps the content's top level with the pane's top, and the
        // scroll is then reset to the first row.
        itemsGroup.setBounds(0, 225 - contentHeight, 670, contentHeight);
        itemScroll.invalidate();
        itemScroll.setScrollX(0); itemScroll.setScrollY(0); itemScroll.updateVisualScroll();
    }

    /**
     * Builds one pooled card per id from BattleUtils.getSecondaryIds. The unit type is stored as
     * the card's count, and locked types are marked unselected. The card reports taps back through
     * onSelect and onToggle.
     */
    public void loadItems() {
        items.clear();

        IntArray list = BattleUtils.getSecondaryIds();
        for (int i = 0, n = list.size; i < n; i++) {
            int unitIndex = list.get(i);

            ItemCard card = Pools.obtain(ItemCard.class);
            card.initialize(assets);
            card.setSubtitleVisible(false);
            card.setCount(unitIndex);
            card.setIcon(BattleUtils.getUnitTexture(false, unitIndex, assets));

            boolean unlocked = BattleUtils.isUnlockable(false, unitIndex);
            card.setSelected(unlocked);

            long unitCount = GameSync.militaryState.getTrapCountOfType(unitIndex);
            card.setValue(unitCount);

            card.setListener(this);
            items.add(card);
        }
    }

    /**
     * The cards must be built before layout, and the state is chosen last so refreshSelection sees
     * the new cards. Any leftover queued action is dropped first.
     */
    public void resetAndRefresh() {
        pendingAction = null;
        loadItems();
        layoutItems();
        updateCountLabel();
        setLabels();
        enterByState();
    }

    /**
     * The title is centred over the banner, shifted up by 4.
     */
    public void styleIdleGroup(CastleAssets assets) {
        Label.LabelStyle style = new Label.LabelStyle(assets.font, GameConfig.COLOR_PARCHMENT);
        titleLabel.setStyle(style);
        titleLabel.setFontScale(0.6f);
        titleLabel.setAlignment(Align.center);

        float x = bannerPanel.getX();
        float y = bannerPanel.getY() + 4;
        float width = bannerPanel.getWidth();
        float height = bannerPanel.getHeight();
        titleLabel.setBounds(x, y, width, height);
    }

    /**
     * Positions of the progress view are fixed around x 400 and baseY.
     */
    public void styleProgressGroup(CastleAssets assets) {
        actionButton.setEnabledRegion(assets.actionRegion);

        Label.LabelStyle style = new Label.LabelStyle(assets.valueFont, GameConfig.COLOR_PARCHMENT);
        statusLabel.setStyle(style);
        statusLabel.setFontScale(0.6f);
        statusLabel.setAlignment(Align.center);
        statusLabel.setBounds(350, baseY + 25, 100, 20);

        progressBar.setRegions(assets.progressBase, assets.progressOverlay);
        progressBar.setCenter(400, baseY);

        style = new Label.LabelStyle(assets.smallFont, Color.WHITE);
        timeLabel.setStyle(style);
        timeLabel.setFontScale(0.6f);
        timeLabel.setAlignment(Align.center);
        timeLabel.setBounds(354, baseY - 5, 100, 20);

        speedupButton.setupWithStates(assets.font, assets.downRegion, assets.disabledRegion);
        speedupButton.setBaseScale(0.8f);
        speedupButton.setLabelScale(0.7f);
        speedupButton.setLabelPosition(0, 5);
        speedupButton.setPosition(550, baseY - 23);
    }

    /**
     * Pausing the job returns to idle; resuming shows progress again.
     */
    @Override
    public void onPause() {
        showIdleState();
        refreshItems();
        updateCountLabel();
    }

    @Override
    public void onResume() {
        showProgressState();
        refreshItems();
        updateCountLabel();
    }

    /**
     * getTop and getRight are stored as h and width, so the buttons sit 16 in from the banner's
     * right edge: the amount button 64 above its bottom and the cost button 6 above. Each resource
     * icon is centred in its column with its label in a 20-high strip below it.
     */
    public void styleActiveGroup(CastleAssets assets) {
        float x, y, width, h;
        float offsetX, offsetY;

        y = bannerPanel.getY();
        h = bannerPanel.getTop();

        x = bannerPanel.getX();
        width = bannerPanel.getRight();

        amountButton.setupRegions(assets.font, assets.downRegion, assets.disabledRegion, assets.overlayRegion);
        offsetX = amountButton.getWidth();
        offsetX += 16f;
        offsetX = width - offsetX;
        offsetY = y;
        offsetY += 64;
        amountButton.setPosition(offsetX, offsetY);
        amountButton.setFontScales(0.6f, 0.6f);
        amountButton.setBaseScale(1);
        amountButton.setLabelPosition(22, 17);
        amountButton.setSubPosition(22, -4);
        amountButton.setOverlayPosition(22, 10);

        costButton.setEnabledAndDisabledRegions(assets.font, assets.upRegion, assets.disabledRegion);
        costButton.setBaseScale(1);
        costButton.setFontScales(0.6f, 0.6f);
        costButton.setPrimaryPosition(0, 15);
        costButton.setSecondaryPosition(0, -5);

        offsetX = amountButton.getWidth();
        offsetX += 16f;
        offsetX = width - offsetX;
        offsetY = y;
        offsetY += 6;
        costButton.setPosition(offsetX, offsetY);

        Label.LabelStyle style = new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_CREAM);

        //centre of the first resource column; the others follow every 93 units
        offsetX = 58f;
        offsetX += x;
        offsetY = 70f;
        offsetY += y;

        foodIcon.setRegion(assets.foodRegion);
        foodIcon.setX(offsetX - foodIcon.getWidth() / 2f);
        foodIcon.setY(offsetY);
        foodLabel.setStyle(style);
        foodLabel.setFontScale(0.5f);
        foodLabel.setAlignment(Align.center);
        foodLabel.setBounds(foodIcon.getX(), foodIcon.getY() - 20, foodIcon.getWidth(), 20);

        woodIcon.setRegion(assets.woodRegion);
        woodIcon.setX(93f + offsetX - woodIcon.getWidth() / 2f);
        woodIcon.setY(offsetY);
        woodLabel.setStyle(style);
        woodLabel.setFontScale(0.5f);
        woodLabel.setAlignment(Align.center);
        woodLabel.setBounds(woodIcon.getX(), woodIcon.getY() - 20, woodIcon.getWidth(), 20);

        stoneIcon.setRegion(assets.stoneRegion);
        stoneIcon.setX(186f + offsetX - stoneIcon.getWidth() / 2f);
        stoneIcon.setY(offsetY);
        stoneLabel.setStyle(style);
        stoneLabel.setFontScale(0.5f);
        stoneLabel.setAlignment(Align.center);
        stoneLabel.setBounds(stoneIcon.getX(), stoneIcon.getY() - 20, stoneIcon.getWidth(), 20);

        ironIcon.setRegion(assets.ironRegion);
        ironIcon.setX(279f + offsetX - ironIcon.getWidth() / 2f);
        ironIcon.setY(offsetY);
        ironLabel.setStyle(style);
        ironLabel.setFontScale(0.5f);
        ironLabel.setAlignment(Align.center);
        ironLabel.setBounds(ironIcon.getX(), ironIcon.getY() - 20, ironIcon.getWidth(), 20);

        goldIcon.setRegion(assets.goldRegion);
        goldIcon.setX(offsetX + 372f - goldIcon.getWidth() / 2f);
        goldIcon.setY(offsetY);
        goldLabel.setStyle(style);
        goldLabel.setFontScale(0.5f);
        goldLabel.setAlignment(Align.center);
        goldLabel.setBounds(goldIcon.getX(), goldIcon.getY() - 20, goldIcon.getWidth(), 20);

        // The slider is created only once, so repeated applyScreen calls do not add a second one.
        // Its first range of 1..1000 is replaced by setupSlider.
        if (amountSlider == null) {
            sliderStyle = new Slider.SliderStyle();
            sliderStyle.background = new NinePatchDrawable(assets.sliderBackground);
            sliderStyle.background.setLeftWidth(-2);
            sliderStyle.background.setRightWidth(-2);
            sliderStyle.background.setMinHeight(15);
            sliderStyle.knob = new TextureRegionDrawable(assets.sliderKnob);

            amountSlider = new Slider(1, 1000, 1, false, sliderStyle);
            amountSlider.setBounds(x + 20f, y - 5, 350f, 50f);

            activeGroup.addActor(amountSlider);
        }

        // The rectangle's y is measured from the top, so it is converted with designHeight − y
        // before use.
        Rectangle r = Layout.buttonB;

        timeBar.setPatch(assets.timeBarPatch);
        float boundsX = r.x;
        float boundsY = GameConfig.designHeight - r.y;
        timeBar.setBounds(boundsX, boundsY - r.height - 2f, r.width, r.height);

        style = new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM);
        amountLabel.setStyle(style);
        amountLabel.setFontScale(0.6f);
        amountLabel.setAlignment(Align.center);
        amountLabel.setBounds(r.x, GameConfig.designHeight - r.y - r.height, r.width, r.height);

        // The confirm area is 10 wider and 20 taller than the time bar and starts 10 below it.
        confirmButton.setTexture(assets.confirmRegion);
        boundsX = timeBar.getX();
        boundsY = timeBar.getY() - 10f;
        float w = timeBar.getWidth() + 10f;
        h = timeBar.getHeight() + 20;
        confirmButton.setBounds(boundsX, boundsY, w, h);
    }

    /**
     * Applies the skin to the whole window, including the three state groups. It must run before
     * showActiveState because it creates the slider.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);

        innerPanel.setRegion(assets.innerRegion);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2f);
        innerPanel.setPosition(96, 45);

        float x, y, width, height;

        Label.LabelStyle style = new Label.LabelStyle(assets.font, Color.WHITE);
        titleBar.setStyle(style);
        titleBar.setFontScale(1);
        titleBar.setAlignment(Align.center);

        x = 300;
        y = 420f;
        width = 200;
        height = 60;
        titleBar.setBounds(x, y, width, height);

        listPanel.setEnabledRegion(assets.listRegion);
        x = 800 - listPanel.getWidth();
        x -= 10f;
        y = 425;
        listPanel.setPosition(x, y);

        bannerPanel.setPatch(assets.panelPatch);
        bannerPanel.setBounds(Dimens.topBannerBounds.x,
                Dimens.topBannerBounds.y,
                Dimens.topBannerBounds.width,
                Dimens.topBannerBounds.height);

        // Zero padding lets the pane's background fill its bounds exactly.
        BaseDrawable background = new NinePatchDrawable(assets.scrollBackgroundPatch);
        background.setLeftWidth(0);
        background.setRightWidth(0);
        background.setTopHeight(0);
        background.setBottomHeight(0);

        ScrollPane.ScrollPaneStyle style2 = itemScroll.getStyle();
        style2.background = background;

        scrollBackground.setPatch(assets.bannerPatch);
        scrollBackground.setBounds(65, 70, 670f, 225f);

        bottomButton.setupWithStates(assets.font, assets.upRegion, assets.disabledRegion);
        bottomButton.setLabelScale(0.7f);
        bottomButton.setLabelPosition(0, 5);

        x = 400 - bottomButton.getWidth() / 2f;
        bottomButton.setPosition(x, 12);

        styleIdleGroup(assets);
        styleActiveGroup(assets);
        styleProgressGroup(assets);

        setBounds(0f, 0f, GameConfig.designWidth, GameConfig.designHeight);

        rootGroup.setBounds(0, 0, getWidth(), getHeight());
        rootGroup.setOrigin(rootGroup.getWidth() / 2f, rootGroup.getHeight() / 2f);
    }

    /**
     * The queued action runs before the cards are returned to the pool.
     */
    @Override
    public void onHideFinished() {
        runPendingAction();
        Pools.freeAll(items);
        items.clear();
        super.onHideFinished();
    }

    /**
     * The origin is the centre of the packed image, including its atlas offset (integer
     * half-sizes). The position puts that centre at x 191 and y baseY; for example, offsetX 10 and
     * packedWidth 80 give 50, so x is 141.
     */
    private void setBuildingIcon(TextureAtlas.AtlasRegion icon) {
        buildingIcon.setRegion(icon);

        float w = icon.offsetX + icon.packedWidth / 2;
        float y = icon.offsetY + icon.packedHeight / 2;

        buildingIcon.setOrigin(w, y);
        buildingIcon.setScale(1);

        w = 191 - w;
        y = baseY - y;
        buildingIcon.setPosition(w, y);
        actionButton.setPosition(70, 384);
    }

    /**
     * Stocks are loaded before resetAndRefresh so the later cost limits use current amounts.
     */
    public void openTrap(BarracksPanel trap, boolean modal) {
        super.show3();
        selectedTrap = trap;
        loadResourceStock();
        resetAndRefresh();
    }

    /**
     * Every close request also hides the amount text overlay, so it does not stay on screen after
     * the window.
     */
    @Override
    public void setClosingMode(boolean closing, boolean showModal) {
        super.setClosingMode(closing, showModal);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_train_trap_number);
    }

    /**
     * The one place the amount changes; the label and the three readouts are refreshed from it in
     * turn.
     */
    private void setAmount(long value) {
        amount = value;
        amountLabel.setText(TextFormatter.formatLong(amount));
        updateResourceLabels();
        updateAmountButton();
        updateCostButton();
    }

    /**
     * The bar shows elapsed as a fraction of total, and the time text gets both values divided by
     * 1000.
     */
    @Override
    public void onProgress(long elapsed, long total) {
        float progress = elapsed * 1f / total;
        progressBar.setProgress(progress);
        CharSequence text = TextFormatter.formatDifference(total / 1000, elapsed / 1000);
        timeLabel.setText(text);
    }

    /**
     * Queues selectAction, records the tapped type for it and closes with a modal.
     */
    @Override
    public void onSelect(int type) {
        if (pendingAction == null) {
            pendingAction = selectAction;
            selectedIndex = type;
            setClosingMode(false, true);
        }
    }

    /**
     * A selectable card opens the active view and reports any exhausted limit; otherwise the
     * unlock requirement is shown in red.
     */
    @Override
    public void onToggle(int type, boolean selected) {
        if (selected) {
            selectedIndex = type;
            showActiveState();
            showLimitError();
        } else {
            CharSequence message = BattleUtils.getRequirementText(false, type);
            MessageLog.showMessage(message, Color.RED);
        }
    }

    /**
     * Frames the card whose stored unit type equals type and unframes all the others.
     */
    private void refreshSelection(int type) {
        for (int i = 0, n = items.size; i < n; i++) {
            ItemCard card = items.get(i);
            if (card.getCount() == type) {
                card.setFrameVisible(true);
            } else {
                card.setFrameVisible(false);
            }
        }
    }
}
