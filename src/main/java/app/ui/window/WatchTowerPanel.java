/*
 * Shows the progress of one moving march (army, supply, scout or hero, outbound or returning) with
 * an icon, a description, a countdown and a progress bar, above a horizontally scrolling row of
 * misc items the player owns. show calls applyInfo, which picks the icon and text by
 * info.watchTowerInfoType, then resetState, which totals item stacks and rebuilds the pooled item
 * rows. act refreshes the timer every frame and closes the panel once the march time has passed.
 * close and requestHide each queue a different Runnable in pendingAction, and onClosed runs it
 * once.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.WatchTowerInfo;

import java.util.ArrayList;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.RelicInfo;
import app.guild.ui.MemberDetailRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.map.view.StateNames;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.PulsingImage;
import game.data.ItemRegistry;

public class WatchTowerPanel extends BaseWindow {

	private FadePatchActor footer;

	private ScrollPane scrollPane;

	/**
	 * Shared vertical center for the icon and progress bar; the timer sits 5 below it and the
	 * description 25 above.
	 */
	private float rowY = ProductionPanel.centerY;

	private FadePatchActor banner;

	private PulsingImage iconBar;

	private FadeSprite progressBar;

	private TextLabel timerLabel;

	private TextLabel descLabel;

	/**
	 * Total owned amount per item id, refilled by reloadItems and read by rebuildRows.
	 */
	private IntMap<Long> itemCounts = new IntMap<Long>(8);

	/**
	 * March being shown; updateTimer and every show method read it, so it has to be set before the
	 * panel acts.
	 */
	private WatchTowerInfo info;

	/**
	 * Queued by close.
	 */
	private Runnable showAction8;

	/**
	 * Queued by requestHide.
	 */
	private Runnable hideAction8;

	/**
	 * Action run once by onClosed; while it is non-null, close and requestHide ignore further
	 * calls.
	 */
	private Runnable pendingAction;

	private ScalableGroup contentGroup;

	public WatchTowerPanel() {
		super();

		banner = new FadePatchActor();
		body.addActor(banner);

		iconBar = new PulsingImage();
		body.addActor(iconBar);

		progressBar = new FadeSprite();
		body.addActor(progressBar);

		timerLabel = new TextLabel();
		body.addActor(timerLabel);

		descLabel = new TextLabel();
		body.addActor(descLabel);

		contentGroup = new ScalableGroup();
		scrollPane = new ScrollPane(contentGroup);
		// Horizontal scrolling only, since item rows are laid out side by side.
		scrollPane.setScrollingDisabled(false, true);
		scrollPane.setBounds(65, 70, 670, 225);
		body.addActor(scrollPane);

		footer = new FadePatchActor();
		body.addActor(footer);
		createActions();
	}

	/**
	 * Resets a freshly shown panel: drops any leftover pending action, reloads items and rows, and
	 * jumps back to the start, with updateVisualScroll applying the jump at once instead of
	 * animating it.
	 */
	private void resetState() {
		pendingAction = null;
		titleLabel.setText(Messages.getMessage(1765));
		reloadItems();
		rebuildRows();
		scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
	}

	/**
	 * Outbound march: the description names the player's state and the target coordinates toX,
	 * toY.
	 */
	private void showArmyMarching() {
		ArmyData armyData = info.armyData;
		iconBar.setRegion(assets.marchIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(
				Messages.formatMessage(1577, StateNames.getStateName(GameSync.userState.partition), armyData.toX, armyData.toY));
		updateTimer();
	}

	/**
	 * Return trips share message 1578 and show no target coordinates.
	 */
	private void showArmyReturning() {
		iconBar.setRegion(assets.returnIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(Messages.getMessage(1578));
		updateTimer();
	}

	private void showSupplyToTarget() {
		ArmyData armyData = info.armyData;
		iconBar.setRegion(assets.marchIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(
				Messages.formatMessage(1579, StateNames.getStateName(GameSync.userState.partition), armyData.toX, armyData.toY));
		updateTimer();
	}

	private void showSupplyReturning() {
		iconBar.setRegion(assets.returnIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(Messages.getMessage(1578));
		updateTimer();
	}

	private void showHeroMarching() {
		ArmyData armyData = info.armyData;
		iconBar.setRegion(assets.heroMarchIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(
				Messages.formatMessage(1577, StateNames.getStateName(GameSync.userState.partition), armyData.toX, armyData.toY));
		updateTimer();
	}

	private void showHeroReturning() {
		iconBar.setRegion(assets.heroReturnIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(Messages.getMessage(1578));
		updateTimer();
	}

	private void showScouting() {
		ArmyData armyData = info.armyData;
		iconBar.setRegion(assets.scoutIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(
				Messages.formatMessage(1580, StateNames.getStateName(GameSync.userState.partition), armyData.toX, armyData.toY));
		updateTimer();
	}

	private void showScoutingReturn() {
		iconBar.setRegion(assets.scoutReturnIcon);
		iconBar.setCenter(191, rowY);

		descLabel.setText(Messages.getMessage(1578));
		updateTimer();
	}

	// sums the amounts of all stacks per item id
	private void reloadItems() {
		itemCounts.clear();
		ArrayList<ItemInfo> itemInfos = GameSync.itemState.getItems();
		for (int i = 0, n = itemInfos.size(); i < n; i++) {
			ItemInfo itemInfo = itemInfos.get(i);
			int id = itemInfo.id;
			// Two stacks of id 5 with amounts 3 and 4 leave 7 under key 5.
			if (itemCounts.containsKey(id)) {
				long value = itemCounts.get(id);
				itemCounts.put(id, value + itemInfos.get(i).amount);
			} else {
				itemCounts.put(id, itemInfos.get(i).amount);
			}
		}
	}

	/**
	 * Adds one pooled row for each misc item, in ItemRegistry.sortedMiscItemsB order, that the
	 * player owns or that is always visible, spaced 177 apart from x 25. The content is at least
	 * 670 wide: three rows end at 556 and use 670, while five end at 910 and scroll.
	 */
	private void rebuildRows() {
		clearRows();

		float currentX = 25;
		for (int i = 0, n = ItemRegistry.sortedMiscItemsB.size(); i < n; i++) {
			RelicInfo item = ItemRegistry.sortedMiscItemsB.get(i);
			int id = item.getCode();
			// Missing ids count as 0, so unowned items appear only when always visible.
			Long count = itemCounts.get(id, 0L);
			if (count > 0 || item.isAlwaysVisible()) {
				MemberDetailRow row = Pools.obtain(MemberDetailRow.class);
				row.bind(this, this.assets, item, count);
				contentGroup.addActor(row);
				row.setPosition(currentX, 6);
				currentX += 177;
			}
		}
		float width = currentX < 670 ? 670 : currentX;
		contentGroup.setBounds(0, 0, width, 225);
		scrollPane.invalidate();
	}

	/**
	 * Times are in milliseconds: with totalTime 60000 and 15000 elapsed, the label shows 45
	 * seconds and the bar 0.25. Once elapsed time exceeds totalTime the panel closes. Because act
	 * calls this every frame, the repeated close calls are absorbed by the pendingAction guard.
	 */
	private void updateTimer() {
		long duration = info.totalTime;
		long spentTime = GameSync.getSyncedTime() - info.beginTime;
		if (spentTime > duration) {
			close();
		} else {
			long remain = (duration - spentTime) / 1000;
			timerLabel.setText(TextFormatter.formatSeconds(remain));
			progressBar.setProgress(spentTime * 1f / duration);
		}
	}

	/**
	 * Frees pooled rows while the children array is still filled, then clears the group.
	 */
	private void clearRows() {
		Array<Actor> children = contentGroup.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof MemberDetailRow) {
				Pools.free(child);
			}
		}
		contentGroup.clear();
	}

	/**
	 * Runs the queued action at most once, then clears it so a later close can queue again.
	 */
	private void runPendingAction() {
		Runnable runnable = pendingAction;
		if (runnable != null) {
			runnable.run();
			pendingAction = null;
		}
	}

	private void createActions() {
		showAction8 = new NoOpTask3(this);
		hideAction8 = new OpenShopMarchSpeedRunnable(this);
	}

	public void show(WatchTowerInfo watchTowerInfo, boolean animation) {
		super.show3();
		// applyInfo runs before resetState; resetState clears pendingAction, so a reshown panel
		// can close again.
		applyInfo(watchTowerInfo);
		resetState();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Timer and progress bar follow synced time every frame, not only on show.
		updateTimer();
	}

	@Override
	public void onClosed() {
		// Runs the queued action before freeing the rows, then lets the base class finish.
		runPendingAction();
		clearRows();
		super.onClosed();
	}

	@Override
	public void onBackPressed() {
		close();
	}

	@Override
	public void close() {
		if (pendingAction == null) {
			// close uses closing mode (true, false) with showAction8; requestHide uses (false,
			// true) with hideAction8.
			pendingAction = showAction8;
			setClosingMode(true, false);
		}
	}

	public ArmyData getArmyData() {
		return info.armyData;
	}

	public void requestHide() {
		if (pendingAction == null) {
			pendingAction = hideAction8;
			setClosingMode(false, true);
		}
	}

	/**
	 * Recomputes item totals and rows without touching the march display or the scroll position.
	 */
	public void refreshData() {
		reloadItems();
		rebuildRows();
	}

	/**
	 * Stores the info and sets the icon, description and timer for its type; any other type leaves
	 * the previous icon and text in place.
	 */
	public void applyInfo(WatchTowerInfo watchTowerInfo) {
		this.info = watchTowerInfo;
		switch (info.watchTowerInfoType) {

		case armyMarching:
			showArmyMarching();
			break;

		case armyReturning:
			showArmyReturning();
			break;

		case givingSupply2Target:
			showSupplyToTarget();
			break;

		case givingSupplyReturning:
			showSupplyReturning();
			break;

		case scoutingTarget:
			showScouting();
			break;

		case scoutingTargetReturn:
			showScoutingReturn();
			break;

		case heroMarching:
			showHeroMarching();
			break;

		case heroReturning:
			showHeroReturning();
			break;

		default:
			break;
		}
	}

	@Override
	public void applyScreen(CastleAssets screen) {
		super.applyScreen(screen);

		innerPanel.setRegion(screen.windowEmblem);
		// The emblem is scaled by 1.2 about its center rather than its corner.
		innerPanel.centerOrigin();
		innerPanel.setScale(1.2f);
		innerPanel.setPosition(96, 45);

		titleLabel.setStyle(new Label.LabelStyle(screen.mainFont, Color.WHITE));
		titleLabel.setFontScale(1);
		titleLabel.setAlignment(Align.center);
		titleLabel.setBounds(300, 420, 200, 60);

		listPanel.setEnabledRegion(screen.cornerButtonRegion);
		listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

		banner.setPatch(screen.bannerPatch);
		Rectangle panelBounds = ProductionPanel.panelBounds;
		// The banner reuses the rectangle that ProductionPanel exposes.
		banner.setBounds(panelBounds.x, panelBounds.y, panelBounds.width, panelBounds.height);

		progressBar.setRegions(screen.progressBackground, screen.progressFill);
		progressBar.setCenter(400, rowY);

		timerLabel.setStyle(new Label.LabelStyle(screen.mainFont, Color.WHITE));
		timerLabel.setFontScale(.6f);
		timerLabel.setAlignment(Align.center);
		timerLabel.setBounds(300, rowY - 5, 200, 20);

		descLabel.setStyle(new Label.LabelStyle(screen.mainFont, GameConfig.COLOR_PARCHMENT));
		descLabel.setFontScale(.6f);
		descLabel.setAlignment(Align.center);
		descLabel.setBounds(300, rowY + 25, 200, 20);

		// Zeroed insets stop the scroll pane from padding the item row.
		NinePatchDrawable background = new NinePatchDrawable(screen.listBackgroundPatch);
		background.setLeftWidth(0);
		background.setRightWidth(0);
		background.setTopHeight(0);
		background.setBottomHeight(0);
		scrollPane.getStyle().background = background;
		footer.setPatch(screen.listFramePatch);
		// The footer frame covers the scroll pane with identical bounds and draws above it.
		footer.setBounds(65, 70, 670, 225);
	}
}
