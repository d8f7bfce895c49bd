/*
 * Displays one battle report from a mail: a header with an earned/total title, a time-ago label
 * and a star icon, above a two-column table that scrolls vertically. The left column lists the
 * viewer's side and the right column the opponent, each with a total and a remaining count per
 * unit type. open stores the mail and its report, and refresh rebuilds the table through
 * buildRows. loadAttackTroops and loadDefendTroops refill four shared maps that buildRows reads
 * straight after each call, so a column's side must be loaded just before its rows are built. Rows
 * come from Pools and go back there whenever the table is cleared.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BattleReport;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.TroopData;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import game.army.units.BattleUtils;
import app.guild.ui.FlipSprite;
import app.guild.ui.InfoRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.TouchButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BattleReportWindow
extends BaseWindow {
	int earned;
	int total;
	boolean attackView;
	Mail mail;
	private BattleReport battleReport;
	/**
	 * Maps unit type to amount for the column being built; the load methods clear and refill all
	 * four maps, so they hold only one side at a time.
	 */
	private HashMap<Integer, Long> troopsTotal = new HashMap(32);
	private HashMap<Integer, Long> troopsRemaining = new HashMap(32);
	private HashMap<Integer, Long> trapsTotal = new HashMap(32);
	private HashMap<Integer, Long> trapsRemaining = new HashMap(32);
	Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.US);
	private TouchButton closeButton = new TouchButton();
	private FadePatchActor headerBackground;
	private TextLabel timeLabel;
	private FadingImage starIcon;
	private ScalableGroup contentGroup;
	private ScrollPane scrollPane;
	private FadingImage marker;
	private FadePatchActor listBackground;
	/**
	 * Set by close or requestClose and run once by onClosed; while it is set, further close
	 * requests are ignored.
	 */
	private Runnable pendingAction;
	private Runnable idleTask;
	private Runnable openTask;

	public BattleReportWindow() {
		this.content.addActor(this.closeButton);
		this.headerBackground = new FadePatchActor();
		this.content.addActor(this.headerBackground);
		this.timeLabel = new TextLabel();
		this.content.addActor(this.timeLabel);
		this.starIcon = new FadingImage();
		this.content.addActor(this.starIcon);
		this.contentGroup = new ScalableGroup();
		this.scrollPane = new ScrollPane(this.contentGroup);
		// Horizontal scrolling is off and vertical scrolling is on; the pane covers the same 670
		// by 280 area that applyScreen gives listBackground.
		this.scrollPane.setScrollingDisabled(true, false);
		this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 280.0f);
		this.content.addActor(this.scrollPane);
		this.marker = new FadingImage();
		this.contentGroup.addActor(this.marker);
		this.listBackground = new FadePatchActor();
		// It is added after the scroll pane, so the list frame draws over the scrolled rows.
		this.content.addActor(this.listBackground);
		this.createTasks();
		this.setupListeners();
	}

	/**
	 * Lays out the table in y coordinates running downward from 0 (title row at -36, names at -66,
	 * column headings at -96), then shifts every child up by the final content height so the group
	 * spans 0 to contentY.
	 */
	private void buildRows() {
		int memeberCount;
		float rightRowY;
		Array<Actor> arr;
		int troopId;
		long totalTroop2;
		long totalTroop;
		long troopLeft;
		long troopLeft2;
		InfoRow row;
		int childIndex;
		this.clearRows();
		// clearRows detaches the marker without freeing it, so it is put back here.
		if (!this.contentGroup.getChildren().contains(this.marker, true)) {
			this.contentGroup.addActor(this.marker);
		}
		InfoRow header = Pools.obtain(InfoRow.class);
		header.applyAssets(this.assets);
		header.setLabelScale(0.7f);
		header.setVisibleLabels(1);
		header.setNormal();
		header.setBounds(0.0f, -36.0f, 670.0f, 30.0f);
		header.titleLabel.setText(Messages.getMessage(1318));
		header.titleLabel.setBounds(0.0f, 6.0f, 670.0f, 30.0f);
		header.titleLabel.setAlignment(1);
		this.contentGroup.addActor(header);
		InfoRow leftLabelRow = Pools.obtain(InfoRow.class);
		leftLabelRow.applyAssets(this.assets);
		leftLabelRow.frame.setFullWidth();
		leftLabelRow.setLabelScale(0.6f);
		leftLabelRow.setFrameVisible(false);
		leftLabelRow.setVisibleLabels(1);
		leftLabelRow.setBounds(0.0f, -66.0f, 335.0f, 30.0f);
		leftLabelRow.titleLabel.setText(GameSync.userState.name);
		leftLabelRow.titleLabel.setBounds(0.0f, 4.0f, 335.0f, 30.0f);
		leftLabelRow.titleLabel.setAlignment(1);
		this.contentGroup.addActor(leftLabelRow);
		InfoRow leftSplitRow = Pools.obtain(InfoRow.class);
		leftSplitRow.applyAssets(this.assets);
		leftSplitRow.frame.setFullWidth();
		leftSplitRow.setLabelScale(0.6f);
		leftSplitRow.setFrameVisible(true);
		leftSplitRow.setVisibleLabels(2);
		leftSplitRow.setBounds(0.0f, -96.0f, 335.0f, 30.0f);
		leftSplitRow.titleLabel.setText(Messages.getMessage(1319));
		leftSplitRow.titleLabel.setBounds(0.0f, 3.0f, 167.0f, 30.0f);
		leftSplitRow.titleLabel.setAlignment(1);
		leftSplitRow.valueLabel.setText(Messages.getMessage(1320));
		leftSplitRow.valueLabel.setBounds(167.0f, 3.0f, 167.0f, 30.0f);
		leftSplitRow.valueLabel.setAlignment(1);
		this.contentGroup.addActor(leftSplitRow);
		// Each column tracks the y of its lowest row; the value starts at the heading row and
		// drops by 30 before each unit row is placed.
		float troopRowY = -96.0f;
		// Stripe counter for setAlternating; it keeps counting from the primary ids into the
		// secondary ids so the stripes continue.
		int alternateIndex = 1;
		// The left column shows the viewer's side: attacker data when the viewer attacked,
		// defender data otherwise.
		if (this.battleReport.are_u_attacker) {
			this.loadAttackTroops();
		} else {
			this.loadDefendTroops();
		}
		IntArray arr2 = BattleUtils.getPrimaryIds();
		for (int i = 0, size = arr2.size; i < size; ++i) {
			troopId = arr2.get(i);
			totalTroop = this.troopsTotal.containsKey(troopId) ? this.troopsTotal.get(troopId) : 0;
			troopLeft = this.troopsRemaining.containsKey(troopId) ? this.troopsRemaining.get(troopId) : 0;
			// A unit type is listed only when its total is positive and not below what remains;
			// e.g. total 10 with 3 left shows both numbers through message 1321, while a type with
			// total 0 or missing from the report is skipped.
			if (totalTroop <= 0 || totalTroop < troopLeft) continue;
			troopRowY -= 30.0f;
			row = Pools.obtain(InfoRow.class);
			row.applyAssets(this.assets);
			row.setAlternating(alternateIndex++);
			row.frame.setFullWidth();
			row.setLabelScale(0.5f);
			row.setVisibleLabels(2);
			row.setBounds(0.0f, troopRowY, 335.0f, 30.0f);
			row.titleLabel.setText(BattleUtils.getUnitName(true, troopId));
			row.titleLabel.setBounds(0.0f, 3.0f, 167.0f, 30.0f);
			row.titleLabel.setAlignment(1);
			row.titleLabel.setWrap(true);
			row.titleLabel.setLineScale(0.6f);
			row.valueLabel.setText(Messages.getMessage(1321, totalTroop, troopLeft));
			row.valueLabel.setBounds(167.0f, 3.0f, 167.0f, 30.0f);
			row.valueLabel.setAlignment(1);
			row.valueLabel.setWrap(true);
			row.valueLabel.setLineScale(0.6f);
			this.contentGroup.addActor(row);
		}
		// This pass reads the trap maps; after loadAttackTroops they are empty, so an attacker
		// column lists primary ids only.
		IntArray arr3 = BattleUtils.getSecondaryIds();
		for (int i = 0, size = arr3.size; i < size; ++i) {
			troopId = arr3.get(i);
			totalTroop2 = this.trapsTotal.containsKey(troopId) ? this.trapsTotal.get(troopId) : 0;
			troopLeft2 = this.trapsRemaining.containsKey(troopId) ? this.trapsRemaining.get(troopId) : 0;
			if (totalTroop2 <= 0 || totalTroop2 < troopLeft2) continue;
			troopRowY -= 30.0f;
			row = Pools.obtain(InfoRow.class);
			row.applyAssets(this.assets);
			row.setAlternating(alternateIndex++);
			row.frame.setFullWidth();
			row.setLabelScale(0.5f);
			row.setVisibleLabels(2);
			row.setBounds(0.0f, troopRowY, 335.0f, 30.0f);
			row.titleLabel.setText(BattleUtils.getUnitName(false, troopId));
			row.titleLabel.setBounds(0.0f, 3.0f, 167.0f, 30.0f);
			row.titleLabel.setAlignment(1);
			row.titleLabel.setWrap(true);
			row.titleLabel.setLineScale(0.6f);
			row.valueLabel.setText(Messages.getMessage(1321, totalTroop2, troopLeft2));
			row.valueLabel.setBounds(167.0f, 3.0f, 167.0f, 30.0f);
			row.valueLabel.setAlignment(1);
			row.valueLabel.setWrap(true);
			row.valueLabel.setLineScale(0.6f);
			this.contentGroup.addActor(row);
		}
		InfoRow rightTitleRow = Pools.obtain(InfoRow.class);
		rightTitleRow.applyAssets(this.assets);
		rightTitleRow.frame.setFlipped();
		rightTitleRow.setLabelScale(0.6f);
		rightTitleRow.setFrameVisible(false);
		rightTitleRow.setVisibleLabels(1);
		rightTitleRow.setBounds(335.0f, -66.0f, 335.0f, 30.0f);
		if (this.battleReport.are_u_attacker) {
			rightTitleRow.titleLabel.setText(this.battleReport.defender_name);
		} else {
			rightTitleRow.titleLabel.setText(this.battleReport.attacker_name);
		}
		rightTitleRow.titleLabel.setBounds(0.0f, 4.0f, 335.0f, 30.0f);
		rightTitleRow.titleLabel.setAlignment(1);
		this.contentGroup.addActor(rightTitleRow);
		InfoRow rightSplitRow = Pools.obtain(InfoRow.class);
		rightSplitRow.applyAssets(this.assets);
		rightSplitRow.frame.setFlipped();
		rightSplitRow.setLabelScale(0.6f);
		rightSplitRow.setFrameVisible(true);
		rightSplitRow.setVisibleLabels(2);
		rightSplitRow.setBounds(335.0f, -96.0f, 335.0f, 30.0f);
		rightSplitRow.titleLabel.setText(Messages.getMessage(1319));
		rightSplitRow.titleLabel.setBounds(0.0f, 3.0f, 167.0f, 30.0f);
		rightSplitRow.titleLabel.setAlignment(1);
		rightSplitRow.valueLabel.setText(Messages.getMessage(1320));
		rightSplitRow.valueLabel.setBounds(167.0f, 3.0f, 167.0f, 30.0f);
		rightSplitRow.valueLabel.setAlignment(1);
		this.contentGroup.addActor(rightSplitRow);
		// The right column loads the opposite side, overwriting the maps the left column used.
		if (this.battleReport.are_u_attacker) {
			this.loadDefendTroops();
		} else {
			this.loadAttackTroops();
		}
		rightRowY = -96.0f;
		int alternatingRight = 1;
		IntArray arr4 = BattleUtils.getPrimaryIds();
		for (int i = 0, size = arr4.size; i < size; ++i) {
			troopId = arr4.get(i);
			totalTroop = this.troopsTotal.containsKey(troopId) ? this.troopsTotal.get(troopId) : 0;
			troopLeft = this.troopsRemaining.containsKey(troopId) ? this.troopsRemaining.get(troopId) : 0;
			if (totalTroop <= 0 || totalTroop < troopLeft) continue;
			rightRowY -= 30.0f;
			row = Pools.obtain(InfoRow.class);
			row.applyAssets(this.assets);
			row.setAlternating(alternatingRight++);
			row.frame.setFlipped();
			row.setLabelScale(0.5f);
			row.setVisibleLabels(2);
			row.setBounds(335.0f, rightRowY, 335.0f, 30.0f);
			row.titleLabel.setText(BattleUtils.getUnitName(true, troopId));
			row.titleLabel.setBounds(0.0f, 3.0f, 167.0f, 30.0f);
			row.titleLabel.setAlignment(1);
			row.titleLabel.setWrap(true);
			row.titleLabel.setLineScale(0.6f);
			row.valueLabel.setText(Messages.getMessage(1321, totalTroop, troopLeft));
			row.valueLabel.setBounds(167.0f, 3.0f, 167.0f, 30.0f);
			row.valueLabel.setAlignment(1);
			row.valueLabel.setWrap(true);
			row.valueLabel.setLineScale(0.6f);
			this.contentGroup.addActor(row);
		}
		IntArray arr5 = BattleUtils.getSecondaryIds();
		for (int i = 0, size = arr5.size; i < size; ++i) {
			troopId = arr5.get(i);
			totalTroop2 = this.trapsTotal.containsKey(troopId) ? this.trapsTotal.get(troopId) : 0;
			troopLeft2 = this.trapsRemaining.containsKey(troopId) ? this.trapsRemaining.get(troopId) : 0;
			if (totalTroop2 <= 0 || totalTroop2 < troopLeft2) continue;
			rightRowY -= 30.0f;
			row = Pools.obtain(InfoRow.class);
			row.applyAssets(this.assets);
			row.setAlternating(alternatingRight++);
			row.frame.setFlipped();
			row.setLabelScale(0.5f);
			row.setVisibleLabels(2);
			row.setBounds(335.0f, rightRowY, 335.0f, 30.0f);
			row.titleLabel.setText(BattleUtils.getUnitName(false, troopId));
			row.titleLabel.setBounds(0.0f, 3.0f, 167.0f, 30.0f);
			row.titleLabel.setAlignment(1);
			row.titleLabel.setWrap(true);
			row.titleLabel.setLineScale(0.6f);
			row.valueLabel.setText(Messages.getMessage(1321, totalTroop2, troopLeft2));
			row.valueLabel.setBounds(167.0f, 3.0f, 167.0f, 30.0f);
			row.valueLabel.setAlignment(1);
			row.valueLabel.setWrap(true);
			row.valueLabel.setLineScale(0.6f);
			this.contentGroup.addActor(row);
		}
		// Pad the shorter column so both columns end at the same height
		int fillRowCount = (Math.abs((int)rightRowY - (int)troopRowY) + 30 - 1) / 30;
		// fillRowCount rounds the height gap up to whole 30-unit rows; e.g. left at -186 and right
		// at -126 give (60 + 29) / 30 = 2, and since the left reaches lower, two fillers go into
		// the right column at -156 and -186.
		if (troopRowY < rightRowY) {
			this.addFlipRows(fillRowCount, rightRowY, alternatingRight, false);
		} else {
			// Here the right column is longer, so the left column is padded from its own lowest
			// row.
			if (troopRowY > rightRowY) {
				this.addFlipRows(fillRowCount, troopRowY, alternateIndex, true);
			}
			alternateIndex = alternatingRight;
		}
		// contentY is the table height: the deeper column's distance below 0 plus 6; e.g. -186
		// gives 192.
		float contentY = 0.0f - troopRowY + 6.0f;
		float contentY2 = 0.0f - rightRowY + 6.0f;
		if (contentY <= contentY2) {
			contentY = contentY2;
		}
		// Fill the remaining space so the list covers at least the visible scroll area
		if (contentY <= 280.0f) {
			// padRows is the number of rows needed to reach 280, rounded up, plus one; e.g.
			// contentY 192 gives (88 + 29) / 30 + 1 = 4 full-width rows at -216 to -306, which
			// raises contentY to 312.
			int padRows = (280 - (int)contentY + 30 - 1) / 30 + 1;
			float padY = -contentY + 6.0f;
			for (int i = 0; i < padRows; ++i) {
				padY -= 30.0f;
				FlipSprite fillRow2 = Pools.obtain(FlipSprite.class);
				fillRow2.setTextures(this.assets);
				fillRow2.setBounds(0.0f, padY, 670.0f, 30.0f);
				fillRow2.setFrame(alternateIndex++);
				this.contentGroup.addActor(fillRow2);
				contentY += 30.0f;
			}
			if (contentY <= 280.0f) {
				contentY = 280.0f;
			}
		}
		this.contentGroup.addActor(this.marker);
		// The marker is a 4-wide divider at x 333, on the 335 boundary between the columns,
		// stretching from the bottom of the content up to y -36 under the title row; e.g. contentY
		// 312 gives y -306 and height 270.
		this.marker.setBounds(333.0f, -contentY + 6.0f, 4.0f, -36.0f - (-contentY + 6.0f));
		arr = this.contentGroup.getChildren();
		childIndex = 0;
		memeberCount = arr.size;
		while (childIndex < memeberCount) {
			Actor child = arr.get(childIndex);
			// Shifting by contentY turns the downward coordinates into 0-based ones; with contentY
			// 312, the bottom row at -306 lands at 6.
			child.moveBy(0.0f, contentY);
			++childIndex;
		}
		// The group is exactly as tall as the content; invalidate makes the pane lay it out again,
		// and the scroll offset is reset on both axes.
		this.contentGroup.setBounds(0.0f, 280.0f - contentY, 670.0f, contentY);
		this.scrollPane.invalidate();
		this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
	}

	/**
	 * Fills all four maps from the defender's troop and trap lists; if a troop type appears twice
	 * in a list, its last amount is kept.
	 */
	private void loadDefendTroops() {
		this.troopsTotal.clear();
		List<TroopData> troop_defend = this.battleReport.troops_defend;
		int i = 0;
		int size = troop_defend.size();
		while (i < size) {
			TroopData data = troop_defend.get(i);
			this.troopsTotal.put(data.troopType, data.amount);
			++i;
		}
		List<TroopData> troops_defend_left = this.battleReport.troops_defend_left;
		this.troopsRemaining.clear();
		i = 0;
		size = troops_defend_left.size();
		while (i < size) {
			TroopData data = troops_defend_left.get(i);
			this.troopsRemaining.put(data.troopType, data.amount);
			++i;
		}
		List<TroopData> traps_defend = this.battleReport.traps_defend;
		this.trapsTotal.clear();
		i = 0;
		size = traps_defend.size();
		while (i < size) {
			TroopData data = traps_defend.get(i);
			this.trapsTotal.put(data.troopType, data.amount);
			++i;
		}
		List<TroopData> traps_defend_left = this.battleReport.traps_defend_left;
		this.trapsRemaining.clear();
		i = 0;
		size = traps_defend_left.size();
		while (i < size) {
			TroopData data = traps_defend_left.get(i);
			this.trapsRemaining.put(data.troopType, data.amount);
			++i;
		}
	}

	/**
	 * Returns every row and filler to its pool, except the marker, which the window keeps; then it
	 * detaches all children, the marker included.
	 */
	private void clearRows() {
		Array<Actor> actors = this.contentGroup.getChildren();
		int i = 0;
		int size = actors.size;
		while (i < size) {
			Actor actor = actors.get(i);
			if (actor != this.marker) {
				Pools.free(actor);
			}
			++i;
		}
		this.contentGroup.clearChildren();
	}

	/**
	 * Runs the queued task at most once and clears it, which lets close and requestClose queue a
	 * task again.
	 */
	private void runPendingAction() {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}
	}

	/**
	 * Drops any task still queued from an earlier close, fills the header from the mail and
	 * rebuilds the table; mail.is_starred is unboxed here, so it must not be null.
	 */
	private void refresh() {
		this.pendingAction = null;
		this.titleLabel.setText(Messages.getMessage(1317, this.earned, this.total));
		this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
		if (this.mail.is_starred.booleanValue()) {
			this.starIcon.setRegion(this.assets.starOnRegion);
		} else {
			this.starIcon.setRegion(this.assets.starOffRegion);
		}
		this.buildRows();
	}

	private void setupListeners() {
		this.closeButton.setClickListener(new DialogCloseClickListener(this));
	}

	private void createTasks() {
		this.idleTask = new GbIdleTask(this);
		this.openTask = new BattleReportOpenTask(this);
	}

	/**
	 * Queues openTask and starts closing only when nothing is queued yet; the task runs later in
	 * onClosed.
	 */
	@Override
	public void close() {
		if (this.pendingAction == null) {
			this.pendingAction = this.openTask;
			this.setClosingMode(false, true);
		}
	}

	/**
	 * Uses the same guard as close, but queues idleTask and passes the opposite closing flags.
	 */
	@Override
	protected void requestClose() {
		if (this.pendingAction == null) {
			this.pendingAction = this.idleTask;
			this.setClosingMode(true, false);
		}
	}

	/**
	 * Fills the troop maps from the attacker lists and empties both trap maps, so no secondary
	 * rows appear for the attacker side.
	 */
	public void loadAttackTroops() {
		this.troopsTotal.clear();
		List<TroopData> troop_attack = this.battleReport.troops_attack;
		int i = 0;
		int size = troop_attack.size();
		while (i < size) {
			TroopData data = troop_attack.get(i);
			this.troopsTotal.put(data.troopType, data.amount);
			++i;
		}
		List<TroopData> troops_attack_left = this.battleReport.troops_attack_left;
		this.troopsRemaining.clear();
		i = 0;
		size = troops_attack_left.size();
		while (i < size) {
			TroopData data = troops_attack_left.get(i);
			this.troopsRemaining.put(data.troopType, data.amount);
			++i;
		}
		this.trapsTotal.clear();
		this.trapsRemaining.clear();
	}

	/**
	 * Applies the skin assets and a fixed layout: the header strip at y 360, the list frame over
	 * the scroll area, the close button at the top left and listPanel placed 10 units in from the
	 * right edge of the 800-wide screen.
	 */
	@Override
	public void applyScreen(CastleAssets screen) {
		super.applyScreen(screen);
		this.innerPanel.setRegion(screen.windowBackground);
		this.innerPanel.centerOrigin();
		this.innerPanel.setScale(1.2f);
		this.innerPanel.setPosition(96.0f, 45.0f);
		this.titleLabel.setStyle(new Label.LabelStyle(screen.titleFont, Color.WHITE));
		this.titleLabel.setFontScale(1.0f);
		this.titleLabel.setAlignment(1);
		this.titleLabel.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
		this.listPanel.setEnabledRegion(screen.headerIcon);
		Actor group = this.listPanel;
		group.setPosition(800.0f - group.getWidth() - 10.0f, 425.0f);
		this.closeButton.setEnabledRegion(screen.closeButtonRegion);
		this.closeButton.setPosition(10.0f, 425.0f);
		this.headerBackground.setPatch(screen.headerPatch);
		this.headerBackground.setBounds(65.0f, 360.0f, 670.0f, 50.0f);
		this.timeLabel.setStyle(new Label.LabelStyle(screen.textFont, GameConfig.COLOR_PALE_BLUE));
		this.timeLabel.setFontScale(0.6f);
		this.timeLabel.setBounds(this.headerBackground.getRight() - 200.0f, 360.0f, 100.0f, this.headerBackground.getHeight());
		// Alignment 17 is right plus vertical centre in libGDX Align.
		this.timeLabel.setAlignment(17);
		this.starIcon.setPosition(this.headerBackground.getRight() - 50.0f, this.headerBackground.getY() + this.headerBackground.getHeight() / 2.0f - 15.0f);
		// ScrollPane pads its content by its background's insets, so zeroing them lets the
		// 670-wide group fill the pane exactly.
		BaseDrawable background = new NinePatchDrawable(screen.scrollBackgroundPatch);
		background.setLeftWidth(0.0f);
		background.setRightWidth(0.0f);
		background.setTopHeight(0.0f);
		background.setBottomHeight(0.0f);
		this.scrollPane.getStyle().background = background;
		this.listBackground.setPatch(screen.listFramePatch);
		this.listBackground.setBounds(65.0f, 70.0f, 670.0f, 280.0f);
		this.marker.setRegion(screen.dividerRegion);
	}

	/**
	 * The queued task runs before the rows go back to their pools and before the base close
	 * handling.
	 */
	@Override
	public void onClosed() {
		this.runPendingAction();
		this.clearRows();
		super.onClosed();
	}

	/**
	 * refresh reads mail.battle_report through buildRows, so the report must be stored before it
	 * is called.
	 */
	public void open(boolean attackView, Mail mail, int earned, int total, boolean flag) {
		super.showWindow();
		this.mail = mail;
		this.battleReport = mail.battle_report;
		this.earned = earned;
		this.total = total;
		this.attackView = attackView;
		this.refresh();
	}

	/**
	 * Adds the given number of filler strips below startY in one column, with stripes starting
	 * from theme; left fillers sit at x 0 at full width and right fillers at x 335 flipped. The
	 * counter is passed by value, so the caller's stripe counter does not advance.
	 */
	private void addFlipRows(int rows, float startY, int theme, boolean leftColumn) {
		for (int i = 0; i < rows; ++i) {
			startY -= 30.0f;
			FlipSprite fillRow = Pools.obtain(FlipSprite.class);
			fillRow.setTextures(this.assets);
			fillRow.setFrame(theme++);
			if (leftColumn) {
				fillRow.setBounds(0.0f, startY, 335.0f, 30.0f);
				fillRow.setFullWidth();
			} else {
				fillRow.setBounds(335.0f, startY, 335.0f, 30.0f);
				fillRow.setFlipped();
			}
			this.contentGroup.addActor(fillRow);
		}
	}
}
