/*
 * Runs the barracks training window, which shows one of three groups inside content: a title view,
 * a training view with a count slider and per-resource cost labels, and a ready view with a
 * progress bar while an army is training. setBuilding fills a horizontal scroll list with pooled
 * HeroCard entries and picks the view from GameSync.militaryState. A card toggled with show true
 * switches to the training view, where act polls the slider's value each frame and drives
 * troopCount and every cost label. Closing, hiding and selecting queue one Runnable in
 * pendingAction, which onClosed runs, and tutorial steps record on-screen bounds into SceneStage.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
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
import app.building.BarracksBuilding;
import app.building.BuildingRegistry;
import app.building.events.TimerListener;
import app.building.events.TrainingTimer;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.ResourceManager.ResourceAmount;
import app.config.table.Building;
import app.game.api.GameApis;
import app.guild.ui.HeroCard;
import app.guild.ui.MessageLog;
import app.guild.ui.SelectionListener;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.support.DevicePerformance;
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
import game.army.units.BattleUtils;
import game.army.units.UnitCategory;
import game.ui.building.BarracksPanel2;

import java.util.Map;

/**
 * Acts as the TrainingTimer listener, registered in applyMode and removed in onClosed, and as the
 * SelectionListener of every card that buildCards creates.
 */
public class TroopTrainingPanel extends BaseWindow implements TimerListener,
		SelectionListener {
	/**
	 * One-shot trigger read by clampSliderValue: while the training view is up, setting it true
	 * makes the next frame load a typed count from the game manager, clamp it and set the flag
	 * back to false. Being static, it is shared by every instance.
	 */
	public static boolean debugEnabled = false;

	/**
	 * Current view: 1 title, 2 training, 3 ready. updateCount and clampSliderValue act only in
	 * mode 2.
	 */
	private int mode = 1;

	/**
	 * Serves as the base y coordinate for the ready view's progress bar, labels, speed button and
	 * troop preview.
	 */
	public static float defaultScale = Dimens.topOffset;

	private ScalableGroup titleGroup;
	private TextLabel titleLabel;

	private ScalableGroup trainGroup;
	private LabeledButton foodIcon;
	private LabelButton2 woodIcon;
	private Slider countSlider;
	private Slider.SliderStyle sliderStyle;
	private FadePatchActor costBar;
	private TextLabel countLabel;
	private TextureActor trainButton;

	private TextLabel foodCostLabel;
	private TextLabel woodLabel;
	private TextLabel stoneLabel;
	private TextLabel ironValue;
	private TextLabel goldValue;
	private FadingImage stoneIcon;
	private FadingImage ironLabel;
	private FadingImage goldLabel;
	private FadingImage foodLabel;
	private FadingImage goldIcon;

	private ScalableGroup readyGroup;

	TouchButton troopIcon;
	private PulsingImage troopPreview;
	private TextLabel timeLabel;
	private FadeSprite progressBar;
	private TextLabel timeValue;
	private LabelButton speedButton;

	/**
	 * Size of the scroll viewport. layoutCards centres the cards vertically within cardHeight.
	 */
	private final int cardWidth = 670;
	private final int cardHeight = 225;
	/**
	 * Snapshot of resource amounts that loadStocks takes when the window opens. Both affordability
	 * and the cost labels read this snapshot, not live values.
	 */
	private long foodStock;
	private long woodStock;
	private long stoneStock;
	private long ironStock;
	private long goldStock;
	/**
	 * Count chosen on the slider. Set through setTroopCount so the labels follow it, except in
	 * showTitleView, which zeroes it directly.
	 */
	long troopCount;
	/**
	 * Unit id passed to BattleUtils.getUnit and matched against card levels. It is -1 in the title
	 * view.
	 */
	int selectedIndex;
	BarracksPanel2 buildingData;
			
	/**
	 * Cards taken from Pools in buildCards and handed back with Pools.freeAll in onClosed. The
	 * array is unordered and starts with a capacity of 32.
	 */
	private Array<HeroCard> cards = new Array<HeroCard>(false, 32);

	/**
	 * Holds the single action that onClosed runs. The null check in close, requestHide and
	 * onSelect keeps the first action queued and ignores later requests until it has run or
	 * setBuilding clears it.
	 */
	Runnable pendingAction;
	private Runnable actionClose;
	private Runnable actionTrain;
	private Runnable actionCancel;

	Runnable actionHide;
	Runnable actionReset;

	/**
	 * Scroll offsets that scrollToSelected restores.
	 */
	float previewX;
	float previewY;

	/**
	 * Scratch vectors reused for the local-to-stage conversions in the tutorial steps.
	 */
	Vector2 tempPosA = new Vector2();
	Vector2 tempPosB = new Vector2();
	private FadePatchActor headerPanel;
	private ScalableGroup listContent;
	ScrollPane listScroll;
	private FadePatchActor footerPanel;
	private LabelButton actionPanel;

	/**
	 * Per-resource affordable counts, written as a side effect of maxTrainable and read by
	 * showLimitErrors. Long.MAX_VALUE means that resource sets no limit.
	 */
	private long maxFood = Long.MAX_VALUE;

	private long maxWood = Long.MAX_VALUE;

	private long maxStone = Long.MAX_VALUE;

	private long maxIron = Long.MAX_VALUE;

	private long maxGold = Long.MAX_VALUE;

	/**
	 * Reused builders for the stock part and the cost part of each cost label. refreshCostLabels
	 * clears them with setLength(0) before each resource.
	 */
	private StringBuilder foodText = new StringBuilder();

	private StringBuilder costText = new StringBuilder();

	/**
	 * Builds the actor tree only; styles, regions and positions come later from applyScreen.
	 * bindListeners has to follow the three build methods because it attaches listeners to buttons
	 * they create, and createActions prepares the runnables that the close paths queue.
	 */
	public TroopTrainingPanel() {
		// 标题栏面板，显示兵营标题
		headerPanel = new FadePatchActor();
		content.addActor(headerPanel);

		// 滚动列表内容容器，包含所有兵种卡片
		listContent = new ScalableGroup();
		// 滚动列表面板，横向滚动，用于选择兵种
		listScroll = new ScrollPane(listContent);
		listScroll.setScrollingDisabled(false, true);
		// The viewport takes the same rectangle that applyScreen later gives footerPanel.
		listScroll.setBounds(65, 70, cardWidth, cardHeight);
		content.addActor(listScroll);

		footerPanel = new FadePatchActor();
		content.addActor(footerPanel);

		actionPanel = new LabelButton();
		content.addActor(actionPanel);

		buildTitleGroup();
		buildTrainGroup();
		buildReadyGroup();
		bindListeners();
		createActions();
	}

	/**
	 * Called every frame from act. No change listener is attached to the slider, so a drag is
	 * picked up on the next frame by comparing its truncated value with troopCount. Example: a
	 * value of 12.0 with troopCount 10 calls setTroopCount(12) and refreshes every label, while an
	 * unchanged value does nothing.
	 */
	private void updateCount() {
		if (mode != 2) {
			return;
		}
		long count = (long) countSlider.getValue();
		if (count != troopCount) {
			setTroopCount(count);
		}
	}

	/**
	 * Picks the view from the shared military state. This is the only place the timer listener is
	 * added, and only while an army is training.
	 */
	private void applyMode() {
		if (GameSync.militaryState.isArmyTraining()) {
			TrainingTimer.getInstance().addListener(this);
			showReadyView();
		} else {
			showTitleView();
		}
	}

	/**
	 * Clearing the field after the run lets a later close, hide or select queue a new action.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	/**
	 * Returns how many of the selected unit the snapshot stocks can pay for, capped by barracks
	 * capacity and floored at 0. Each per-unit cost is scaled by the percentage discount: stock ×
	 * 100 / (100 − discount) / cost, in integer division. Example: food 1000, discount 20 and a
	 * per-unit food cost of 10 give 100000 / 80 / 10 = 125. A resource whose per-unit cost is zero
	 * stays at Long.MAX_VALUE.
	 */
	private long maxTrainable() {
		Building unit = BattleUtils.getUnit(selectedIndex);
		UnitCategory category = unit.getCostType();
		long discount = GameSync.militaryState.getTrainCostBonus(category);
		maxFood = Long.MAX_VALUE;
		maxWood = Long.MAX_VALUE;
		maxStone = Long.MAX_VALUE;
		maxIron = Long.MAX_VALUE;
		maxGold = Long.MAX_VALUE;
		// With a discount of 100 or more, every resource limit stays unbounded, so only barracks
		// capacity limits the count.
		if (discount < 100) {
			if (unit.getRange() > 0) {
				maxFood = foodStock * 100 / (100 - discount) / unit.getRange();
			}
			if (unit.getStorage() > 0) {
				// 单体木材
				maxWood = woodStock * 100 / (100 - discount) / unit.getStorage();
			}
			if (unit.getWeight() > 0) {
				// 单体石料
				maxStone = stoneStock * 100 / (100 - discount) / unit.getWeight();
			}
			if (unit.getOutput() > 0) {
				// 单体铁矿
				maxIron = ironStock * 100 / (100 - discount) / unit.getOutput();
			}
			if (unit.getAttackPercent() > 0) {
				// 单体黄金
				maxGold = goldStock * 100 / (100 - discount) / unit.getAttackPercent();
			}
		}
		// Takes the smallest of the five limits. An unbounded limit only wins when all five are
		// unbounded.
		long limit = maxFood;
		if (limit > maxWood) {
			limit = maxWood;
		}
		if (limit > maxStone) {
			limit = maxStone;
		}
		if (limit > maxIron) {
			limit = maxIron;
		}
		if (limit > maxGold) {
			limit = maxGold;
		}
		// Caps the limit at the total capacity of the barracks registered for
		// BuildingType.Barracks.
		long capacity = ((BarracksBuilding) BuildingRegistry.get(BuildingType.Barracks)).getTotalCapacity();
		if (limit > capacity) {
			limit = capacity;
		}
		// A negative stock can make a limit negative. It is raised to 0 so the slider never gets a
		// range below zero.
		if (limit < 0) {
			limit = 0;
		}
		return limit;
	}

	/**
	 * Multiplies the unit's getSpeedPercent value by troopCount and passes the product through
	 * BattleUtils.applyCommission for the unit's cost type. refreshFoodCost formats the result as
	 * seconds, and refreshFoodStock prices it with calcSpeedUpCost.
	 */
	final long costOfCount() {
		Building unit = BattleUtils.getUnit(selectedIndex);
		long totalFood = unit.getSpeedPercent() * troopCount;
		return BattleUtils.applyCommission(totalFood, unit.getCostType());
	}

	/**
	 * close queues actionClose, onSelect queues actionTrain and requestHide queues actionCancel.
	 * actionHide and actionReset are package-visible and are not queued anywhere in this class.
	 */
	private void createActions() {
		actionClose = new IdleTask4(this);
		actionTrain = new SaveScrollAndOpenTroopRunnable(this);
		actionCancel = new OpenBarracksDiamondShopRunnable(this);
		actionHide = new SpeedUpRefreshTask(this);
		actionReset = new ShowResourceStoreTask(this);
	}

	/**
	 * Reports only the first resource, in the order food, wood, stone, iron, gold, whose limit
	 * from the last maxTrainable call is zero or less. Nothing is shown when all five are
	 * positive, even if barracks capacity alone made the limit zero.
	 */
	private void showLimitErrors() {
		if (maxFood <= 0) {
			MessageLog.showMessage(Messages.formatMessage(2641,
					Messages.getMessage(2602)), Color.RED);
		} else if (maxWood <= 0) {
			MessageLog.showMessage(Messages.formatMessage(2641,
					Messages.getMessage(2603)), Color.RED);
		} else if (maxStone <= 0) {
			MessageLog.showMessage(Messages.formatMessage(2641,
					Messages.getMessage(2604)), Color.RED);
		} else if (maxIron <= 0) {
			MessageLog.showMessage(Messages.formatMessage(2641,
					Messages.getMessage(2605)), Color.RED);
		} else if (maxGold <= 0) {
			MessageLog.showMessage(Messages.formatMessage(2641,
					Messages.getMessage(2606)), Color.RED);
		}
	}

	/**
	 * Sets the localized texts by message id. setBuilding calls it after every actor exists.
	 */
	private void applyTexts() {
		titleLabel.setText(Messages.getMessage(183));

		foodIcon.setText(Messages.getMessage(29));
		woodIcon.setPrimaryText(Messages.getMessage(39));

		speedButton.setLabelText(Messages.getMessage(1572));
		actionPanel.setLabelText(Messages.getMessage(3004));
	}

	/**
	 * Works only in the training view and only once per setting of debugEnabled. It parses the
	 * game manager's count text, clamps the count to maxTrainable and moves the slider. act then
	 * calls updateCount, which carries the new value into troopCount in the same frame. Text that
	 * does not parse prints the exception and sets the slider to 0.
	 */
	private void clampSliderValue() {
		if (mode != 2) {
			return;
		}
		// The flag is reset before the read, so a failing read does not repeat on every frame.
		if (debugEnabled) {
			debugEnabled = false;
			String countStr = ((MainActivity) Gdx.app).gameManager.getTrainSoldierText();
			long count = 0;
			try {
				count = Long.parseLong(countStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			long limit = maxTrainable();
			if (count > limit) {
				count = limit;
			}
			countSlider.setValue(count);
		}
	}

	/**
	 * Each of the five resource types must be present in the map, because a missing key would
	 * throw NullPointerException on .amount.
	 */
	private void loadStocks() {
		Map<ResourceInfo.ResourceType, ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
		foodStock = resources.get(ResourceInfo.ResourceType.Food).amount;
		woodStock = resources.get(ResourceInfo.ResourceType.Wood).amount;
		stoneStock = resources.get(ResourceInfo.ResourceType.Stone).amount;
		ironStock = resources.get(ResourceInfo.ResourceType.Iron).amount;
		goldStock = resources.get(ResourceInfo.ResourceType.Gold).amount;
	}

	/**
	 * Shows the calcSpeedUpCost price of costOfCount on foodIcon's sub text.
	 */
	private void refreshFoodStock() {
		if (troopCount == 0L) {
			foodIcon.setSubText("0");
			foodIcon.setTouchable(Touchable.disabled);
		} else {
			long totalCost = costOfCount();
			// The time is priced by calcSpeedUpCost before display. With a count of zero the
			// button shows "0" and is not touchable.
			long requiredFood = GameSync.resourceState.calcSpeedUpCost(totalCost);
			foodIcon.setSubText(TextFormatter.clearedBuilder().append(requiredFood));
			foodIcon.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * For each resource in turn, the abbreviated snapshot stock and the abbreviated required
	 * amount go into message 184. The required amount is the per-unit cost times troopCount,
	 * passed through BattleUtils.applyDiscount with the unit's discount. The labels receive food,
	 * wood, stone, iron and gold in that order: foodCostLabel, woodLabel, stoneLabel, ironValue,
	 * goldValue.
	 */
	private void refreshCostLabels() {
		Building unit = BattleUtils.getUnit(selectedIndex);
		UnitCategory category = unit.getCostType();
		long discount = GameSync.militaryState.getTrainCostBonus(category);

		foodText.setLength(0);
		foodText.append(TextFormatter.formatAbbreviated(foodStock));
		// 食物消耗
		long requiredFood = BattleUtils.applyDiscount(unit.getRange() * troopCount,
				discount);
		costText.setLength(0);
		costText.append(TextFormatter.formatAbbreviated(requiredFood));
		foodCostLabel.setText(Messages.formatMessage(184, foodText, costText));

		foodText.setLength(0);
		foodText.append(TextFormatter.formatAbbreviated(woodStock));
		// 木材消耗
		long requiredWood = BattleUtils.applyDiscount(unit.getStorage() * troopCount, discount);
		costText.setLength(0);
		costText.append(TextFormatter.formatAbbreviated(requiredWood));
		woodLabel.setText(Messages.formatMessage(184, foodText, costText));

		foodText.setLength(0);
		foodText.append(TextFormatter.formatAbbreviated(stoneStock));
		// 石料消耗
		long requiredStone = BattleUtils.applyDiscount(unit.getWeight() * troopCount, discount);
		costText.setLength(0);
		costText.append(TextFormatter.formatAbbreviated(requiredStone));
		stoneLabel.setText(Messages.formatMessage(184, foodText, costText));

		foodText.setLength(0);
		foodText.append(TextFormatter.formatAbbreviated(ironStock));
		// 铁矿消耗
		long requiredIron = BattleUtils.applyDiscount(unit.getOutput() * troopCount, discount);
		costText.setLength(0);
		costText.append(TextFormatter.formatAbbreviated(requiredIron));
		ironValue.setText(Messages.formatMessage(184, foodText, costText));

		foodText.setLength(0);
		foodText.append(TextFormatter.formatAbbreviated(goldStock));
		// 黄金消耗
		long requiredGold = BattleUtils.applyDiscount(unit.getAttackPercent() * troopCount, discount);
		costText.setLength(0);
		costText.append(TextFormatter.formatAbbreviated(requiredGold));
		goldValue.setText(Messages.formatMessage(184, foodText, costText));
	}

	/**
	 * Sets the range to 0..maxTrainable and the count to 0; for example, a limit of 37 gives
	 * 0..37. When nothing is affordable, the range becomes 0..1 with touch disabled, so the value
	 * stays at 0. setTroopCount(0) is called directly because updateCount reacts only to a change,
	 * and troopCount may already be 0 with labels still showing another unit.
	 */
	private void resetSlider() {
		float maxVal = maxTrainable();
		if (maxVal > 0) {
			countSlider.setRange(0, maxVal);
			countSlider.setTouchable(Touchable.enabled);
		} else {
			countSlider.setRange(0, 1);
			countSlider.setTouchable(Touchable.disabled);
		}
		countSlider.setValue(0);
		setTroopCount(0);
	}

	/**
	 * Rewrites each card's count from the shared army total for the card's level.
	 */
	private void refreshCards() {
		int i = 0;
		while (i < cards.size) {
			HeroCard card = cards.get(i);
			long count = GameSync.militaryState.getArmyTotal(card.getLevel());
			card.setCountText(count);
			i++;
		}
	}

	/**
	 * Writes the total troop count into titleBar, which comes from BaseWindow, through message
	 * 182.
	 */
	private void refreshPopulation() {
		titleBar.setText(Messages.formatMessage(182,
				GameSync.militaryState.getTotalTroops()));
	}

	/**
	 * Shows costOfCount, formatted as seconds, on woodIcon's secondary text. A zero count shows
	 * "0" and disables the button.
	 */
	private void refreshFoodCost() {
		if (troopCount == 0) {
			woodIcon.setSecondaryText("0");
			woodIcon.setTouchable(Touchable.disabled);
		} else {
			long seconds = costOfCount();
			woodIcon.setSecondaryText(TextFormatter.formatSeconds(seconds));
			woodIcon.setTouchable(Touchable.enabled);
		}
	}

	public void buildTitleGroup() {
		titleGroup = new ScalableGroup();
		titleLabel = new TextLabel();
		titleGroup.addActor(titleLabel);
	}

	/**
	 * Actors are added in draw order, so the preview is drawn beneath the touch icon, the labels,
	 * the progress bar and the speed button.
	 */
	public void buildReadyGroup() {
		readyGroup = new ScalableGroup();
		troopPreview = new PulsingImage();
		readyGroup.addActor(troopPreview);
		troopIcon = new TouchButton();
		readyGroup.addActor(troopIcon);
		timeLabel = new TextLabel();
		readyGroup.addActor(timeLabel);
		progressBar = new FadeSprite();
		readyGroup.addActor(progressBar);
		timeValue = new TextLabel();
		readyGroup.addActor(timeValue);
		speedButton = new LabelButton();
		readyGroup.addActor(speedButton);
	}

	/**
	 * updateVisualScroll snaps the shown position to the restored offsets, so no scrolling
	 * animation plays.
	 */
	public void scrollToSelected() {
		listScroll.setScrollX(previewX); listScroll.setScrollY(previewY); listScroll.updateVisualScroll();
	}

	/**
	 * Reopens with the stored panel, which reloads the stocks, rebuilds the cards and picks the
	 * view again.
	 */
	public void reloadBuilding() {
		openBuilding(buildingData, false);
	}

	/**
	 * selectedIndex must be set before this runs, because resetSlider calls maxTrainable on the
	 * selected unit. That call also refreshes the max fields that selectBuilding reads through
	 * showLimitErrors.
	 */
	public void showTrainView() {
		mode = 2;
		hideAllViews();
		content.addActor(trainGroup);
		resetSlider();
		highlightCard(selectedIndex);
	}

	/**
	 * troopCount is zeroed here without refreshing the labels. resetSlider refreshes them when the
	 * training view is next shown.
	 */
	public void showTitleView() {
		mode = 1;

		hideAllViews();
		content.addActor(titleGroup);

		selectedIndex = -1;
		troopCount = 0L;
		highlightCard(selectedIndex);
	}

	/**
	 * Expects getArmyTrainingEvent to return an event, whose troop type picks both the preview
	 * texture and the badged card.
	 */
	public void showReadyView() {
		mode = 3;

		hideAllViews();
		content.addActor(readyGroup);
		timeLabel.setText(TrainingTimer.getInstance().getDescriptionText());
		setPreviewRegion(BattleUtils.getUnitTexture(true, GameSync.militaryState.getArmyTrainingEvent().troopType, assets));
		highlightCard(GameSync.militaryState.getArmyTrainingEvent().troopType);
	}

	/**
	 * clampSliderValue runs first, so any count it sets reaches troopCount through updateCount in
	 * the same frame.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		clampSliderValue();
		updateCount();
	}

	/**
	 * Returns to the title view and refreshes the card counts and the troop total.
	 */
	@Override
	public void onRefresh() {
		showTitleView();
		refreshCards();
		refreshPopulation();
	}

	@Override
	public void requestClose() {
		close();
	}

	/**
	 * Queues actionClose and starts a non-instant close only when nothing is queued yet, so a
	 * second close while an action waits keeps that action. The tutorial check runs on every call.
	 */
	@Override
	public void close() {
		if (pendingAction == null) {
			pendingAction = actionClose;
			setClosingMode(true, false);
		}
		
		GameStage stage = (GameStage) getStage();
		// Once the training step is done and still the current one, closing shows its closing
		// message, whose finish leads on to the next step.
		if (stage != null && GameStage.isTutorialDone(TutorialStep.training_soldier)) {
			stage.getTransition().showWithFlag(true);
		}
	}

	/**
	 * Removes all three groups. Removing a group that is not attached does nothing, so callers
	 * need not know which view is showing.
	 */
	public void hideAllViews() {
		content.removeActor(titleGroup);
		content.removeActor(trainGroup);
		content.removeActor(readyGroup);
	}

	/**
	 * Queues actionCancel with an instant, non-closing mode change, the same mode change that
	 * onSelect makes.
	 */
	public void requestHide() {
		if (pendingAction == null) {
			pendingAction = actionCancel;
			setClosingMode(false, true);
		}
	}

	/**
	 * Depends on buildTrainGroup and buildReadyGroup having run, since woodIcon, foodIcon,
	 * speedButton and troopIcon are created there. actionPanel comes from the constructor.
	 */
	public void bindListeners() {
		woodIcon.setClickListener(new TrainingClickListener(this));

		foodIcon.setClickListener(new BuyDiamondClickListener(this));

		speedButton.setClickListener(new ToggleClickListener2(this));

		troopIcon.setClickListener(new NewConfirmListener(this));

		actionPanel.setClickListener(new ConfirmClick(this));
	}

	/**
	 * Places card i at x = i × width + (i + 1) × 20, centred vertically. Example with a card width
	 * of 200: card 0 sits at 20 and card 1 at 240.
	 */
	public void layoutCards() {
		listContent.clear();

		float padding = 20;
		float x = 0;
		float y = (cardHeight - HeroCard.height) / 2f;
		int i = 0;
		while (i < cards.size) {
			x = i * HeroCard.width + (i + 1) * padding;
			HeroCard card = cards.get(i);
			card.setPosition(x, y);
			listContent.addActor(card);
			i++;
		}

		// The last card's x, plus one width and one padding, gives the content width, which leaves
		// padding after the last card: 240 + 220 = 460 in the example above. With no cards, the
		// width is one card width plus one padding.
		x += HeroCard.width + padding;
		listContent.setBounds(0, 0, x, cardHeight);
		listScroll.invalidate();
		// Jumps to the left edge without animation for the rebuilt list.
		listScroll.setScrollX(0); listScroll.setScrollY(0); listScroll.updateVisualScroll();
	}

	/**
	 * Creates one pooled card per id from BattleUtils.getPrimaryIds, in that order. Each card is
	 * initialised against the current assets, and its count is set from the army totals.
	 */
	public void buildCards() {
		cards.clear();

		IntArray unlocked = BattleUtils.getPrimaryIds();
		int i = 0;
		int n = unlocked.size;
		while (i < n) {
			int level = unlocked.get(i);
			// The unit's id is used 1-based to index croppedSoldierIcons and frameOffsets.
			int offset = level;
			HeroCard card = Pools.obtain(HeroCard.class);
			card.init(assets);
			card.setValueVisible(false);
			card.setLevel(level);
			// On low-performance devices the card uses BattleUtils.getUnitTexture instead of the
			// cropped icon paired with column 4 of the frame offsets.
			if (!DevicePerformance.isLowPerformance()) {
				card.setIconScaled(assets.croppedSoldierIcons.get(offset - 1),
						CastleAssets.frameOffsets[offset - 1][4]);
			} else {
				card.setIcon(BattleUtils.getUnitTexture(true, level, assets));
			}
			// The card's selected state follows BattleUtils.isUnlockable for its level.
			card.setSelected(BattleUtils.isUnlockable(true, level));
			card.setCountText(GameSync.militaryState.getArmyTotal(level));
			card.setListener(this);
			cards.add(card);
			i++;
		}
	}

	/**
	 * The slider is not created here; applyTrainStyle creates it once assets are available.
	 * trainButton receives its listener here rather than in bindListeners.
	 */
	public void buildTrainGroup() {
		trainGroup = new ScalableGroup();

		foodIcon = new LabeledButton();
		trainGroup.addActor(foodIcon);
		woodIcon = new LabelButton2();
		trainGroup.addActor(woodIcon);
		stoneIcon = new FadingImage();
		trainGroup.addActor(stoneIcon);
		foodCostLabel = new TextLabel();
		trainGroup.addActor(foodCostLabel);
		ironLabel = new FadingImage();
		trainGroup.addActor(ironLabel);
		woodLabel = new TextLabel();
		trainGroup.addActor(woodLabel);
		goldLabel = new FadingImage();
		trainGroup.addActor(goldLabel);
		stoneLabel = new TextLabel();
		trainGroup.addActor(stoneLabel);
		foodLabel = new FadingImage();
		trainGroup.addActor(foodLabel);
		ironValue = new TextLabel();
		trainGroup.addActor(ironValue);
		goldIcon = new FadingImage();
		trainGroup.addActor(goldIcon);
		goldValue = new TextLabel();
		trainGroup.addActor(goldValue);
		costBar = new FadePatchActor();
		trainGroup.addActor(costBar);
		countLabel = new TextLabel();
		trainGroup.addActor(countLabel);
		trainButton = new TextureActor();
		trainGroup.addActor(trainButton);
		trainButton.addListener(new TrainSoldierClickListener(this));
	}

	/**
	 * The title label covers the header panel's bounds, shifted up by 4.
	 */
	public void applyTitleStyle(CastleAssets assets) {
		titleLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_PARCHMENT));
		titleLabel.setFontScale(0.6f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setBounds(headerPanel.getX(), headerPanel.getY() + 4,
				headerPanel.getWidth(), headerPanel.getHeight());
	}

	/**
	 * Lays out the ready view around x 400, using defaultScale as the baseline; the progress bar
	 * is centred at (400, defaultScale).
	 */
	public void applyReadyStyle(CastleAssets assets) {
		troopIcon.setEnabledRegion(assets.touchRegion);
		timeLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_PARCHMENT));
		timeLabel.setFontScale(0.6f);
		timeLabel.setAlignment(Align.center);
		timeLabel.setBounds(350, defaultScale + 25, 100, 20);
		progressBar.setRegions(assets.progressBase, assets.progressOverlay);
		progressBar.setCenter(400, defaultScale);
		timeValue.setStyle(new LabelStyle(assets.smallFont, Color.WHITE));
		timeValue.setFontScale(0.6f);
		timeValue.setAlignment(Align.center);
		timeValue.setBounds(354, defaultScale - 5, 100, 20);
		speedButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		speedButton.setBaseScale(0.8f);
		speedButton.setLabelScale(0.7f);
		speedButton.setLabelPosition(0, 5);
		speedButton.setPosition(550, defaultScale - 23);
	}

	/**
	 * Returns to the title view and refreshes the card counts and the troop total.
	 */
	@Override
	public void onComplete2() {
		showTitleView();
		refreshCards();
		refreshPopulation();
	}

	/**
	 * Switches to the ready view, which reads the current training event, and refreshes the
	 * counts.
	 */
	@Override
	public void onResume() {
		showReadyView();
		refreshCards();
		refreshPopulation();
	}

	/**
	 * While the soldier-training tutorial step is pending, flick scrolling is turned off so the
	 * list stays still. The stage rectangles of the first card and of its indicator's hit area are
	 * stored in SceneStage.step7Bounds and step7TouchBounds, and openBattleResult is then called
	 * on the stage transition. This branch needs at least one card in listContent.
	 */
	@Override
	public void onHold() {
		super.onHold();
		listScroll.setFlickScroll(true);
		
		// 顺便检测是否显示新手指引
		GameStage stage = (GameStage) getStage();
		if (stage != null && GameStage.isTutorialPending(TutorialStep.training_soldier)) {
			listScroll.setFlickScroll(false);
			HeroCard card = (HeroCard) listContent.getChildren().get(0);
			card.localToStageCoordinates(tempPosA.set(0, 0));
			card.localToStageCoordinates(tempPosB.set(card.getWidth(), card.getHeight()));
			// Size comes from the difference of two converted corners, so any scaling of parent
			// groups is included. Example: corners (100, 50) and (250, 200) give a 150 × 150
			// rectangle at (100, 50).
			SceneStage.step7Bounds.set(tempPosA.x, tempPosA.y, tempPosB.x - tempPosA.x, tempPosB.y - tempPosA.y);
			
			TouchButton icon = (TouchButton) card.getIndicator();
			Rectangle bounds = icon.getHitBounds();
			icon.localToStageCoordinates(tempPosA.set(bounds.x, bounds.y));
			icon.localToStageCoordinates(tempPosB.set(bounds.x + bounds.width, bounds.y + bounds.height));
			SceneStage.step7TouchBounds.set(tempPosA.x, tempPosA.y, tempPosB.x - tempPosA.x, tempPosB.y - tempPosA.y);
			
			stage.getTransition().openBattleResult();
		}
	}

	/**
	 * Returns to the title view and refreshes the card counts and the troop total.
	 */
	@Override
	public void onPause() {
		showTitleView();
		refreshCards();
		refreshPopulation();
	}

	/**
	 * Closing goes through close, so actionClose is queued unless another action is already
	 * waiting.
	 */
	@Override
	public void onBoostChanged() {
		refreshCards();
		refreshPopulation();
		close();
	}

	/**
	 * Positions everything relative to headerPanel, so applyScreen has to size the header first.
	 * The five cost icons sit 93 units apart, starting 58 right of the header's left edge, each
	 * centred on its x. Below each icon, its cost label fills a strip 20 units high.
	 */
	public void applyTrainStyle(CastleAssets assets) {
		float barracksY = headerPanel.getY();
		@SuppressWarnings("unused")
		float barracksTop = headerPanel.getTop();
		float barracksX = headerPanel.getX();
		float barracksRight = headerPanel.getRight();
		foodIcon.setupRegions(assets.font, assets.upRegion, assets.downRegion, assets.overlayRegion);
		foodIcon.setPosition(barracksRight - foodIcon.getWidth() - 16,
				barracksY + 64);
		foodIcon.setFontScales(0.6f, 0.6f);
		foodIcon.setBaseScale(1);
		foodIcon.setLabelPosition(22, 17);
		foodIcon.setSubPosition(22, -4);
		foodIcon.setOverlayPosition(22, 10);
		woodIcon.setEnabledAndDisabledRegions(assets.font, assets.enabledRegion, assets.downRegion);
		woodIcon.setBaseScale(1);
		woodIcon.setFontScales(0.6f, 0.6f);
		woodIcon.setPrimaryPosition(0, 15);
		woodIcon.setSecondaryPosition(0, -5);
		woodIcon.setPosition(barracksRight - foodIcon.getWidth() - 16,
				barracksY + 6);
		LabelStyle smallStyle = new LabelStyle(assets.smallFont,
				GameConfig.COLOR_CREAM);
		stoneIcon.setRegion(assets.statIcon1);
		stoneIcon.setX(barracksX + 58 - stoneIcon.getWidth() / 2);
		stoneIcon.setY(barracksY + 70);
		foodCostLabel.setStyle(smallStyle);
		foodCostLabel.setFontScale(0.5f);
		foodCostLabel.setAlignment(Align.center);
		foodCostLabel.setBounds(stoneIcon.getX(), stoneIcon.getY() - 20,
				stoneIcon.getWidth(), 20);
		ironLabel.setRegion(assets.statIcon2);
		ironLabel.setX(barracksX + 58 + 93 - ironLabel.getWidth() / 2);
		ironLabel.setY(barracksY + 70);
		woodLabel.setStyle(smallStyle);
		woodLabel.setFontScale(0.5f);
		woodLabel.setAlignment(Align.center);
		woodLabel.setBounds(ironLabel.getX(), ironLabel.getY() - 20,
				ironLabel.getWidth(), 20);
		goldLabel.setRegion(assets.statIcon3);
		goldLabel.setX(barracksX + 58 + 186 - goldLabel.getWidth() / 2);
		goldLabel.setY(barracksY + 70);
		stoneLabel.setStyle(smallStyle);
		stoneLabel.setFontScale(0.5f);
		stoneLabel.setAlignment(Align.center);
		stoneLabel.setBounds(goldLabel.getX(), goldLabel.getY() - 20,
				goldLabel.getWidth(), 20);
		foodLabel.setRegion(assets.statIcon4);
		foodLabel.setX(barracksX + 58 + 279 - foodLabel.getWidth() / 2);
		foodLabel.setY(barracksY + 70);
		ironValue.setStyle(smallStyle);
		ironValue.setFontScale(0.5f);
		ironValue.setAlignment(Align.center);
		ironValue.setBounds(foodLabel.getX(), foodLabel.getY() - 20,
				foodLabel.getWidth(), 20);
		goldIcon.setRegion(assets.statIcon5);
		goldIcon.setX(barracksX + 58 + 372 - goldIcon.getWidth() / 2);
		goldIcon.setY(barracksY + 70);
		goldValue.setStyle(smallStyle);
		goldValue.setFontScale(0.5f);
		goldValue.setAlignment(Align.center);
		goldValue.setBounds(goldIcon.getX(), goldIcon.getY() - 20,
				goldIcon.getWidth(), 20);
		// Created only once, because a later call to applyTrainStyle would otherwise add a second
		// slider to trainGroup. resetSlider replaces the initial range of 1..1000 before any use.
		if (countSlider == null) {
			sliderStyle = new Slider.SliderStyle();
			sliderStyle.background = new NinePatchDrawable(assets.sliderBackground);
			sliderStyle.background.setLeftWidth(-2);
			sliderStyle.background.setRightWidth(-2);
			sliderStyle.background.setMinHeight(13);
			sliderStyle.knob = new TextureRegionDrawable(assets.sliderKnob);
			countSlider = new Slider(1, 1000, 1, false, sliderStyle);
			countSlider.setBounds(barracksX + 20, barracksY - 5, 350, 50);
			trainGroup.addActor(countSlider);
		}
		// designHeight − y − height turns buttonA's y, which is measured from the top, into
		// scene2d's bottom-up y.
		Rectangle buttonA = Layout.buttonA;
		costBar.setPatch(assets.costBarPatch);
		costBar.setBounds(buttonA.x,
				GameConfig.designHeight - buttonA.y - buttonA.height - 2,
				buttonA.width, buttonA.height);
		countLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_CREAM));
		countLabel.setFontScale(0.6f);
		countLabel.setAlignment(Align.center);
		countLabel.setBounds(buttonA.x,
				GameConfig.designHeight - buttonA.y - buttonA.height,
				buttonA.width, buttonA.height);
		// trainButton reaches 10 below and 10 above the cost bar and extends 10 further to the
		// right.
		trainButton.setTexture(assets.trainButtonRegion);
		trainButton.setBounds(costBar.getX(), costBar.getY() - 10,
				costBar.getWidth() + 10, costBar.getHeight() + 20);
	}

	/**
	 * headerPanel's bounds must be set before the three apply*Style calls, because the title and
	 * training layouts read them.
	 */
	@Override
	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);

		innerPanel.setRegion(assets.buildingTexture);
		innerPanel.centerOrigin();
		innerPanel.setScale(1.2f);
		innerPanel.setPosition(96, 45);
		titleBar.setStyle(new LabelStyle(assets.font, Color.WHITE));
		titleBar.setFontScale(1);
		titleBar.setAlignment(Align.center);
		titleBar.setBounds(300, 420, 200, 60);
		listPanel.setEnabledRegion(assets.populationBarRegion);
		listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

		headerPanel.setPatch(assets.headerPatch);
		headerPanel.setBounds(Dimens.topBannerBounds.x, Dimens.topBannerBounds.y,
				Dimens.topBannerBounds.width, Dimens.topBannerBounds.height);

		// Zero padding on every side, so the scroll pane's background does not inset the scrolled
		// cards.
		BaseDrawable patch = new NinePatchDrawable(assets.listPatch);
		patch.setLeftWidth(0);
		patch.setRightWidth(0);
		patch.setTopHeight(0);
		patch.setBottomHeight(0);
		listScroll.getStyle().background = patch;

		footerPanel.setPatch(assets.footerPatch);
		footerPanel.setBounds(65, 70, 670, 225);

		actionPanel.setupWithStates(assets.font, assets.enabledRegion,
				assets.downRegion);
		actionPanel.setLabelScale(0.7f);
		actionPanel.setLabelPosition(0, 5);
		actionPanel.setPosition(400 - actionPanel.getWidth() / 2, 12);

		applyTitleStyle(assets);
		applyTrainStyle(assets);
		applyReadyStyle(assets);

		// The window covers the design resolution, and setting content's origin at its centre
		// makes scaling pivot there.
		setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
		content.setBounds(0, 0, getWidth(), getHeight());
		content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
	}

	/**
	 * Runs the queued action while the cards are still held, then returns them to the pool and
	 * unregisters from TrainingTimer.
	 */
	@Override
	public void onClosed() {
		runPendingAction();
		Pools.freeAll(cards);
		cards.clear();
		TrainingTimer.getInstance().removeListener(this);

		super.onClosed();
	}

	/**
	 * Shows the badge only on the card whose level equals the argument. The -1 passed by
	 * showTitleView clears every badge unless a card has level -1.
	 */
	private void highlightCard(int level) {
		int i = 0;
		int n = cards.size;
		while (i < n) {
			HeroCard card = cards.get(i);
			if (card.getLevel() == level) {
				card.setBadgeVisible(true);
			} else {
				card.setBadgeVisible(false);
			}
			i++;
		}
	}

	/**
	 * Rebuilds everything for the given panel: the cards, their layout, the troop total, the texts
	 * and the view. pendingAction is dropped so that an action from an earlier session does not
	 * run on the next close.
	 */
	public void setBuilding(BarracksPanel2 building) {
		buildingData = building;
		// cancel any pending actions
		pendingAction = null;
		buildCards();
		layoutCards();
		refreshPopulation();
		applyTexts();
		applyMode();
	}

	/**
	 * Uses the centre of the packed image, including its whitespace offsets, as the origin and
	 * places the preview so that this centre lands at (191, defaultScale). Example: offsetX 10 and
	 * packedWidth 80 give cx 50 and an x of 141; the halving uses integer division.
	 */
	private void setPreviewRegion(TextureAtlas.AtlasRegion region) {
		troopPreview.setRegion(region);
		float cx = region.offsetX + region.packedWidth / 2;
		float cy = region.offsetY + region.packedHeight / 2;
		troopPreview.setOrigin(cx, cy);
		troopPreview.setScale(1);
		troopPreview.setPosition(191 - cx, defaultScale - cy);

		troopIcon.setPosition(70, 384);
	}

	/**
	 * loadStocks runs before setBuilding, so the stock snapshot is in place before any count or
	 * cost is computed.
	 */
	public void openBuilding(BarracksPanel2 building, boolean hideInstantly) {
		show3();
		loadStocks();
		setBuilding(building);
	}

	/**
	 * Every change of closing mode, including the instant ones from onSelect and requestHide, also
	 * sends hide_train_soldier_number to EditTextOverlay.
	 */
	@Override
	public void setClosingMode(boolean closing, boolean instant) {
		super.setClosingMode(closing, instant);
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_train_soldier_number);
	}

	/**
	 * The single place that changes troopCount and then refreshes the count label, the five cost
	 * labels and both buttons.
	 */
	private void setTroopCount(long count) {
		troopCount = count;
		countLabel.setText(TextFormatter.formatLong(troopCount));
		refreshCostLabels();
		refreshFoodStock();
		refreshFoodCost();
	}

	/**
	 * Progress is timeNow / timeFinished, computed in float, and both times are divided by 1000
	 * before formatDifference. Example: 30000 and 120000 give a progress of 0.25 and
	 * formatDifference(120, 30).
	 */
	@Override
	public void onProgress(long timeNow, long timeFinished) {
		progressBar.setProgress((float) (timeNow * 1.f / timeFinished));
		timeValue.setText(TextFormatter.formatDifference(timeFinished / 1000, timeNow / 1000));
	}

	/**
	 * Records the level and queues actionTrain with an instant mode change. selectedIndex keeps
	 * the level until onClosed runs the action.
	 */
	@Override
	public void onSelect(int level) {
		if (pendingAction == null) {
			pendingAction = actionTrain;
			selectedIndex = level;
			setClosingMode(false, true);
		}
	}

	/**
	 * With show true, the level opens the training view; otherwise its requirement text is shown
	 * in red.
	 */
	@Override
	public void onToggle(int level, boolean show) {
		if (show) {
			selectBuilding(level);
		} else {
			MessageLog.showMessage(BattleUtils.getRequirementText(true, level),
					Color.RED);
		}
	}

	/**
	 * During the pending soldier-training tutorial step: if fewer than 5 troops can be trained,
	 * the step is reported complete and the window closes. Otherwise the slider is set to 5, which
	 * updateCount turns into troopCount on the next frame, woodIcon's stage rectangle is stored in
	 * step8Bounds, and openCrafting is called.
	 */
	public void selectBuilding(int level) {
		selectedIndex = level;
		showTrainView();
		showLimitErrors();
		
		// 检查是否显示新手指引
		GameStage stage = (GameStage) getStage();
		if (stage == null || !GameStage.isTutorialPending(TutorialStep.training_soldier)) {
			return;
		}
		
		// The slider maximum is the maxTrainable result, or 1 when that result is 0. Example: 3
		// affordable troops give a maximum of 3, and none give 1, so both complete the step.
		if (countSlider.getMaxValue() < 5) {
			GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.training_soldier.ordinal());
			
			// 关闭窗口
			close();
		} else {
			// 显示数量
			countSlider.setValue(5);
			
			// 显示按钮的高亮
			woodIcon.localToStageCoordinates(tempPosA.set(0, 0));
			woodIcon.localToStageCoordinates(tempPosB.set(woodIcon.getWidth(), woodIcon.getHeight()));
			SceneStage.step8Bounds.set(tempPosA.x, tempPosA.y, tempPosB.x - tempPosA.x, tempPosB.y - tempPosA.y);
			
			stage.getTransition().openCrafting();
		}
	}
}
