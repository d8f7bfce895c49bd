/*
 * Shows the player's current craft: while one is running, a panel with the output's icon, a
 * progress bar and a time label, otherwise an idle text. Each opening goes through open, which
 * refreshes texts, picks the view from the item state and, while crafting, registers the window
 * with CraftController so onProgress updates the bar. Completion, boost change, refresh, pause and
 * closing each switch to idle and unregister. Three tab boxes and the action button are wired to
 * task and listener objects, and requestClose queues openAction for onClosed. The hit-area methods
 * publish tab rectangles into SceneStage.
 */
package app.ui.window;

import app.building.events.CraftController;
import app.building.events.TimerListener;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.config.table.Weapon;
import app.guild.ui.TitleBox;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.StageRegistry;
import app.level.WeaponStats;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.CraftEvent;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;

public class CraftWindow2 extends BaseWindow implements TimerListener {
	/**
	 * Vertical line shared by the icon, the progress bar, both labels and the action button.
	 */
	public static final float baseY = Dimens.centerY;
	private FadePatchActor backdrop = new FadePatchActor();
	private FadePatchActor frame;

	private FadePatchActor iconFrame;
	private TitleBox leftButton;
	private TitleBox centerButton;
	private TitleBox rightButton;
	private ScalableGroup craftPanel;
	private PulsingImage recipeIcon;
	private TouchButton craftButton;
	private TextLabel detailLabel;
	private FadeSprite progressBar;
	private TextLabel timeLabel;
	private LabelButton actionButton;

	/**
	 * Queued by requestClose; run and cleared by runPending when the window closes.
	 */
	Runnable pendingAction;
	Runnable openAction;
	Runnable viewAction;
	Runnable stopAction;
	Runnable startAction;
	Runnable cancelAction;

	private TextLabel idleLabel;

	public CraftWindow2() {
		content.addActor(backdrop);
		leftButton = new TitleBox();
		content.addActor(leftButton);
		centerButton = new TitleBox();
		content.addActor(centerButton);
		rightButton = new TitleBox();
		content.addActor(rightButton);
		frame = new FadePatchActor();
		content.addActor(frame);
		iconFrame = new FadePatchActor();
		content.addActor(iconFrame);
		buildPanel();
		idleLabel = new TextLabel();
		content.addActor(idleLabel);

		wireListeners();
	}

	/**
	 * Clears any queued action so a later close can queue again. The listener is added only while
	 * a craft is running; otherwise only the idle view is shown.
	 */
	private void refreshTexts() {
		pendingAction = null;
		titleLabel.setText(Messages.getMessage(1363));
		idleLabel.setText(Messages.getMessage(1364));
		actionButton.setLabelText(Messages.getMessage(1572));

		if (GameSync.itemState.isCrafting()) {
			showProgress();
			CraftController.getInstance().addListener(this);
		} else {
			showIdle();
		}
		leftButton.setText(Messages.getMessage(1358));
		centerButton.setText(Messages.getMessage(2854));
		rightButton.setText(Messages.getMessage(1334));

	}

	private void buildPanel() {
		craftPanel = new ScalableGroup();
		content.addActor(craftPanel);

		recipeIcon = new PulsingImage();
		craftPanel.addActor(recipeIcon);

		craftButton = new TouchButton();
		craftPanel.addActor(craftButton);

		detailLabel = new TextLabel();
		craftPanel.addActor(detailLabel);

		progressBar = new FadeSprite();
		craftPanel.addActor(progressBar);

		timeLabel = new TextLabel();
		craftPanel.addActor(timeLabel);

		actionButton = new LabelButton();
		craftPanel.addActor(actionButton);
	}

	/**
	 * A gun recipe looks up the stage by recipeId, uses its getCost() as the weapon id and takes
	 * the icon from that weapon's getPrice2(); any other recipe shows the item named by the first
	 * tile of its forge recipe. Both center the icon at x 191.
	 */
	private void updateRecipe() {
		CraftEvent craftEvent = GameSync.itemState.getCraftEvent();
		if (craftEvent.isGunRecipe) {
			// craft weapon
			Weapon weaponDetail = WeaponStats.getWeaponById(StageRegistry
					.getStageByCode(GameSync.itemState.getCraftEvent().recipeId).getCost());
			recipeIcon.setRegion(WeaponStats.getIconRegion(
					weaponDetail.getPrice2(), screen));
			recipeIcon.setCenter(191, baseY);
		} else {
			// craft item
			int outputItem = ForgeRecipes
					.getRecipe(craftEvent.recipeId).getTiles().get(0);

			recipeIcon.setRegion(ItemRegistry.getItemIcon(
					ItemRegistry.getItem(outputItem), screen));
			recipeIcon.setCenter(191, baseY);
		}

	}

	private void showProgress() {
		// addActor moves the panel to the end of the content's children even when it is already
		// there, so it draws on top.
		content.addActor(craftPanel);
		content.removeActor(idleLabel);
		detailLabel.setText(CraftController.getInstance().getCraftText());
		updateRecipe();
	}

	private void showIdle() {
		// Removing the panel drops the icon, bar and labels in one step; the idle label takes its
		// place.
		content.removeActor(craftPanel);
		content.addActor(idleLabel);
	}

	private void runPending() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	private void wireListeners() {
		// The runnables are built once here and reused on every opening.
		openAction = new EmptyRunnable2(this);
		listPanel.setClickListener(new SwitchTabClickListener(this));
		viewAction = new ShowForgeDetailTask(this);
		leftButton.addListener(new CraftRecipeClickListener(this));
		stopAction = new OpenForgeWindowTask(this);
		centerButton.addListener(new CraftGunClickListener(this));
		startAction = new CombineWindowOpener(this);
		rightButton.addListener(new OpenRecipeListener(this));
		cancelAction = new SpeedUpTask(this);
		actionButton.addListener(new WindowFieldSwapClickListener(this));

		craftButton.addListener(new ConfirmWindowListener(this));
	}

	private void layoutWidgets() {
		craftButton.setEnabledRegion(screen.craftButtonImage);
		craftButton.setPosition(70, 384);

		detailLabel.setStyle(new Label.LabelStyle(screen.primaryFont,
				GameConfig.COLOR_PARCHMENT));
		detailLabel.setFontScale(0.6f);
		detailLabel.setAlignment(Align.center);
		detailLabel.setBounds(300, baseY + 25, 200, 20);

		FadeSprite fadeActor = progressBar;
		CastleAssets screenData = screen;
		fadeActor.setRegions(screenData.progressBackground, screenData.progressFill);
		progressBar.setCenter(400, baseY);

		timeLabel.setStyle(new Label.LabelStyle(screen.secondaryFont, Color.WHITE));
		timeLabel.setFontScale(0.6f);
		timeLabel.setAlignment(Align.center);
		timeLabel.setBounds(300, baseY - 5, 200, 20);

		actionButton.setupWithStates(screen.primaryFont, screen.actionButtonUp, screen.actionButtonDown);
		actionButton.setBaseScale(0.8f);
		actionButton.setLabelScale(0.7f);
		actionButton.setLabelPosition(0, 5);
		actionButton.setPosition(550, baseY - 23);
	}

	@Override
	public void onProgress(long total, long timeToCompletion) {
		// Progress is total over timeToCompletion in float arithmetic, so 30000 over 60000 gives
		// 0.5, and a zero divisor gives an infinite or NaN value rather than an exception. Both
		// times reach the label divided by 1000 with integer truncation, so 59999 becomes 59.
		progressBar.setProgress((float) total * 1.0f / timeToCompletion);
		timeLabel.setText(TextFormatter.formatDifference(timeToCompletion / 1000,
				total / 1000));

	}

	/**
	 * Each of these timer callbacks ends the progress view the same way, so no further onProgress
	 * reaches a window that is no longer showing it.
	 */
	@Override
	public void onComplete2() {
		showIdle();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onBoostChanged() {
		showIdle();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onRefresh() {
		showIdle();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onHold() {
		super.onHold();
		GameStage stage = (GameStage) getStage();
		// getStage is null while the window is not on a stage; the tutorial check is then skipped.
		if (stage != null) {
			stage.checkCraftTutorial();
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onBackPressed() {
		requestClose();
	}

	// Queues the open action to run once the window has been hidden.
	@Override
	protected void requestClose() {
		if (pendingAction == null) {
			pendingAction = openAction;
			setClosingMode(true, false);
		}
	}

	/**
	 * The instant argument is not read; every opening runs the base show3 and then refreshTexts.
	 */
	@Override
	public void open(boolean instant) {
		super.show3();
		refreshTexts();
	}

	public void close() {
		open(false);
	}

	// The speed-up window's Back shows this window again: it rebuilds and listens as an open does.
	@Override
	public void show3() {
		open(true);
	}

	private Vector2 truckLeft = new Vector2();
	private Vector2 truckRight = new Vector2();

	/**
	 * Writes the left tab's stage-space rectangle into the shared SceneStage.step16Bounds.
	 */
	public void updateLeftHitArea() {
		// Reuses the two Vector2 fields for the bottom-left and top-right corners in stage
		// coordinates, and the size is their difference. A tab at stage (100, 50) sized 120 by 60
		// gives bounds (100, 50, 120, 60).
		leftButton.localToStageCoordinates(truckLeft.set(0f, 0f));
		leftButton.localToStageCoordinates(truckRight.set(
				leftButton.getWidth(), leftButton.getHeight()));

		Rectangle bounds = SceneStage.step16Bounds;
		bounds.set(truckLeft.x, truckLeft.y, truckRight.x - truckLeft.x,
				truckRight.y - truckLeft.y);
	}

	/**
	 * Same steps for the center tab, writing into SceneStage.step22Bounds.
	 */
	public void updateCenterHitArea() {
		centerButton.localToStageCoordinates(truckLeft.set(0f, 0f));
		centerButton.localToStageCoordinates(truckRight.set(
				leftButton.getWidth(), leftButton.getHeight()));

		Rectangle bounds = SceneStage.step22Bounds;
		bounds.set(truckLeft.x, truckLeft.y, truckRight.x - truckLeft.x,
				truckRight.y - truckLeft.y);
	}

	@Override
	public void onClosed() {
		// The queued action runs first, then the listener is removed so the closed window gets no
		// further timer callbacks.
		runPending();
		CraftController.getInstance().removeListener(this);
		super.onClosed();
	}

	@Override
	public void onPause() {
		showIdle();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void applyScreen(CastleAssets screen) {
		super.applyScreen(screen);
		innerPanel.setRegion(screen.windowBackground);
		innerPanel.centerOrigin();
		innerPanel.setScale(1.2f);
		innerPanel.setPosition(96, 45);

		titleLabel.setStyle(new Label.LabelStyle(screen.primaryFont, Color.WHITE));
		titleLabel.setFontScale(1.0f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setBounds(300, 420, 200, 60);

		listPanel.setEnabledRegion(screen.helpButtonImage);
		listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

		backdrop.setPatch(screen.panelBackground);
		backdrop.setBounds(65, 70, 670, 225);
		frame.setPatch(screen.panelFrame);
		frame.setBounds(backdrop.getX(), backdrop.getY(), backdrop.getWidth(),
				backdrop.getHeight());

		leftButton.setup(screen.tabBackground, screen.leftTabIcon, screen.secondaryFont);
		// The tabs sit 215 apart around the middle of the design width and 8 above the backdrop's
		// bottom.
		leftButton.setPosition(
				GameConfig.designWidth / 2 - 215 - leftButton.getWidth() / 2,
				backdrop.getY() + 8);
		centerButton.setup(screen.tabBackground, screen.centerTabIcon, screen.secondaryFont);
		centerButton.setPosition(GameConfig.designWidth / 2
				- centerButton.getWidth() / 2, backdrop.getY() + 8);
		rightButton.setup(screen.tabBackground, screen.rightTabIcon, screen.secondaryFont);
		rightButton.setPosition(GameConfig.designWidth / 2 + 215
				- leftButton.getWidth() / 2, backdrop.getY() + 8);

		iconFrame.setPatch(screen.statusPanelPatch);
		iconFrame.setBounds(Dimens.panelBounds.x, Dimens.panelBounds.y,
				Dimens.panelBounds.width, Dimens.panelBounds.height);

		layoutWidgets();

		idleLabel.setStyle(new Label.LabelStyle(screen.primaryFont,
				GameConfig.COLOR_PARCHMENT));
		idleLabel.setFontScale(0.7f);
		idleLabel.setAlignment(Align.center);
		// The idle text fills the status panel area, raised by 4.
		idleLabel.setBounds(iconFrame.getX(), iconFrame.getY() + 4,
				iconFrame.getWidth(), iconFrame.getHeight());
	}
}
