/*
 * Drives a hospital window in which wounded troops are picked for healing, and shows the running
 * heal while one is active. One panel holds three modes. Mode 1 lists wounded troop cards with the
 * summed resource and time cost of every pick. Mode 2 shows one troop's slider, capped by the
 * resources the other picks leave and by that troop's wounded count. Mode 3 shows the active
 * heal's timer. The amounts map from troop type to picked count is the state all modes read, and
 * setCity must load resources before any cost or cap is computed.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.TroopData;
import com.syvalia.zombie.MainActivity;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.config.table.Building;
import app.i18n.Messages;
import app.building.events.BuildingListener;
import app.building.events.HealingTimer;
import app.building.events.TimerListener;
import app.guild.ui.HeroCard;
import app.guild.ui.MessageLog;
import app.guild.ui.SelectionListener;
import app.guild.ui.TextureActor;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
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
import game.ui.building.HospitalBuilding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TroopPanel extends BaseWindow implements TimerListener, SelectionListener, BuildingListener {
	/**
	 * Static, so it is shared by every instance; applyPendingInput consumes it only while mode is
	 * 2, so a flag raised in another mode waits until a troop's slider is shown.
	 */
	public static boolean inputPending;
	/**
	 * Upper bound for the selected troop's slider, computed by applySelection; typed amounts are
	 * clamped to it.
	 */
	private long maxAmount;
	public static final float baseY = Dimens.bottomRowY;
	private Slider slider;
	private Slider.SliderStyle sliderStyle;
	private Array<HeroCard> items = new Array<HeroCard>(32);
	/**
	 * 1 is the default card list, 2 is the per-troop slider and 3 is the healing timer;
	 * onSliderChanged and applyPendingInput act only in mode 2.
	 */
	private int mode;
	/**
	 * Troop type to picked amount; a missing key reads as 0. selectMaxTroops may store zero
	 * entries, while commitSelectedAmount removes a key instead of storing 0.
	 */
	HashMap<Integer, Long> amounts = new HashMap<Integer, Long>(32);
	private long selectedAmount;
	/**
	 * Current resource stock, filled by loadResourceStock and never reduced here; costs are shown
	 * against it.
	 */
	private long food;
	private long wood;
	private long stone;
	private long iron;
	private long gold;
	/**
	 * Troop type of the card opened in mode 2; its own entry in amounts is left out of the summed
	 * costs so the slider value can replace it.
	 */
	int selectedTroop;
	/**
	 * Hospital capacity, the denominator of the fill ratio in updateRateLabel.
	 */
	private long capacity;
	/**
	 * Summed cost of every picked troop except selectedTroop, set by sumResourceValues; the same
	 * applies to the wood, stone, iron and gold cost fields.
	 */
	private long foodCost;
	/**
	 * Two reused builders carry a stock figure and a cost figure into message 184 without a new
	 * string per label.
	 */
	private com.badlogic.gdx.utils.StringBuilder valueBuilder = new com.badlogic.gdx.utils.StringBuilder();
	private com.badlogic.gdx.utils.StringBuilder valueBuilder2 = new com.badlogic.gdx.utils.StringBuilder();

	private FadePatchActor background = new FadePatchActor();
	private LabelButton backButton;
	private long woodCost;
	private long stoneCost;
	private long ironCost;
	private long goldCost;
	private ScrollPane itemScroll;
	private ScalableGroup itemGroup;
	private FadePatchActor listBackground;
	private LabeledButton priceButton;
	private LabelButton2 healButton;
	private LabelButton fillButton;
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
	private FadePatchActor amountBackground;
	private TextLabel amountLabel;
	private FadeSprite progressSprite;
	private TextLabel percentLabel;
	private TextLabel emptyLabel;
	private ScalableGroup commandGroup;
	private TextureActor helpIcon;
	private LabelButton2 confirmButton;
	private TouchButton headerButton;
	private PulsingImage pulseImage;
	private TextLabel titleLabel;
	private FadeSprite timerSprite;
	private TextLabel timerLabel;
	private LabelButton cancelButton;
	private ScalableGroup mainGroup;
	private ScalableGroup detailGroup;
	/**
	 * Set by the close paths and onSelect, and run once by cleanUp; while it is non-null every
	 * close request and selection is ignored, so repeated taps cannot queue a second action.
	 */
	Runnable pendingTask;
	private Runnable showTask;
	private Runnable selectTask;
	Runnable setLevelTask;
	Runnable refreshTask;
	/**
	 * Hospital whose capacity loadResourceStock reads; reopen reuses it.
	 */
	HospitalBuilding city;

	public TroopPanel () {
		content.addActor(background);

		backButton = new LabelButton();
		content.addActor(backButton);

		itemGroup = new ScalableGroup();
		itemScroll = new ScrollPane(itemGroup);
		// Horizontal scrolling stays on and vertical is off, so the cards form one row that
		// scrolls sideways.
		itemScroll.setScrollingDisabled(false, true);
		itemScroll.setBounds(65, 70, 670, 225);
		content.addActor(itemScroll);

		listBackground = new FadePatchActor();
		listBackground.setBounds(65, 70, 670, 225);
		// Added after the scroll pane with the same bounds, so this frame is drawn over the cards.
		content.addActor(listBackground);

		priceButton = new LabeledButton();

		healButton = new LabelButton2();

		fillButton = new LabelButton();

		foodIcon = new FadingImage();
		foodLabel = new TextLabel();
		woodIcon = new FadingImage();
		woodLabel = new TextLabel();
		stoneIcon = new FadingImage();
		stoneLabel = new TextLabel();
		ironIcon = new FadingImage();
		ironLabel = new TextLabel();
		goldIcon = new FadingImage();
		goldLabel = new TextLabel();

		amountBackground = new FadePatchActor();
		amountLabel = new TextLabel();

		progressSprite = new FadeSprite();
		percentLabel = new TextLabel();

		emptyLabel = new TextLabel();

		helpIcon = new TextureActor();
		confirmButton = new LabelButton2();

		headerButton = new TouchButton();
		pulseImage = new PulsingImage();
		titleLabel = new TextLabel();
		timerSprite = new FadeSprite();
		timerLabel = new TextLabel();
		cancelButton = new LabelButton();

		// Listeners are bound once here, before applyScreen has styled the buttons.
		bindListeners();

		createActions();
	}

	private void onSliderChanged () {
		// The slider belongs to the command view only; in other modes its value is stale and must
		// not replace selectedAmount.
		if (mode != 2) return;
		// The float value is truncated to a whole troop count; a change is applied only when it
		// differs, so label updates run only on real movement.
		long value = (long)(slider.getValue());
		if (value != selectedAmount) setSelectedAmount(value);
	}

	private void runPendingAction () {
		// The task is copied to a local and cleared after it runs, so the same action cannot run
		// twice.
		Runnable r = pendingTask;
		if (r != null) {
			r.run();
			pendingTask = null;
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// TROOP AMOUNT MANAGEMENT
	// FOR DEFAULT VIEW //
	// //////////////////////////////////////////////////////////////////////

	final long totalCost () {
		// Sums the time cost of every picked troop; healButton shows the result as seconds and
		// updateAmountLabel turns it into a speed-up price.
		long cost = 0;
		for (Map.Entry<Integer, Long> entry : amounts.entrySet()) {
			int key = entry.getKey();
			long amount = entry.getValue();
			Building unit = BattleUtils.getUnit(key);
			cost += unit.getSpeedValue(amount);
		}
		return cost;
	}

	private long totalAmount () {
		// Picked troops over all types; a result of 0 disables the heal and price buttons.
		long total = 0;
		for (Map.Entry<Integer, Long> entry : amounts.entrySet()) {
			long amount = entry.getValue();
			total += amount;
		}
		return total;
	}

	// //////////////////////////////////////////////////////////////////////
	// INITIALIZE AMOUNTS //
	// //////////////////////////////////////////////////////////////////////

	private void loadTroops () {
		// Fills amounts from the active heal's troop list. The list is walked from the end, so
		// with a repeated troop type the entry nearest the front wins: for (1,5) then (1,8), 8 is
		// stored first and 5 replaces it.
		amounts.clear();
		List<TroopData> troops = GameSync.militaryState.getArmyHealingEvent().troops;
		for (int i = troops.size() - 1; i >= 0; i--) {
			TroopData entry = troops.get(i);
			amounts.put(entry.troopType, entry.amount);
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// INITIALIZE ACTIONS //
	// //////////////////////////////////////////////////////////////////////

	private void createActions () {
		// The four tasks are built once and reused; showTask backs every close path and selectTask
		// backs onSelect.
		showTask = new EmptyTask(this);
		selectTask = new RefreshTroopInfoTask(this);
		setLevelTask = new HealTroopsSpeedUpTask(this);
		refreshTask = new ShowFoodResourceTask(this);
	}

	// //////////////////////////////////////////////////////////////////////
	// CALCULATE TOTAL COSTS //
	// //////////////////////////////////////////////////////////////////////

	private void sumResourceValues () {
		// Totals are reset first because the method is re-run on each selectTroop; without the
		// reset a second selection would add costs twice.
		foodCost = 0;
		woodCost = 0;
		stoneCost = 0;
		ironCost = 0;
		goldCost = 0;
		for (Map.Entry<Integer, Long> entry : amounts.entrySet()) {
			int key = entry.getKey();
			// The selected troop's cost is left out here and added back from selectedAmount in
			// updateSelectedLabels, so moving the slider does not count the old pick as well.
			if (key == selectedTroop) continue;
			Building unit = BattleUtils.getUnit(key);
			long amount = entry.getValue();
			foodCost += unit.getOutputValue(amount);
			woodCost += unit.getPowerCost(amount);
			stoneCost += unit.getStorageValue(amount);
			ironCost += unit.getGainValue(amount);
			goldCost += unit.getHpValue(amount);
		}
	}

	private void markItemsDirty () {
		for (int i = 0; i < items.size; i++) {
			HeroCard item = items.get(i);
			// Every card is marked selected on entering the default view; resetItemStates reverses
			// this in the healing view.
			item.setSelected(true);
		}
	}

	private void hideBadges () {
		for (int i = 0; i < items.size; i++) {
			HeroCard item = items.get(i);
			item.setBadgeVisible(false);
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// APPLY AMOUNT TYPED INTO THE TEXT INPUT //
	// //////////////////////////////////////////////////////////////////////

	private void applyPendingInput () {
		// The text is read only once per raised flag, and the flag is cleared only in mode 2.
		if (!inputPending) return;
		if (mode == 2) {
			inputPending = false;
			String text = ((MainActivity) Gdx.app).gameManager.getHealTroopsText();
			long value = 0;
			// A text that does not parse as a long leaves value at 0, so empty or malformed input
			// moves the slider to its lowest value.
			try {
				value = Long.parseLong(text);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the upper bound is enforced here; Slider.setValue clamps to the slider's range
			// and snaps to its step, and onSliderChanged on the same frame then takes the new
			// value.
			if (value > maxAmount) {
				value = maxAmount;
			}
			slider.setValue(value);
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// COMPUTE MAX TROOP AMOUNT PER RESOURCE INVENTORY //
	// //////////////////////////////////////////////////////////////////////

	private long computeMaxAmount (int troopType, long food, long wood, long stone, long iron, long gold) {
		// Each resource caps the amount at 100 * stock / crowd / perUnitRate, with integer
		// division flooring the result; a rate of 0 leaves that resource uncapped. For food 700,
		// power 2 and range 5 the cap is 100 * 700 / 2 / 5 = 7000.
		Building unit = BattleUtils.getUnit(troopType);
		long crowd = unit.getPower();
		long hunger = unit.getRange();
		long maxFood = Long.MAX_VALUE;
		if (hunger > 0) {
			maxFood = 100 * food / crowd / hunger;
		}
		long burden = unit.getStorage();
		long maxWood = Long.MAX_VALUE;
		if (burden > 0) {
			maxWood = 100 * wood / crowd / burden;
		}
		long attrition = unit.getWeight();
		long maxStone = Long.MAX_VALUE;
		if (attrition > 0) {
			maxStone = 100 * stone / crowd / attrition;
		}
		long upkeep = unit.getOutput();
		long maxIron = Long.MAX_VALUE;
		if (upkeep > 0) {
			maxIron = 100 * iron / crowd / upkeep;
		}
		long cost = unit.getAttackPercent();
		long maxGold = Long.MAX_VALUE;
		if (cost > 0) {
			maxGold = 100 * gold / crowd / cost;
		}
		// The smallest of the five caps wins, so the scarcest resource sets the limit.
		if (maxFood > maxWood) {
			maxFood = maxWood;
		}
		if (maxFood > maxStone) {
			maxFood = maxStone;
		}
		if (maxFood > maxIron) {
			maxFood = maxIron;
		}
		if (maxFood > maxGold) {
			maxFood = maxGold;
		}
		// The result never exceeds the wounded count of this type: with 7000 affordable but 50
		// wounded, 50 is returned.
		long stock = GameSync.militaryState.getWoundedTroops(troopType);
		if (maxFood > stock) {
			maxFood = stock;
		}
		// Callers pass stock minus other picks' costs, which can be negative; a negative cap is
		// raised to 0 so the slider gets no negative range.
		if (maxFood < 0) {
			maxFood = 0;
		}
		return maxFood;
	}

	// //////////////////////////////////////////////////////////////////////
	// RESOURCE INVENTORY MANAGEMENT //
	// //////////////////////////////////////////////////////////////////////

	private void loadResourceStock () {
		// The five resource entries are read without a null check, so each type must be present in
		// the map. capacity needs city, so setCity must assign it before this runs.
		Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
		food = resources.get(ResourceInfo.ResourceType.Food).amount;
		wood = resources.get(ResourceInfo.ResourceType.Wood).amount;
		stone = resources.get(ResourceInfo.ResourceType.Stone).amount;
		iron = resources.get(ResourceInfo.ResourceType.Iron).amount;
		gold = resources.get(ResourceInfo.ResourceType.Gold).amount;
		capacity = city.getHospitalData().getHospitalCapacity();
	}

	// //////////////////////////////////////////////////////////////////////
	// LABELS FOR DEFAULT VIEW //
	// //////////////////////////////////////////////////////////////////////

	private void updateTotalLabel () {
		// With nothing picked the heal button shows "0" and ignores touches.
		if (totalAmount() == 0) {
			healButton.setSecondaryText("0");
			healButton.setTouchable(Touchable.disabled);
		} else {
			healButton.setSecondaryText(TextFormatter.formatSeconds(totalCost()));
			healButton.setTouchable(Touchable.enabled);
		}
	}

	private void refreshAll () {
		// Rebuilds everything the default view shows from amounts and the stock fields; it runs on
		// each entry to mode 1.
		updateResourceLabels();
		updateTrainButton();
		updateAmountLabel();
		updateTotalLabel();
		updateCostLabel();
		updateRateLabel();
		refreshItemCounts();
		markItemsDirty();
	}

	private void updateRateLabel () {
		long troopCount = GameSync.militaryState.getWoundedTotal();
		// The fill ratio is the hospital's wounded total over capacity, for example 30 of 120
		// gives a 0.25 bar.
		progressSprite.setProgress(troopCount * 1.0f / capacity);
		percentLabel.setText(TextFormatter.formatRatio(troopCount, capacity));
	}

	private void updateAmountLabel () {
		if (totalAmount() == 0) {
			priceButton.setSubText("0");
			priceButton.setTouchable(Touchable.disabled);
		} else {
			// The price is derived from the total heal time through the resource state, not from
			// the resource costs.
			priceButton.setSubText(TextFormatter.clearedBuilder().append(GameSync.resourceState.calcSpeedUpCost(totalCost())));
			priceButton.setTouchable(Touchable.enabled);
		}
	}

	private void updateTrainButton () {
		// Filling is offered only when at least one wounded card exists.
		if (items.size == 0) {
			fillButton.setTouchable(Touchable.disabled);
		} else {
			fillButton.setTouchable(Touchable.enabled);
		}
	}

	private void updateResourceLabels () {
		// Unlike sumResourceValues this includes every key, selectedTroop too, because the default
		// view shows the full picked cost.
		long foodTotal = 0;
		long woodTotal = 0;
		long stoneTotal = 0;
		long ironTotal = 0;
		long goldTotal = 0;
		for (Map.Entry<Integer, Long> entry : amounts.entrySet()) {
			int key = entry.getKey();
			Building unit = BattleUtils.getUnit(key);
			long amount = entry.getValue();
			foodTotal += unit.getOutputValue(amount);
			woodTotal += unit.getPowerCost(amount);
			stoneTotal += unit.getStorageValue(amount);
			ironTotal += unit.getGainValue(amount);
			goldTotal += unit.getHpValue(amount);
		}
		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(food));
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(foodTotal));
		// Message 184 receives the current stock and the picked cost for one resource; the four
		// blocks below do the same for wood, stone, iron and gold.
		foodLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));
		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(wood));
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(woodTotal));
		woodLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));
		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(stone));
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(stoneTotal));
		stoneLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));
		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(iron));
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(ironTotal));
		ironLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));
		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(gold));
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(goldTotal));
		goldLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));
	}

	private void updateCostLabel () {
		amountLabel.setText(TextFormatter.formatLong(totalAmount()));
	}

	// //////////////////////////////////////////////////////////////////////
	// HANDLE USER INTERACTION FOR CHANGING TROOP AMOUNT //
	// //////////////////////////////////////////////////////////////////////

	private void applySelection () {
		// Card counts are refreshed first so the opened card already shows the other picks'
		// effect.
		refreshItemCounts();
		// Stock left after the other troops' picks; sumResourceValues must have run first or these
		// hold the previous selection's totals.
		long foodStock = food - foodCost;
		long woodStock = wood - woodCost;
		long stoneStock = stone - stoneCost;
		long ironStock = iron - ironCost;
		long goldStock = gold - goldCost;
		maxAmount = computeMaxAmount(selectedTroop, foodStock, woodStock, stoneStock, ironStock, goldStock);
		if (maxAmount > 0) {
			// When the troop is affordable the slider spans 0 to the cap.
			slider.setRange(0, maxAmount);
			slider.setTouchable(Touchable.enabled);
		} else {
			// With a cap of 0 the slider keeps a non-empty 0 to 1 range but takes no touches.
			slider.setRange(0, 1);
			slider.setTouchable(Touchable.disabled);
		}
		long value = 0;
		if (amounts.containsKey(selectedTroop)) {
			value = amounts.get(selectedTroop);
		}
		// The slider is set before setSelectedAmount, so onSliderChanged on the next frame sees no
		// difference and does not recompute.
		slider.setValue(value);
		setSelectedAmount(value);
	}

	private void updateSelectedCost () {
		Building unit = BattleUtils.getUnit(selectedTroop);
		// Heal time for the slider amount alone, shown on the confirm button.
		long cost = unit.getSpeedValue(selectedAmount);
		confirmButton.setSecondaryText(TextFormatter.formatSeconds(cost));
	}

	private void updateSelectedLabels () {
		Building unit = BattleUtils.getUnit(selectedTroop);
		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(food));

		// Each label shows stock against the other picks' cost plus the selected troop's cost at
		// the slider amount; with 300 food spent elsewhere and 40 for this troop, 340 is shown.
		long cost = foodCost + unit.getOutputValue(selectedAmount);
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(cost));
		foodLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));

		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(wood));

		cost = woodCost + unit.getPowerCost(selectedAmount);
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(cost));
		woodLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));

		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(stone));
		cost = stoneCost + unit.getStorageValue(selectedAmount);
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(cost));

		stoneLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));

		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(iron));
		cost = ironCost + unit.getGainValue(selectedAmount);
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(cost));
		ironLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));

		valueBuilder.setLength(0);
		valueBuilder.append(TextFormatter.formatAbbreviatedPrecise(gold));
		cost = goldCost + unit.getHpValue(selectedAmount);
		valueBuilder2.setLength(0);
		valueBuilder2.append(TextFormatter.formatAbbreviatedPrecise(cost));
		goldLabel.setText(Messages.formatMessage(184, valueBuilder, valueBuilder2));
	}

	private void updateSelectedCostLabel () {
		amountLabel.setText(TextFormatter.formatLong(selectedAmount));
	}

	private void refreshItemCounts () {
		for (int i = 0; i < items.size; i++) {
			HeroCard item = items.get(i);
			// Each card shows wounded minus picked as its remaining count and the picked amount as
			// its value; a type with no entry counts as 0 picked.
			long offset = GameSync.militaryState.getWoundedOfType(item.getLevel());
			long val = 0;
			if (amounts.get(item.getLevel()) != null) {
				val = amounts.get(item.getLevel());
			}
			item.setCountText(offset - val);
			item.setValueText(val);
		}
	}

	private void setSelectedAmount (long value1) {
		// Changing selectedAmount and refreshing the three dependent views together keeps them
		// consistent; the slider itself is not touched here.
		this.selectedAmount = value1;
		updateSelectedCostLabel();
		updateSelectedLabels();
		updateSelectedCost();
	}

	public void onCloseButton () {
		// Like close, onHideRequest and requestClose: a second request while a task is pending is
		// ignored, and the close is started with showTask queued.
		if (pendingTask != null) return;
		pendingTask = showTask;
		setClosingMode(true, false);
	}

	@Override
	public void close () {
		if (pendingTask != null) return;
		pendingTask = showTask;
		setClosingMode(true, false);
	}

	public void onHideRequest () {
		if (pendingTask != null) return;
		pendingTask = showTask;
		setClosingMode(true, false);
	}

	@Override
	protected void requestClose () {
		if (pendingTask != null) return;
		pendingTask = showTask;
		setClosingMode(true, false);
	}

	@Override
	public void onBackPressed () {
		// Routed through requestClose so the back key obeys the same pending-task guard.
		requestClose();
	}

	@Override
	public void applyScreen (CastleAssets assets) {
		// Styles and places every actor from the given assets; layouts that depend on the current
		// mode are done later by the view methods.
		super.applyScreen(assets);

		headerIcon.setRegion(assets.windowIconRegion);
		headerIcon.centerOrigin();
		headerIcon.setScale(1.2f);
		headerIcon.setPosition(96, 45);

		windowTitle.setStyle(new Label.LabelStyle(assets.buttonFont, Color.WHITE));
		windowTitle.setFontScale(1);
		windowTitle.setAlignment(Align.center);
		windowTitle.setBounds(300, 420, 200, 60);

		closeButton.setEnabledRegion(assets.closeButtonRegion);
		closeButton.setPosition(800 - closeButton.getWidth() - 10, 425);

		background.setPatch(assets.panelPatch);
		background.setBounds(Dimens.panelBounds.x, Dimens.panelBounds.y, Dimens.panelBounds.width, Dimens.panelBounds.height);

		backButton.setupWithStates(assets.buttonFont, assets.buttonRegion, assets.disabledButtonRegion);
		backButton.setLabelScale(0.7f);
		backButton.setLabelPosition(0, 5);
		backButton.setPosition(400 - backButton.getWidth() / 2, 12);

		// The scroll background keeps its image but has zero padding, so cards are placed from the
		// scroll pane's own origin.
		NinePatchDrawable bg = new NinePatchDrawable(assets.scrollBackgroundPatch);
		bg.setLeftWidth(0);
		bg.setRightWidth(0);
		bg.setTopHeight(0);
		bg.setBottomHeight(0);
		itemScroll.getStyle().background = bg;

		listBackground.setPatch(assets.listFramePatch);

		priceButton.setupRegions(assets.buttonFont, assets.altButtonRegion, assets.disabledButtonRegion, assets.priceIconRegion);
		priceButton.setFontScales(0.6f, 0.6f);
		priceButton.setBaseScale(1);
		priceButton.setLabelPosition(22, 17);
		priceButton.setSubPosition(22, -4);
		priceButton.setOverlayPosition(22, 10);

		healButton.setEnabledAndDisabledRegions(assets.buttonFont, assets.buttonRegion, assets.disabledButtonRegion);
		healButton.setBaseScale(1);
		healButton.setFontScales(0.6f, 0.6f);
		healButton.setPrimaryPosition(0, 15);
		healButton.setSecondaryPosition(0, -5);

		fillButton.setupWithStates(assets.buttonFont, assets.buttonRegion, assets.disabledButtonRegion);
		fillButton.setBaseScale(1);
		fillButton.setLabelScale(0.7f);
		fillButton.setLabelPosition(0, 5);

		foodIcon.setRegion(assets.foodIconRegion);
		foodIcon.centerOrigin();
		foodIcon.setScale(0.6f);
		// One style object is shared by all five resource labels.
		Label.LabelStyle resourceStyle = new Label.LabelStyle(assets.numberFont, GameConfig.COLOR_CREAM);
		foodLabel.setStyle(resourceStyle);
		foodLabel.setFontScale(0.5f);
		foodLabel.setAlignment(Align.center);

		woodIcon.setRegion(assets.woodIconRegion);
		woodIcon.centerOrigin();
		woodIcon.setScale(0.6f);
		woodLabel.setStyle(resourceStyle);
		woodLabel.setFontScale(0.5f);
		woodLabel.setAlignment(Align.center);

		stoneIcon.setRegion(assets.stoneIconRegion);
		stoneIcon.centerOrigin();
		stoneIcon.setScale(0.6f);
		stoneLabel.setStyle(resourceStyle);
		stoneLabel.setFontScale(0.5f);
		stoneLabel.setAlignment(Align.center);

		ironIcon.setRegion(assets.ironIconRegion);
		ironIcon.centerOrigin();
		ironIcon.setScale(0.6f);
		ironLabel.setStyle(resourceStyle);
		ironLabel.setFontScale(0.5f);
		ironLabel.setAlignment(Align.center);

		goldIcon.setRegion(assets.goldIconRegion);
		goldIcon.centerOrigin();
		goldIcon.setScale(0.6f);
		goldLabel.setStyle(resourceStyle);
		goldLabel.setFontScale(0.5f);
		goldLabel.setAlignment(Align.center);

		amountBackground.setPatch(assets.amountFieldPatch);
		helpIcon.setTexture(assets.inputIconRegion);

		amountLabel.setStyle(new Label.LabelStyle(assets.buttonFont, GameConfig.COLOR_CREAM));
		amountLabel.setFontScale(0.6f);
		amountLabel.setAlignment(Align.center);

		progressSprite.setRegions(assets.progressBackgroundRegion, assets.progressFillRegion);

		percentLabel.setStyle(new Label.LabelStyle(assets.numberFont, Color.WHITE));
		percentLabel.setSize(40, 20);
		percentLabel.setAlignment(Align.center);
		percentLabel.setFontScale(0.6f);

		emptyLabel.setStyle(new Label.LabelStyle(assets.textFont, GameConfig.COLOR_CREAM));
		emptyLabel.setFontScale(0.6f);
		emptyLabel.setAlignment(Align.center);
		emptyLabel.setWrap(true);
		emptyLabel.setBounds(0, 0, 670, 225);

		confirmButton.setEnabledAndDisabledRegions(assets.buttonFont, assets.buttonRegion, assets.disabledButtonRegion);
		confirmButton.setBaseScale(1);
		confirmButton.setFontScales(0.6f, 0.6f);
		confirmButton.setPrimaryPosition(0, 15);
		confirmButton.setSecondaryPosition(0, -5);

		// The slider is built only on the first call, since it needs the assets; its 1 to 1000
		// range is a placeholder that applySelection replaces.
		if (slider == null) {
			sliderStyle = new Slider.SliderStyle();
			sliderStyle.background = new NinePatchDrawable(assets.sliderBackgroundPatch);
			sliderStyle.background.setLeftWidth(-2);
			sliderStyle.background.setRightWidth(-2);
			sliderStyle.background.setMinHeight(15);
			sliderStyle.knob = new TextureRegionDrawable(assets.sliderKnobRegion);
			slider = new Slider(1.0f, 1000.0f, 1.0f, false, sliderStyle);
		}

		headerButton.setEnabledRegion(assets.headerButtonRegion);

		pulseImage.setRegion(assets.pulseRegion);
		pulseImage.centerOrigin();

		titleLabel.setStyle(new Label.LabelStyle(assets.buttonFont, GameConfig.COLOR_CREAM));
		titleLabel.setAlignment(Align.center);
		titleLabel.setFontScale(0.6f);

		timerSprite.setRegions(assets.progressBackgroundRegion, assets.progressFillRegion);

		timerLabel.setStyle(new Label.LabelStyle(assets.numberFont, Color.WHITE));
		timerLabel.setAlignment(Align.center);
		timerLabel.setFontScale(0.6f);

		cancelButton.setupWithStates(assets.buttonFont, assets.altButtonRegion, assets.disabledButtonRegion);
		cancelButton.setBaseScale(0.8f);
		cancelButton.setLabelScale(0.7f);
		cancelButton.setLabelPosition(0, 5);
		cancelButton.setPosition(550, baseY - 23);
	}

	public void setCity (HospitalBuilding city, boolean northEast) {
		// resetPanel runs after loadResourceStock because the view it opens reads the stock fields
		// and capacity.
		super.beginShow();
		this.city = city;
		loadResourceStock();

		resetPanel();
	}

	@Override
	public void setClosingMode (boolean closing, boolean northEast) {
		super.setClosingMode(closing, northEast);
		// Any switch of closing mode also hides the heal-amount text input.
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_heal_troops_amount);
	}

	@Override
	public void onProgress (long progressInTicks, long durationInTicks) {
		// update timer text
		timerLabel.setText(TextFormatter.formatDifference(durationInTicks / 1000, progressInTicks / 1000));
		float progress = progressInTicks * 1.0f / durationInTicks;
		timerSprite.setProgress(progress);
	}

	// ---------------------- SELECTION LISTENER ----------------------

	@Override
	public void onSelect (int someId) {
		// A selection is ignored while a close or another selection is pending; otherwise the
		// troop is stored and selectTask is queued before the closing-mode change.
		if (pendingTask != null) return;
		this.selectedTroop = someId;
		pendingTask = selectTask;
		setClosingMode(false, true);
	}

	@Override
	public void onToggle (int someId, boolean isChecked) {
		// A checked card opens the command view for that troop; an unchecked one shows message
		// 1413 in red and changes nothing.
		if (isChecked) {
			selectTroop(someId);
		} else {
			MessageLog.showMessage(Messages.getMessage(1413), Color.RED);
		}
	}

	@Override
	public void cleanUp () {
		// The pending task runs first, while the cards and amounts it may read are still in place.
		runPendingAction();
		// Cards go back to the pool and are then dropped from the list, so this panel cannot touch
		// cards the pool hands out again.
		Pools.freeAll(items);
		items.clear();
		HealingTimer.getInstance().removeListener(this);
		amounts.clear();
		super.cleanUp();
	}

	// ---------------------- HEALING TIMER LISTENER ----------------------

	@Override
	public void onComplete2 () {
		// The heal's troops leave the cards' selection with it, as a reopened window shows them.
		amounts.clear();
		showDefaultView();
		HealingTimer.getInstance().removeListener(this);
	}

	@Override
	public void onRefresh () {
		showHealingView();
	}

	@Override
	public void onPause () {
		// A pause is handled as a finished heal: picks are cleared and the default view returns.
		onComplete2();
	}

	@Override
	public void onResume () {
		showHealingView();
	}

	// The instant heal starts no heal: the window closes, as the Barracks' and the Wall's do.
	@Override
	public void onBoostChanged () {
		requestClose();
	}

	@Override
	public void onChanged () {
		// Re-checks whether a heal is active and switches to the matching view.
		updateViewMode();
	}

	// //////////////////////////////////////////////////////////////////////
	// RESOLVE MODE TRANSITIONS AND VIEW MODES //
	// //////////////////////////////////////////////////////////////////////

	// adjust main view mode
	public void updateViewMode () {
		// With a heal running the panel listens to the timer and loads that heal's troops into
		// amounts, so the cards show them as picked.
		boolean hasTroops = GameSync.militaryState.isArmyHealing();
		if (hasTroops) {
			HealingTimer.getInstance().addListener(this);
			loadTroops();
			showHealingView();
		} else {
			showDefaultView();
		}
	}

	// remove all UI groups from window
	public void removeGroups () {

		// Called by each view switch before one group is built, so only one group is on the
		// content at a time.
		content.removeActor(detailGroup);
		content.removeActor(commandGroup);
		content.removeActor(mainGroup);

	}

	// //////////////////////////////////////////////////////////////////////
	// BIND UI LISTENERS //
	// //////////////////////////////////////////////////////////////////////

	// bind click listeners to UI components
	public void bindListeners () {

		// Every listener gets this panel and acts through it.
		fillButton.setClickListener(new ClickForwarder(this));
		confirmButton.setClickListener(new InvokeOnClickListener(this));
		healButton.setClickListener(new HeroDetailClickListener(this));
		priceButton.setClickListener(new AddRefreshClickListener(this));
		cancelButton.setClickListener(new ShowPendingClickListener(this));
		headerButton.setClickListener(new ShowConfirmClick(this));
		helpIcon.addListener(new HealTroopsClickListener(this));
		backButton.setClickListener(new ResetTargetClickListener(this));

	}

	// create and populate the main (healing) display group
	public void buildHealingGroup () {
		// The group is created lazily and reused, then emptied and refilled on each call.
		if (mainGroup == null) mainGroup = new ScalableGroup();
		content.addActor(mainGroup);
		mainGroup.clear();
		mainGroup.addActor(pulseImage);
		mainGroup.addActor(headerButton);
		mainGroup.addActor(titleLabel);
		mainGroup.addActor(timerSprite);
		mainGroup.addActor(timerLabel);
		mainGroup.addActor(cancelButton);
	}

	// create and populate the default view display group
	public void buildDefaultGroup () {
		// The resource icons, labels and amount field are shared with the command group;
		// Group.addActor moves an actor out of its previous parent, so whichever group is built
		// last holds them.
		if (detailGroup == null) detailGroup = new ScalableGroup();
		content.addActor(detailGroup);
		detailGroup.clear();
		detailGroup.addActor(priceButton);
		detailGroup.addActor(healButton);
		detailGroup.addActor(fillButton);
		detailGroup.addActor(foodIcon);
		detailGroup.addActor(foodLabel);
		detailGroup.addActor(woodIcon);
		detailGroup.addActor(woodLabel);
		detailGroup.addActor(stoneIcon);
		detailGroup.addActor(stoneLabel);
		detailGroup.addActor(ironIcon);
		detailGroup.addActor(ironLabel);
		detailGroup.addActor(goldIcon);
		detailGroup.addActor(goldLabel);
		detailGroup.addActor(amountBackground);
		detailGroup.addActor(amountLabel);
		detailGroup.addActor(progressSprite);
		detailGroup.addActor(percentLabel);
	}

	// populate the scroll container with troop selection items
	public void layoutItems () {
		itemGroup.clear();
		// Cards are centered vertically in the 225-high row; each card's x is i * width + (i + 1)
		// * 20, so with a card width of 100 the third card sits at 200 + 60 = 260.
		float itemY = (225 - HeroCard.height) / 2;
		float posX = 0;
		for (int i = 0; i < items.size; i++) {
			posX = i * HeroCard.width + (i + 1) * 20;
			HeroCard item = items.get(i);
			item.setPosition(posX, itemY);
			itemGroup.addActor(item);
		}
		// group is at least as wide as the scroll pane
		float width = posX + HeroCard.width + 20;
		// A narrower group is widened to the 670-wide scroll pane, so a short row does not shrink
		// the scrollable area.
		if (width <= 670) width = 670;
		// The empty-list message is shown only when no cards were added.
		if (itemGroup.getChildren().size == 0) {
			itemGroup.addActor(emptyLabel);
		} else {
			itemGroup.removeActor(emptyLabel);
		}
		itemGroup.setBounds(0, 0, width, 225);
		itemScroll.invalidate();
		// The scroll position is reset to the start so a rebuilt row is not shown offset.
		itemScroll.setScrollX(0); itemScroll.setScrollY(0); itemScroll.updateVisualScroll();
	}

	// //////////////////////////////////////////////////////////////////////
	// REBUILD DYNAMIC CONTENTS //
	// //////////////////////////////////////////////////////////////////////

	// create and populate the per-troop amount selection group
	public void buildCommandGroup () {
		// The slider joins the shared resource actors here; only this view can change
		// selectedAmount.
		if (commandGroup == null) commandGroup = new ScalableGroup();
		content.addActor(commandGroup);
		commandGroup.clear();
		commandGroup.addActor(confirmButton);
		commandGroup.addActor(this.foodIcon);
		commandGroup.addActor(this.foodLabel);
		commandGroup.addActor(this.woodIcon);
		commandGroup.addActor(this.woodLabel);
		commandGroup.addActor(this.stoneIcon);
		commandGroup.addActor(this.stoneLabel);
		commandGroup.addActor(ironIcon);
		commandGroup.addActor(ironLabel);
		commandGroup.addActor(goldIcon);
		commandGroup.addActor(goldLabel);
		commandGroup.addActor(amountBackground);
		commandGroup.addActor(helpIcon);
		commandGroup.addActor(amountLabel);
		commandGroup.addActor(slider);
	}

	public void resetPanel () {
		// Clears any queued task and all picks, rebuilds the cards from current wounded counts,
		// then picks the view from whether a heal is active.
		pendingTask = null;
		amounts.clear();
		rebuildItems();
		layoutItems();
		updateTexts();
		updateViewMode();
	}

	// //////////////////////////////////////////////////////////////////////
	// SELECT THE MAXIMUM AFFORDABLE AMOUNTS //
	// //////////////////////////////////////////////////////////////////////

	public void selectMaxTroops () {
		// Greedy fill from the last card to the first: each troop takes the most the remaining
		// resources allow, and its cost is taken away before the next troop is checked. Troop
		// types that can afford none are still stored with 0.
		amounts.clear();
		long foodLeft = food;
		long woodLeft = wood;
		long stoneLeft = stone;
		long ironLeft = iron;
		long goldLeft = gold;
		for (int i = items.size - 1; i >= 0; i--) {
			HeroCard item = items.get(i);
			int troopType = item.getLevel();
			Building unit = BattleUtils.getUnit(troopType);
			long maxAmount = computeMaxAmount(troopType, foodLeft, woodLeft, stoneLeft, ironLeft, goldLeft);
			// computeMaxAmount already applies the wounded count, so this min leaves the value
			// unchanged.
			maxAmount = Math.min(maxAmount, GameSync.militaryState.getWoundedTroops(troopType));
			amounts.put(troopType, maxAmount);
			foodLeft -= unit.getOutputValue(maxAmount);
			woodLeft -= unit.getPowerCost(maxAmount);
			stoneLeft -= unit.getStorageValue(maxAmount);
			ironLeft -= unit.getGainValue(maxAmount);
			goldLeft -= unit.getHpValue(maxAmount);
		}
		refreshItemCounts();
		updateTotalLabel();
		updateAmountLabel();
		updateCostLabel();
		updateResourceLabels();
	}

	// //////////////////////////////////////////////////////////////////////
	// STORE THE SELECTED AMOUNT OF THE SELECTED TROOP //
	// //////////////////////////////////////////////////////////////////////

	public void commitSelectedAmount () {
		// A zero amount removes the key, so an emptied troop no longer counts in any sum.
		if (selectedAmount > 0) {
			amounts.put(selectedTroop, selectedAmount);
		} else {
			amounts.remove(selectedTroop);
		}
		// go back to default view
		showDefaultView();
	}

	// //////////////////////////////////////////////////////////////////////
	// TEXTS //
	// //////////////////////////////////////////////////////////////////////
	public void updateTexts () {
		// All fixed captions come from message ids; this runs on each reset, so a language change
		// shows once the panel is reset.
		windowTitle.setText(Messages.getMessage(187));
		priceButton.setText(Messages.getMessage(29));
		healButton.setPrimaryText(Messages.getMessage(41));
		titleLabel.setText(Messages.getMessage(188));
		cancelButton.setLabelText(Messages.getMessage(1572));
		fillButton.setLabelText(Messages.getMessage(43));
		confirmButton.setPrimaryText(Messages.getMessage(44));
		emptyLabel.setText(Messages.getMessage(2393));
		backButton.setLabelText(Messages.getMessage(3004));
	}

	// //////////////////////////////////////////////////////////////////////
	// TROOP INVENTORY MANAGEMENT //
	// //////////////////////////////////////////////////////////////////////

	public void rebuildItems () {
		// Only troop types with a nonzero wounded count get a card, in the order the primary ids
		// are returned.
		items.clear();
		IntArray troopTypes = BattleUtils.getPrimaryIds();
		for (int i = 0, size = troopTypes.size; i < size; i++) {
			int key = troopTypes.get(i);
			int level = key;
			long qty = GameSync.militaryState.getWoundedOfType(key);
			if (qty != 0) {
				HeroCard item = Pools.obtain(HeroCard.class);
				item.init(assets);
				item.setValueVisible(true);
				item.setLevel(key);
				// Devices not flagged as low performance get the scaled region with its frame
				// offset; flagged devices get the plain unit texture.
				if (!DevicePerformance.isLowPerformance()) {
					// The troop's id, from 1, less 1 indexes the troop regions and frame offsets.
					item.setIconScaled(assets.troopRegions.get(level - 1), CastleAssets.frameOffsets[level - 1][4]);
				} else {
					item.setIcon(BattleUtils.getUnitTexture(true, key, assets));
				}
				// The panel is each card's listener, so taps reach onSelect and onToggle.
				item.setListener(this);
				item.setBadgeVisible(false);
				items.add(item);
			}
		}
	}

	public void reopen () {
		// Reloads resources and rebuilds the panel for the hospital already set.
		setCity(city, false);
	}

	// //////////////////////////////////////////////////////////////////////
	// VIEW MODE - HEALING //
	// //////////////////////////////////////////////////////////////////////

	public void showHealingView () {
		// Entering the healing view lays out the timer row, clears the cards' selected state and
		// hides every badge.
		mode = 3;
		removeGroups();
		buildHealingGroup();
		refreshItemCounts();
		layoutBottomRow();
		resetItemStates();
		hideBadges();
	}

	// //////////////////////////////////////////////////////////////////////
	// VIEW MODE - DEFAULT: TROOP SELECTION //
	// //////////////////////////////////////////////////////////////////////

	public void showDefaultView () {
		// Entering the default view recomputes every total from amounts before placing the
		// controls.
		mode = 1;
		removeGroups();
		buildDefaultGroup();
		refreshAll();
		layoutTopRow();
		hideBadges();
	}

	// //////////////////////////////////////////////////////////////////////
	// VIEW MODE - COMMAND: PER-TROOP AMOUNT SELECTION DIALOG //
	// //////////////////////////////////////////////////////////////////////

	public void selectTroop (int someId) {
		// Order matters: the command group is built, then the other troops' costs are summed, then
		// the slider cap and labels are computed from them, and last the badge marks the chosen
		// card.
		mode = 2;
		this.selectedTroop = someId;
		removeGroups();
		buildCommandGroup();
		sumResourceValues();
		applySelection();
		layoutRows();
		updateSelectionHighlight(selectedTroop);
	}

	// //////////////////////////////////////////////////////////////////////
	// LAYOUTING //
	// //////////////////////////////////////////////////////////////////////

	// arrange controls for healing view
	private void layoutBottomRow () {
		// Places the timer row around baseY, the same row height cancelButton is given in
		// applyScreen.
		pulseImage.setCenter(191, baseY);
		headerButton.setPosition(70, 384);

		titleLabel.setBounds(300, baseY + 25, 200, 20);

		timerSprite.setCenter(400, baseY);
		timerLabel.setBounds(354, baseY - 5, 100, 20);
		cancelButton.setPosition(550, baseY - 23);
	}

	// arrange controls for default view
	private void layoutTopRow () {

		// buttons at the right
		float leftX = this.background.getX();
		float rightX = this.background.getRight();

		priceButton.setPosition(rightX - priceButton.getWidth() - 16, this.background.getY() + 64);

		healButton.setPosition(rightX - healButton.getWidth() - 16, this.background.getY() + 6);

		fillButton.setPosition(rightX - 315, this.background.getY() + 6);

		amountBackground.setBounds(260 + leftX, this.background.getY() + 15, 70, 30);
		amountLabel.setBounds(amountBackground.getX(), amountBackground.getY(), amountBackground.getWidth(), amountBackground.getHeight());

		progressSprite.setPosition(leftX + 10, this.background.getY() + 15);
		percentLabel.setCenter(progressSprite.centerX(), progressSprite.centerY() + 5);

		// resources row: icons and labels
		foodIcon.setX(leftX + 58 - foodIcon.getWidth() / 2);
		foodIcon.setY(this.background.getY() + 80);
		foodLabel.setBounds(foodIcon.getX(), foodIcon.getY() - 10, foodIcon.getWidth(), 20);

		woodIcon.setX(leftX + 58 + 93 - woodIcon.getWidth() / 2);
		woodIcon.setY(this.background.getY() + 80);
		woodLabel.setBounds(woodIcon.getX(), woodIcon.getY() - 10, woodIcon.getWidth(), 20);

		stoneIcon.setX(leftX + 58 + 186 - stoneIcon.getWidth() / 2);
		stoneIcon.setY(this.background.getY() + 80);
		stoneLabel.setBounds(stoneIcon.getX(), stoneIcon.getY() - 10, stoneIcon.getWidth(), 20);

		ironIcon.setX(leftX + 58 + 279 - ironIcon.getWidth() / 2);
		ironIcon.setY(this.background.getY() + 80);
		ironLabel.setBounds(ironIcon.getX(), ironIcon.getY() - 10, ironIcon.getWidth(), 20);

		goldIcon.setX(leftX + 58 + 372 - goldIcon.getWidth() / 2);
		goldIcon.setY(this.background.getY() + 80);
		goldLabel.setBounds(goldIcon.getX(), goldIcon.getY() - 10, goldIcon.getWidth(), 20);
	}

	// arrange rows for per-troop amount selection view
	private void layoutRows () {

		// bottom button
		float leftX = background.getX();
		float rightX = background.getRight();
		confirmButton.setPosition(rightX - confirmButton.getWidth() - 16, background.getY() + 6);

		// resources row: icons and labels
		foodIcon.setX(58 + leftX - foodIcon.getWidth() / 2);
		foodIcon.setY(background.getY() + 80);
		foodLabel.setBounds(foodIcon.getX(), foodIcon.getY() - 10, foodIcon.getWidth(), 20);

		woodIcon.setX(leftX + 58 + 93 - woodIcon.getWidth() / 2);
		woodIcon.setY(background.getY() + 80);
		woodLabel.setBounds(woodIcon.getX(), woodIcon.getY() - 10, woodIcon.getWidth(), 20);

		stoneIcon.setX(leftX + 58 + 186 - stoneIcon.getWidth() / 2);
		stoneIcon.setY(background.getY() + 80);
		stoneLabel.setBounds(stoneIcon.getX(), stoneIcon.getY() - 10, stoneIcon.getWidth(), 20);

		ironIcon.setX(leftX + 58 + 279 - ironIcon.getWidth() / 2);
		ironIcon.setY(background.getY() + 80);
		ironLabel.setBounds(ironIcon.getX(), ironIcon.getY() - 10, ironIcon.getWidth(), 20);

		goldIcon.setX(leftX + 58 + 372 - goldIcon.getWidth() / 2);
		goldIcon.setY(background.getY() + 80);
		goldLabel.setBounds(goldIcon.getX(), goldIcon.getY() - 10, goldIcon.getWidth(), 20);

		// The slider fills the lower left of the panel, 350 wide.
		slider.setBounds(20 + leftX, 5 + background.getY(), 350, 50);

		Rectangle area = Layout.buttonD;
		// The rectangle's y is flipped against designHeight, as for a y measured from the top; the
		// label is placed 2 units above the background.
		amountBackground.setBounds(area.x, GameConfig.designHeight - area.y - area.height - 2, area.width, area.height);
		amountLabel.setBounds(area.x, GameConfig.designHeight - area.y - area.height, area.width, area.height);

		// The touch area extends 10 beyond the amount field to the right, above and below.
		helpIcon.setBounds(amountBackground.getX(), amountBackground.getY() - 10, amountBackground.getWidth() + 10, amountBackground.getHeight() + 20);
	}

	// //////////////////////////////////////////////////////////////////////
	// SELECTION HIGHLIGHTS AND VIEW MANAGEMENT //
	// //////////////////////////////////////////////////////////////////////

	private void updateSelectionHighlight (int troopType) {
		for (int i = 0; i < items.size; i++) {
			HeroCard item = items.get(i);
			// Exactly the cards of the chosen troop type show a badge; all others are hidden.
			if (item.getLevel() == troopType) {
				item.setBadgeVisible(true);
			} else {
				item.setBadgeVisible(false);
			}
		}
	}

	private void resetItemStates () {
		for (int i = 0; i < items.size; i++) {
			HeroCard item = items.get(i);
			item.setSelected(false);
		}
	}

	@Override
	public void act (float delta) {
		// Typed input is applied before the slider is read, so a typed amount reaches
		// selectedAmount on the same frame.
		super.act(delta);
		applyPendingInput();
		onSliderChanged();
	}
}
