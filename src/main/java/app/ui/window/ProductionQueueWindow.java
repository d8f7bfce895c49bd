package app.ui.window;

import app.building.events.BuildingController;
import app.building.events.BuildingListener;
import app.building.events.CraftController;
import app.building.events.HealingTimer;
import app.building.events.ResearchTimer;
import app.building.events.TimerManager.EventType;
import app.building.events.TrainingManager;
import app.building.events.TrainingTimer;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.guild.ui.ProgressPanel;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

/**
 * Production queue window.
 *
 * <p>Lists the active construction, soldier and trap training, research,
 * healing and crafting queues, one entry per active queue.</p>
 */
public class ProductionQueueWindow extends BaseWindow implements BuildingListener {

	/**
	 * Doubles as the closing guard: while it is non-null, close() and onBuildSelected() do
	 * nothing, so only one close starts per opening.
	 */
	private Runnable pendingAction;           // Action to run when the window has closed
	private Runnable refreshTask;             // Action used for a plain close
	private Runnable queueRefreshTask;        // Action used when closing after an entry was selected
	/**
	 * Read in act(), so any number of markDirty() calls within one frame cause a single rebuild.
	 */
	private boolean needsRebuild;             // Set to true whenever the queue must be redrawn
	EventType pendingBuildType;      // Queue type of the selected entry

	private TextLabel subtitleLabel = new TextLabel();
	private ScalableGroup queueList;                // UI container of ProgressPanel entries
	private ScrollPane queueScroll;         // Scrollable wrapper for queue list
	private FadePatchActor backgroundPanel;          // Patch decoration
	private TextLabel emptyLabel;             // Shown when the queue is empty

	public ProductionQueueWindow() {
		content.addActor(this.subtitleLabel);
		this.queueList = new ScalableGroup();
		this.queueScroll = new ScrollPane(this.queueList);
		this.queueScroll.setBounds(65.0F, 70.0F, 670.0F, 320.0F);
		content.addActor(this.queueScroll);
		this.backgroundPanel = new FadePatchActor();
		// Added after the scroll pane, so scene2d draws this overlay above the list; the empty
		// label, added last, is drawn on top of both.
		content.addActor(this.backgroundPanel);
		this.emptyLabel = new TextLabel();
		content.addActor(this.emptyLabel);

		this.createActions();
	}

	/**
	 * Refresh localized labels and reset pending actions.
	 *
	 * <p>Called when the window opens.</p>
	 */
	private void refreshLabels() {
		// Clearing the guard lets a reopened window be closed again; the rebuild itself runs on
		// the next act().
		this.pendingAction = null;
		this.needsRebuild = true;
		this.titleBar.setText(Messages.getMessage(1500));
		this.subtitleLabel.setText(Messages.getMessage(1501));
		this.emptyLabel.setText(Messages.getMessage(1502));
		this.subscribeManagers();
	}

	/**
	 * Unregister all manager observers so no callbacks will target this dialog.
	 *
	 * <p>Invoked when the window closes.</p>
	 */
	private void disposeManagers() {
		// Pairs with subscribeManagers(); every manager registered there is cleared here.
		BuildingController.getInstance().clearObserver();
		TrainingTimer.getInstance().clearObserver();
		TrainingManager.getInstance().clearListener();
		HealingTimer.getInstance().clearObserver();
		ResearchTimer.getInstance().clearObserver();
		CraftController.getInstance().clearObserver();
	}

	/**
	 * Add a building list entry if a building is being constructed, deconstructed or upgraded.
	 */
	private void addConstructingEntry() {
		if (GameSync.buildingState.hasEventBuilding()) {
			// Pooled panels can be reused, so every field is set again after each obtain.
			ProgressPanel progressPanel = Pools.obtain(ProgressPanel.class);
			progressPanel.setContext(this);
			progressPanel.applyResources(this.assets);
			progressPanel.setTask(EventType.build);
			progressPanel.setIcon(this.assets.buildIcon);
			switch (BuildingController.getInstance().getEventType()) {
				case constructing:
					progressPanel.setTitle(BuildingController.getInstance().getDescription());
					break;
				case deconstructing:
					progressPanel.setTitle(BuildingController.getInstance().getDescription());
					break;
				// A normal state still adds an entry, with an empty title.
				case normal:
					progressPanel.setTitle("");
					break;
				case upgrading:
					progressPanel.setTitle(BuildingController.getInstance().getDescription());
					break;
				default:
					break;
			}

			this.queueList.addActor(progressPanel);
		}

	}

	/**
	 * Add a crafting queue entry if crafting is active.
	 */
	private void addCraftingEntry() {
		if (GameSync.itemState.isCrafting()) {
			ProgressPanel progressPanel = Pools.obtain(ProgressPanel.class);
			progressPanel.setContext(this);
			progressPanel.applyResources(this.assets);
			progressPanel.setTask(EventType.craft);
			progressPanel.setIcon(this.assets.craftIcon);
			progressPanel.setTitle(CraftController.getInstance().getDescription());
			this.queueList.addActor(progressPanel);
		}

	}

	/**
	 * Add a healing queue entry if healing is active.
	 */
	private void addHealingEntry() {
		if (GameSync.militaryState.isArmyHealing()) {
			ProgressPanel progressPanel = Pools.obtain(ProgressPanel.class);
			progressPanel.setContext(this);
			progressPanel.applyResources(this.assets);
			progressPanel.setTask(EventType.heal);
			progressPanel.setIcon(this.assets.healIcon);
			progressPanel.setTitle(HealingTimer.getInstance().getTroopSummary());
			this.queueList.addActor(progressPanel);
		}

	}

	/**
	 * Add a research queue entry representing the active research task.
	 */
	private void addResearchEntry() {
		if (GameSync.researchState.isResearchActive()) {
			ProgressPanel progressPanel = Pools.obtain(ProgressPanel.class);
			progressPanel.setContext(this);
			progressPanel.applyResources(this.assets);
			progressPanel.setTask(EventType.research);
			progressPanel.setIcon(this.assets.researchIcon);
			progressPanel.setTitle(ResearchTimer.getInstance().getStatusText());
			this.queueList.addActor(progressPanel);
		}

	}

	/**
	 * Clear the queue and add all active queue entries in order.
	 */
	private void rebuildQueue() {
		// The call order below is the top-to-bottom order of the entries.
		this.clearQueue();
		this.addConstructingEntry();
		this.addTrainSoldierEntry();
		this.addTrainTrapEntry();
		this.addResearchEntry();
		this.addHealingEntry();
		this.addCraftingEntry();
		this.layoutQueue();
	}

	/**
	 * Add a "train soldier" entry when soldier training is active.
	 */
	private void addTrainSoldierEntry() {
		if (GameSync.militaryState.isArmyTraining()) {
			ProgressPanel progressPanel = Pools.obtain(ProgressPanel.class);
			progressPanel.setContext(this);
			progressPanel.applyResources(this.assets);
			progressPanel.setTask(EventType.train_soldier);
			progressPanel.setIcon(this.assets.trainSoldierIcon);
			progressPanel.setTitle(TrainingTimer.getInstance().getDescriptionText());
			this.queueList.addActor(progressPanel);
		}

	}

	/**
	 * Add a trap training entry if trap training is active.
	 */
	private void addTrainTrapEntry() {
		if (GameSync.militaryState.isTrapTraining()) {
			ProgressPanel progressPanel = Pools.obtain(ProgressPanel.class);
			progressPanel.setContext(this);
			progressPanel.applyResources(this.assets);
			progressPanel.setTask(EventType.train_trap);
			progressPanel.setIcon(this.assets.trainTrapIcon);
			progressPanel.setTitle(TrainingManager.getInstance().getDescription2());
			this.queueList.addActor(progressPanel);
		}

	}

	/**
	 * Stack the queue children from the top, update the scroll bounds and
	 * scroll back to the start.
	 */
	private void layoutQueue() {
		Array<Actor> children = this.queueList.getChildren();
		if (children.size > 0) {
			this.emptyLabel.setVisible(false);
			// Starting at -6 leaves a 6 px gap above the first entry.
			float y = -6.0F;
			int i = 0;

			for (int j = children.size; i < j; ++i) {
				Actor actor = children.get(i);
				if (i != 0) {
					y -= 0.0F;
				}

				float height = actor.getHeight();
				y -= height;
				// Centres each entry within the 670-wide scroll pane.
				actor.setPosition((670.0F - actor.getWidth()) / 2.0F, y);
			}

			// Example: two entries 100 high give y = -206 and diff = 206. With the zero patch
			// padding, topHeight = 320 and maxDiff = 321, so diff becomes 321. The entries move up
			// to y 215 and 115, and the list is 321 high at y -1.
			float startOffset = 0.0F;
			float diff = startOffset - y;
			float bottomHeight = this.queueScroll.getStyle().background.getBottomHeight();
			float topHeight = 320.0F - this.queueScroll.getStyle().background.getTopHeight();
			float maxDiff = topHeight - bottomHeight + 1.0F;
			// Content is never shorter than maxDiff, which is one pixel taller than the viewport
			// when the padding is zero.
			if (diff < maxDiff) {
				diff = maxDiff;
			}

			i = 0;

			for (int j = children.size; i < j; ++i) {
				children.get(i).moveBy(0.0F, diff);
			}

			// The list's bottom is placed at the viewport top minus the content height.
			this.queueList.setBounds(0.0F, topHeight - diff, 670.0F, diff);
			this.queueScroll.invalidate();
			this.queueScroll.setScrollX(0.0F); this.queueScroll.setScrollY(0.0F); this.queueScroll.updateVisualScroll();
		} else {
			this.emptyLabel.setVisible(true);
		}

	}

	/**
	 * Register this window as a listener for all relevant timers and controllers.
	 */
	private void subscribeManagers() {
		BuildingController.getInstance().setObserver(this);
		TrainingTimer.getInstance().setObserver(this);
		TrainingManager.getInstance().setListener(this);
		HealingTimer.getInstance().setObserver(this);
		ResearchTimer.getInstance().setObserver(this);
		CraftController.getInstance().setObserver(this);
	}

	/**
	 * Execute and clear any pending action set when the window started closing.
	 */
	private void runPendingAction() {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}

	}

	/**
	 * Remove and free all queued ProgressPanel entries.
	 */
	private void clearQueue() {
		// Panels go back to the pool before clear() drops them from the list; other children are
		// only removed.
		Array<Actor> actors = this.queueList.getChildren();
		int i = 0;

		for (int j = actors.size; i < j; ++i) {
			Actor child = actors.get(i);
			if (child instanceof ProgressPanel) {
				Pools.free(child);
			}
		}

		this.queueList.clear();
	}

	/**
	 * Create runnables used as deferred tasks when the window finishes closing.
	 */
	private void createActions() {
		this.refreshTask = new NoOpRunnable2(this);
		this.queueRefreshTask = new SpeedUpProgressRunnable(this);
	}

	// Per-frame logic: rebuild the queue if data has become dirty
	public void act(float delta) {
		super.act(delta);
		if (this.needsRebuild) {
			this.rebuildQueue();
			this.needsRebuild = false;
		}

	}

	public void open(boolean animate) {
		super.show3();
		this.refreshLabels();
	}

	public void onClosed() {
		// The pending action runs before the observers are cleared and the panels are freed.
		this.runPendingAction();
		this.disposeManagers();
		this.clearQueue();
		super.onClosed();
	}

	// Managers call this to indicate the queue needs to be rebuilt next frame
	public void onChanged() {
		this.needsRebuild = true;
	}

	public void requestClose() {
		this.close();
	}

	// Start closing the window with the plain close action pending
	protected void close() {
		// Ignored while a close is already pending.
		if (this.pendingAction == null) {
			this.pendingAction = this.refreshTask;
			this.setClosingMode(true, false);
		}

	}

	public void hide() {
		this.close();
	}

	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);
		this.innerPanel.setRegion(assets.windowBackground);
		this.innerPanel.setPosition(96.0F, 45.0F);
		this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		this.titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
		this.titleBar.setFontScale(1.0F);
		// Alignment 1 is Align.center.
		this.titleBar.setAlignment(1);
		this.listPanel.setEnabledRegion(assets.listPanelImage);
		Actor panel = this.listPanel;
		// Places the right edge 10 px left of x = 800.
		panel.setPosition(800.0F - panel.getWidth() - 10.0F, 425.0F);
		this.subtitleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
		this.subtitleLabel.setAlignment(1);
		this.subtitleLabel.setFontScale(0.7F);
		this.subtitleLabel.setBounds(200.0F, 400.0F, 400.0F, 20.0F);
		ScrollPane.ScrollPaneStyle style = this.queueScroll.getStyle();
		NinePatchDrawable patchDrawable = new NinePatchDrawable(assets.scrollBackgroundPatch);
		// With zero paddings, layoutQueue() reads top and bottom heights of 0.
		patchDrawable.setLeftWidth(0.0F);
		patchDrawable.setRightWidth(0.0F);
		patchDrawable.setTopHeight(0.0F);
		patchDrawable.setBottomHeight(0.0F);
		style.background = patchDrawable;
		this.backgroundPanel.setPatch(assets.scrollOverlayPatch);
		this.backgroundPanel.setBounds(65.0F, 70.0F, 670.0F, 320.0F);
		this.emptyLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
		this.emptyLabel.setFontScale(0.7F);
		this.emptyLabel.setAlignment(1);
		this.emptyLabel.setBounds(75.0F, 70.0F, 650.0F, 320.0F);
	}

	// Remember the selected queue type and start closing with the selection
	// action pending
	public void onBuildSelected(EventType type) {
		// Same guard as close(): the first selection wins until the window opens again.
		if (this.pendingAction == null) {
			this.pendingBuildType = type;
			this.pendingAction = this.queueRefreshTask;
			this.setClosingMode(false, true);
		}

	}
}
