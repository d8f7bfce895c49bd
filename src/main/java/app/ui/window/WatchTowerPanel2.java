/*
 * Window that shows a watch tower report about an incoming army or transfer as a scrollable list
 * of pooled label rows. show stores the report and calls loadState, which picks a FortressRecord
 * of visibility flags, sets the titles and rebuilds the rows for the report type. Each add method
 * places one row below the previous one by lowering the shared rowY cursor, and layoutRows then
 * shifts every row up into the container's positive space. act refreshes the remaining-time row
 * once per second, and back or close choose a pending action that runs once on release.
 */
package app.ui.window;

import app.building.WatchTower;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.FortressRecord;
import app.guild.ui.InfoRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.map.view.StateNames;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.TroopData;
import com.syvalia.protobuf.WatchTowerInfo;
import game.army.units.BattleUtils;

import java.util.List;

public class WatchTowerPanel2 extends BaseWindow {

	/**
	 * Report being shown; set by show and read by every row builder and by the timer.
	 */
	private WatchTowerInfo watchTowerInfo;

	/**
	 * Seconds gathered since the time row was last refreshed; advanceTimer keeps only the part
	 * past each whole second.
	 */
	private float elapsedTime;

	boolean isOwnArmy;
	
	/**
	 * Highest built watch tower level; shown in the title and used to pick the tower record.
	 */
	private int watchTowerLevel;
	
	/**
	 * Per-row switches: a zero field hides its row, and for speed and cost the value also picks
	 * the format (1 a range, 2 an exact count). Each add method reads its own field, for example
	 * power decides the time row and attack the guild row.
	 */
	private FortressRecord armyInfo;
	
	/**
	 * Row width matches the 670 px width given to the scroll pane and the footer.
	 */
	private final int rowWidth = 670;
	private final int rowHeight = 30;
	
	private static final float TOP_Y = 0;
	private static final float ROW_PADDING = 6F;
	/**
	 * Downward cursor: each row subtracts rowHeight, so rows sit at negative Y until layoutRows
	 * moves them up.
	 */
	private float rowY = TOP_Y - ROW_PADDING;
	private static final float ATTRIBUTE_LABEL_OFFSET_X = 20F;

	/**
	 * Index passed to setAlternating so neighbouring rows differ; addTroopRows restarts it at 0
	 * for the troop list.
	 */
	private int rowIndex = 0;
	
	/**
	 * Action chosen by back or close and run once on release; while non-null, further back or
	 * close requests are ignored.
	 */
	private Runnable pendingAction;

	private TouchButton topBar = new TouchButton();

	private TextLabel statusLabel = new TextLabel();

	/**
	 * Remaining-time row kept so updateTimeRow can rewrite its value each second; null when that
	 * row is hidden.
	 */
	private InfoRow timerRow;

	private ScalableGroup rowContainer = new ScalableGroup();
	private ScrollPane scrollPane = new ScrollPane(rowContainer);

	private FadePatchActor footer = new FadePatchActor();

	public WatchTowerPanel2() {
		
		content.addActor(topBar);
		content.addActor(statusLabel);
		
		// The rows
		scrollPane.setScrollingDisabled(true, false);
		// The 320 px viewport height here is also the minimum content height in layoutRows and the
		// footer height.
		scrollPane.setBounds(65, 70, rowWidth, 320);
		content.addActor(scrollPane);
		content.addActor(footer);
		
		initActions();
		initListeners();
	}

	private void loadState() {
		pendingAction = null;
		
		watchTowerLevel = GameSync.buildingState.getMaxLevel(BuildingType.WatchTower);
		
		// Supply and resource transfers use the built-in record whose flags are all 2, so every
		// row shows with exact counts; the other types use the tower record for the current level,
		// so a lower tower reveals fewer rows.
		switch (watchTowerInfo.watchTowerInfoType) {
		case givingSupply2U:
		case givingResource2U:
			armyInfo = getOrCreateDefaultArmyInfo();
			break;
		case marching2U:
		case scouting2U:
		case heroMarching2U:
			armyInfo = WatchTower.getInstance().getTowerAt(watchTowerLevel);
			break;
		default:
			armyInfo = WatchTower.getInstance().getTowerAt(watchTowerLevel);
			break;
		}

		// Titles need watchTowerLevel and the rows need armyInfo, so both calls must follow the
		// assignments above.
		updateTitles();
		buildLayout();
	}

	private void updateTitles() {
		titleBar.setText(Messages.formatMessage(1509, watchTowerLevel));
		statusLabel.setText(Messages.getMessage(1510));
	}
	
	private void addTimeRow() {
		// When the row is hidden, timerRow is set to null so updateTimeRow cannot write into a row
		// from an earlier show that clearRows already returned to the pool.
		if (armyInfo.getPower() != 0) {
			rowY -= rowHeight;
			// Rows come from the libGDX pool and are freed by clearRows, so every property a row
			// needs is set again here on reuse.
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			timerRow = row;
			row.applyAssets(assets);
			row.setAlternating(rowIndex++);
			row.setVisibleLabels(2);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);
	
			// Set title alignment
			row.titleLabel.setText(Messages.getMessage(1642));
			float labelWidth = row.titleLabel.getTextBounds().width;
			row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
			row.titleLabel.setAlignment(9);
			row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;
	
			// Set value alignment
			// the value text comes from the timer update
			updateTimeRow();
			// The value starts 20 px past the measured title text; for a title 100 px wide it sits
			// at x 120 with width 570.
			row.valueLabel
					.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
							rowHeight);
			row.valueLabel.setAlignment(9);
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			rowContainer.addActor(row);
		} else {
			timerRow = null;
		}
	}

	private void addGuildRow() {
		if (armyInfo.getAttack() != 0) {
			rowY -= rowHeight;
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setAlternating(rowIndex++);
			row.setVisibleLabels(2);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);

			// Set title alignment
			row.titleLabel.setText(Messages.getMessage(1641));
			float labelWidth = row.titleLabel.getTextBounds().width;
			row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
			row.titleLabel.setAlignment(9);
			row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;

			// Set value alignment
			String guildName = watchTowerInfo.armyData.guildName;
			// A missing guild name falls back to message 1644.
			if (guildName != null) {
				row.valueLabel.setText(guildName);
			} else {
				row.valueLabel.setText(Messages.getMessage(1644));
			}
			row.valueLabel
					.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
							rowHeight);
			row.valueLabel.setAlignment(9);
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			rowContainer.addActor(row);
		}
	}

	private void addLocationRow() {
		if (armyInfo.getLevel() != 0) {
			rowY -= rowHeight;
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setAlternating(rowIndex++);
			row.setVisibleLabels(2);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);

			// Set title alignment
			row.titleLabel.setText(Messages.getMessage(1583));
			float labelWidth = row.titleLabel.getTextBounds().width;
			row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
			row.titleLabel.setAlignment(9);
			row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;

			// Set value alignment
			CharSequence cityName = StateNames.getStateName(GameSync.userState.partition);
			row.valueLabel.setText(Messages.formatMessage(1476, cityName,
					watchTowerInfo.armyData.fromX, watchTowerInfo.armyData.fromY));
			row.valueLabel
					.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
							rowHeight);
			row.valueLabel.setAlignment(9);
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			rowContainer.addActor(row);
		}
	}

	private void addHeroRow() {
		if (armyInfo.getHp() != 0) {
			// Besides the hp flag, the report must carry hero info, since its level is the shown
			// value.
			if (watchTowerInfo.armyData.heroInfo != null) {
				rowY -= rowHeight;
				InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
				row.applyAssets(assets);
				row.setAlternating(rowIndex++);
				row.setVisibleLabels(2);
				row.setSize(rowWidth, rowHeight);
				row.setPosition(0, rowY);

				// Set title alignment
				row.titleLabel.setText(Messages.getMessage(1643));
				float labelWidth = row.titleLabel.getTextBounds().width;
				row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
				row.titleLabel.setAlignment(9);
				row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;

				// Set value alignment
				row.valueLabel.setText(TextFormatter.formatInt(watchTowerInfo.armyData.heroInfo.level));
				row.valueLabel.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth
						- labelWidth, rowHeight);
				row.valueLabel.setAlignment(9);
				row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
				rowContainer.addActor(row);
			}
		}
	}

	private void addOwnerRow() {
		if (armyInfo.getDefense() != 0) {
			rowY -= rowHeight;
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setAlternating(rowIndex++);
			row.setVisibleLabels(2);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);

			// Set title alignment
			row.titleLabel.setText(Messages.getMessage(1640));
			float labelWidth = row.titleLabel.getTextBounds().width;
			row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
			row.titleLabel.setAlignment(9);
			row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;

			// Set value alignment
			row.valueLabel.setText(watchTowerInfo.armyData.ownerName);
			row.valueLabel
					.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
							rowHeight);
			row.valueLabel.setAlignment(9);
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			rowContainer.addActor(row);
		}
	}

	private void addPowerRow() {
		if (armyInfo.getDuration() != 0) {
			rowY -= rowHeight;
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setAlternating(rowIndex++);
			row.setVisibleLabels(2);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);

			// Set title alignment
			row.titleLabel.setText(Messages.getMessage(1327));
			float labelWidth = row.titleLabel.getTextBounds().width;
			row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
			row.titleLabel.setAlignment(9);
			row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;

			// Set value alignment
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(watchTowerInfo.armyData.power));
			row.valueLabel
					.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
							rowHeight);
			row.valueLabel.setAlignment(9);
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			rowContainer.addActor(row);
		}
	}
	
	private void addTotalTroopsRow() {
		if (armyInfo.getSpeed() != 0) {
			rowY -= rowHeight;
			// Amounts of all troop entries are summed as a long; entries of 1200 and 300 give
			// 1500.
			long totalTroop = 0;
			List<TroopData> troopDatas = watchTowerInfo.armyData.troopDatas;
			for (int i = 0, size = troopDatas.size(); i < size; ++i) {
				TroopData troopData = troopDatas.get(i);
				totalTroop += troopData.amount;
			}

			CharSequence troopAmount;
			int priorityLevel = armyInfo.getSpeed();

			// Speed 1 shows the total as a range via WatchTower.formatRange; any other non-zero
			// value shows the exact grouped number.
			if (priorityLevel == 1) {
				troopAmount = WatchTower.formatRange(totalTroop);
			} else {
				troopAmount = TextFormatter.formatGroupedLong(totalTroop);
			}
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setAlternating(rowIndex++);
			row.setVisibleLabels(2);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);
			row.titleLabel.setText(Messages.getMessage(1487));
			float labelWidth = row.titleLabel.getTextBounds().width;
			row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
			row.titleLabel.setAlignment(9);
			row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;
			row.valueLabel.setText(troopAmount);
			row.valueLabel
					.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
							rowHeight);
			row.valueLabel.setAlignment(9);
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			rowContainer.addActor(row);
		}
	}
	
	private void addTroopRows() {
		// A centred header row is shown when either range or cost is set; it uses the normal
		// style, not alternation.
		if (armyInfo.getRange() != 0 || armyInfo.getCost() != 0) {
			rowY -= rowHeight;
			InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setLabelScale(0.8F);
			row.setVisibleLabels(1);
			row.setNormal();
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0, rowY);
			row.titleLabel.setText(Messages.getMessage(1526));
			row.titleLabel.setBounds(0, 6, rowWidth, rowHeight);
			row.titleLabel.setAlignment(1);
			rowContainer.addActor(row);

			rowIndex = 0;
			List<TroopData> troopDatas = watchTowerInfo.armyData.troopDatas;
			for (int i = 0, size = troopDatas.size(); i < size; ++i) {
				TroopData troopData = troopDatas.get(i);
				// Soldier count > 0
				if (troopData.amount != 0) {
					rowY -= rowHeight;
					row = (InfoRow) Pools.obtain(InfoRow.class);
					row.applyAssets(assets);
					row.setAlternating(rowIndex++);
					row.setVisibleLabels(2);
					row.setSize(rowWidth, rowHeight);
					row.setPosition(0, rowY);

					CharSequence unitName = BattleUtils.getUnitName(true, troopData.troopType);

					// Set title alignment
					if (armyInfo.getCost() != 0) {
						row.titleLabel.setText(Messages.formatMessage(1267, unitName));
					} else {
						row.titleLabel.setText(unitName);
					}

					float labelWidth = row.titleLabel.getTextBounds().width;
					row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
					row.titleLabel.setAlignment(9);
					row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;

					// Cost 2 shows the exact count, cost 1 a range, and cost 0 (range only) shows
					// message 2595 in place of a number.
					if (armyInfo.getCost() == 2) {
						row.valueLabel.setText(TextFormatter.formatGroupedLong(troopData.amount));
					} else if (armyInfo.getCost() == 1) {
						row.valueLabel.setText(WatchTower.formatRange(troopData.amount));
					} else {
						row.valueLabel.setText(Messages.getMessage(2595));
					}
					row.valueLabel.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth
							- labelWidth, rowHeight);
					row.valueLabel.setAlignment(9);
					row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
					rowContainer.addActor(row);
				}
			}
		}
	}
	
	private void addResourceRow() {
		// No flag gates this row. Amounts of all entries are summed into one total; with resources
		// of 100 and 50 the row shows 150 under the last entry's type, and an empty list shows 0
		// under Food.
		rowY -= rowHeight;
		InfoRow row;
		List<ResourceInfo> resourceInfos = watchTowerInfo.armyData.resourceInfos;
		ResourceInfo.ResourceType type = ResourceInfo.ResourceType.Food;
		// The title uses the type of the last entry
		int resourceInfoSize = resourceInfos.size();
		long totalResource = 0;
		for (int i = 0; i < resourceInfoSize; ++i) {
			ResourceInfo resourceInfo = resourceInfos.get(i);
			type = resourceInfo.type;
			totalResource += resourceInfo.amount;
		}
		row = (InfoRow) Pools.obtain(InfoRow.class);
		row.applyAssets(assets);
		row.setAlternating(rowIndex++);
		row.setVisibleLabels(2);
		
		row.setSize(rowWidth, rowHeight);
		row.setPosition(0, rowY);
		row.titleLabel.setText(Messages.formatMessage(1267, (SupplyRequestDialog.resourceName(type))));
		float labelWidth = row.titleLabel.getTextBounds().width;
		row.titleLabel.setBounds(6, 4, labelWidth, rowHeight);
		row.titleLabel.setAlignment(9);
		row.titleLabel.getStyle().fontColor  = GameConfig.COLOR_TANGERINE;
		row.valueLabel.setText(TextFormatter.formatAbbreviatedPrecise(totalResource));
		row.valueLabel.setBounds(labelWidth + ATTRIBUTE_LABEL_OFFSET_X, 4, rowWidth - labelWidth,
				rowHeight);
		row.valueLabel.setAlignment(9);
		row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
		rowContainer.addActor(row);
	}
	
	private void buildGivingResourceLayout() {
		CharSequence msg = Messages.getMessage(2760);
		// The message row comes first because it resets rowY; the call order below is the
		// on-screen order, and layoutRows must run last.
		addMessageRow(msg);
		addTimeRow();
		addOwnerRow();
		addLocationRow();
		addResourceRow();
		layoutRows();
	}
	
	private void buildHeroMarchLayout() {
		CharSequence msg = Messages.getMessage(1638);
		addMessageRow(msg);
		addTimeRow();
		addHeroRow();
		addOwnerRow();
		addGuildRow();
		addLocationRow();
		layoutRows();
	}

	private void buildMarchingLayout() {
		CharSequence msg = Messages.getMessage(1636);
		addMessageRow(msg);
		addTotalTroopsRow();
		addTimeRow();
		addHeroRow();
		addOwnerRow();
		addGuildRow();
		addLocationRow();
		addPowerRow();
		addTroopRows();
		layoutRows();
	}
	
	private void buildScoutingLayout() {
		CharSequence msg = Messages.getMessage(1637);
		addMessageRow(msg);
		addTimeRow();
		addOwnerRow();
		addGuildRow();
		addLocationRow();
		addPowerRow();
		layoutRows();
	}
	
	private void buildGivingSupplyLayout() {
		CharSequence msg = Messages.getMessage(2712);
		addMessageRow(msg);
		addTotalTroopsRow();
		addTimeRow();
		addOwnerRow();
		addLocationRow();
		addPowerRow();
		addTroopRows();
		layoutRows();
	}
	
	private void updateTimeRow() {
		if (timerRow != null) {
			// Remaining milliseconds are the total time minus time already elapsed, then cut to
			// whole seconds and floored at 0. For total 90000, begin 1000 and now 31500 this gives
			// 59500 ms, shown as 59 seconds.
			long delta = watchTowerInfo.totalTime - (GameSync.getSyncedTime() - watchTowerInfo.beginTime);
			delta /= 1000;
			if (delta <= 0) {
				delta = 0;
			}
			timerRow.valueLabel.setText(TextFormatter.formatSeconds(delta));
		}
	}

	private void buildLayout() {
		// Old rows go back to the pool before new ones are built; an unknown report type leaves
		// the list empty.
		clearRows();
		switch (watchTowerInfo.watchTowerInfoType) {
		case givingSupply2U:
			buildGivingSupplyLayout();
			break;
		case givingResource2U:
			buildGivingResourceLayout();
			break;
		case marching2U:
			buildMarchingLayout();
			break;
		case scouting2U:
			buildScoutingLayout();
			break;
		case heroMarching2U:
			buildHeroMarchLayout();
			break;
		default:
			break;
		}
	}

	private boolean advanceTimer(float delta) {
		elapsedTime += delta;
		// Subtracting one second rather than zeroing keeps the remainder, so ticks stay in step; a
		// frame delta of 2.5 leaves 1.5 and fires again on the next call.
		if (elapsedTime < 1F) {
			return false;
		} else {
			elapsedTime -= 1F;
			return true;
		}
	}
	
	/**
	 * Shifts the rows into the container and sizes it for scrolling
	 */
	private void layoutRows() {
		// The content height spans from TOP_Y to the last row plus padding, but never less than
		// the 320 px viewport. A message row and three rows give rowY -126, then -132, so the
		// height is raised to 320 and each row moves up by 320, putting the message row at Y 284.
		rowY -= ROW_PADDING;
		float labelHeight = TOP_Y - rowY;
		if (labelHeight <= 320F) { labelHeight = 320F; }

		Array<Actor> actors = rowContainer.getChildren();
		for (int i = actors.size - 1; i >= 0; --i) {
			Actor actor = actors.get(i);
			actor.moveBy(0, labelHeight);
		}

		// Placing the container at 320 minus its height keeps its top level with the viewport top.
		rowContainer.setBounds(0, 320F - labelHeight, rowWidth, labelHeight);
		scrollPane.invalidate();
		// Scroll is reset and the visual scroll snapped so a new report does not inherit the
		// previous offset or animate to it.
		scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
	}
	
	private void clearRows() {
		// Rows must be returned to the pool before clear empties the child list.
		Pools.freeAll(rowContainer.getChildren());
		rowContainer.clear();
	}
	
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			// Cleared after running so a later release does not run the same action again.
			pendingAction = null;
		}
	}
	
	private FortressRecord defaultArmyInfo;

	/**
	 * Built once and reused: every flag is 2, so each gated row is shown with exact counts.
	 */
	private FortressRecord getOrCreateDefaultArmyInfo() {
		if (defaultArmyInfo == null) {
			// Create and fill
			defaultArmyInfo = new FortressRecord();
			defaultArmyInfo.setHp(2);
			defaultArmyInfo.setDefense(2);
			defaultArmyInfo.setAttack(2);
			defaultArmyInfo.setSpeed(2);
			defaultArmyInfo.setRange(2);
			defaultArmyInfo.setCost(2);
			defaultArmyInfo.setPower(2);
			defaultArmyInfo.setLevel(2);
			defaultArmyInfo.setSlots(2);
			defaultArmyInfo.setDuration(2);
		}
		return defaultArmyInfo;
	}
	
	private void initListeners() {
		topBar.setClickListener(new ForwardClickListener(this));
	}
	
	private Runnable collapseAction;
	private Runnable expandAction;

	private void initActions() {
		collapseAction = new EmptyTaskE(this);

		expandAction = new WatchReportsTask(this);
	}
	
	/*   Callback functions   */
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The timer row is rewritten only on the frames where a whole second has passed.
		if (advanceTimer(delta)) {
			updateTimeRow();			
		}
	}

	@Override
	public void release() {
		// The pending action runs before rows are freed and before the base release.
		runPendingAction();
		clearRows();
		super.release();
	}

	@Override
	public void onBackPressed() {
		if (pendingAction == null) {
			// Back takes the expand action and closes in the opposite mode to requestClose.
			pendingAction = expandAction;
			setClosingMode(false, true);
		}
	}

	@Override
	public void requestClose() {
		if (pendingAction == null) {
			pendingAction = collapseAction;
			setClosingMode(true, false);
		}
	}

	/**
	 * Shows the panel for the given watch tower info.
	 */
	public void show(boolean isOwnArmy, WatchTowerInfo info, boolean noExit) {
		// Base preparation runs before the new report is stored and the rows are rebuilt from it.
		super.prepareShow();
		this.watchTowerInfo = info;
		this.isOwnArmy = isOwnArmy;
		loadState();
	}

	/**
	 * Apply assets to view
	 * 
	 * @param assets
	 *            Assets to apply
	 */
	@Override
	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);
		
		this.innerPanel.setRegion(assets.watchTowerBackground);
		this.innerPanel.setPosition(96, 45);
		
		this.titleBar.setStyle(
				new Label.LabelStyle(
					assets.mainFont,
					Color.WHITE
				)
		);
		this.titleBar.setBounds(300, 420, 200, 60);
		this.titleBar.setFontScale(1F);
		this.titleBar.setAlignment(1);
		
		this.listPanel.setEnabledRegion(assets.listPanelImage);
		// Keeps the list panel 10 px from the right edge of an 800 px wide screen.
		this.listPanel.setPosition(800f - this.listPanel.getWidth() - 10, 425f);

		this.topBar.setEnabledRegion(assets.topBarImage);
		this.topBar.setPosition(10, 425);
		
		this.statusLabel.setStyle(
				new Label.LabelStyle(
					assets.mainFont,
					GameConfig.COLOR_PARCHMENT
				)
		);
		this.statusLabel.setAlignment(1);
		this.statusLabel.setFontScale(0.7f);
		// Placed 10 px above the scroll pane top, which is Y 390 after the bounds set in the
		// constructor.
		this.statusLabel.setBounds(200, this.scrollPane.getTop() + 10, 400, 20);
		
		NinePatchDrawable backgroundDrawable = new NinePatchDrawable(assets.listBackgroundPatch);
		// All four borders are zeroed so the background draws without padding around the rows.
		backgroundDrawable.setLeftWidth(0);
		backgroundDrawable.setRightWidth(0);
		backgroundDrawable.setTopHeight(0);
		backgroundDrawable.setBottomHeight(0);
		this.scrollPane.getStyle().background = backgroundDrawable;
		
		this.footer.setPatch(assets.listFramePatch);
		// Uses the same bounds as the scroll pane so the frame sits exactly over it.
		this.footer.setBounds(65, 70, rowWidth, 320);
	}

	private void addMessageRow(CharSequence message) {
		// Resets the cursor to the first row slot, Y -36, so each layout starts from the top; this
		// row does not advance rowIndex.
		rowY = TOP_Y - ROW_PADDING - rowHeight;
		InfoRow row = (InfoRow) Pools.obtain(InfoRow.class);
		row.applyAssets(assets);
		row.setLabelScale(0.8F);
		row.setVisibleLabels(1);
		row.setNormal();
		row.setSize(rowWidth, rowHeight);
		row.setPosition(0, rowY);
		row.titleLabel.setText(message);
		row.titleLabel.setBounds(0, 8, rowWidth, rowHeight);
		row.titleLabel.setAlignment(1);
		rowContainer.addActor(row);
	}
}
