/*
 * Shows research status in a window: a top banner, three building category panels, and either a
 * title line or a detail row with the current research's icon, status text, progress bar and one
 * of two buttons. setData picks the detail row while ResearchTimer is active and registers the
 * panel as its listener; the three state callbacks and onPause switch back to the title and
 * unregister. Closing queues an action in pendingAction, which onHidden runs once.
 */
package app.ui.window;

import app.building.events.ResearchTimer;
import app.building.events.TimerListener;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.guild.ui.TowerCategoryPanel;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.data.BuildingCategory;
import game.data.BuildingTable;
import game.ui.building.AcademyPanel;

public class StrategyPanel extends BaseWindow implements TimerListener {
	/**
	 * The y of the detail row: the icon and progress bar are centred on it, the status label sits
	 * 25 above, the progress label 5 below and both buttons 23 below.
	 */
	public static final float ROW_OFFSET = Dimens.contentRowY;

	// The window's background is its inner panel, which takes the taps inside it (BaseWindow's backButton is its close button).
	private FadingImage backButton = innerPanel;
	private TouchButton headerWidget;
	private TextLabel statusLabel;
	private FadeSprite progressBar;
	private TextLabel progressLabel;

	private FadePatchActor topBanner = new FadePatchActor();
	private FadePatchActor mainPanel;
	private TowerCategoryPanel militaryButton;
	private TowerCategoryPanel trapsButton;
	private TowerCategoryPanel economicButton;
	private FadePatchActor bottomBanner;
	private TextLabel titleLabel;

	private ScalableGroup contentGroup;
	private PulsingImage resourceRow;
	LabelButton normalButton;
	LabelButton activeButton;

	AcademyPanel currentData;
	/**
	 * The action to run once on hide; null means none is queued, and while it is set requestClose
	 * ignores further requests until onHidden runs and clears it or setData resets it.
	 */
	Runnable pendingAction;

	private Runnable openAction;
	Runnable refreshAction;
	Runnable militaryAction;
	Runnable trapsAction;
	Runnable economicAction;

	public StrategyPanel() {
		root.addActor(topBanner);
		mainPanel = new FadePatchActor();
		root.addActor(mainPanel);
		militaryButton = new TowerCategoryPanel(BuildingCategory.military);
		root.addActor(militaryButton);
		trapsButton = new TowerCategoryPanel(BuildingCategory.traps);
		root.addActor(trapsButton);
		economicButton = new TowerCategoryPanel(BuildingCategory.economic);
		root.addActor(economicButton);
		bottomBanner = new FadePatchActor();
		root.addActor(bottomBanner);
		createWidgets();
		titleLabel = new TextLabel();
		root.addActor(titleLabel);
		// Needs the widgets from createWidgets above; called earlier, headerWidget and both
		// buttons would still be null here.
		bindListeners();
		initActions();
	}

	/**
	 * Swaps the detail row for the title; re-adding titleLabel when it is already a child just
	 * moves it to the end, since scene2d's addActor first detaches an actor from its parent.
	 */
	private void showTitle() {
		root.removeActor(contentGroup);
		root.addActor(titleLabel);
	}

	private void initActions() {
		openAction = new EmptyTask3(this);
		refreshAction = new AcademySkillTreeOpener(this);
		militaryAction = new OpenAcademySkillTreeTask(this);
		trapsAction = new OpenAcademyRunnable(this);
		economicAction = new ShowAcademyResearchSpeedUpRunnable(this);
	}

	/**
	 * Rebuilds the detail row from ResearchTimer's current state each time, so it also serves to
	 * refresh the row on resume.
	 */
	private void showDetails() {
		root.addActor(contentGroup);
		root.removeActor(titleLabel);
		statusLabel.setText(ResearchTimer.getInstance().getStatusText());
		// The icon is found in two steps: the research id gives a level record, and that record's
		// code, not the research id, is what getIcon takes.
		int levelId = BuildingTable.getLevelById(ResearchTimer.getInstance().getResearchId()).getCode();
		resourceRow.setRegion(BuildingTable.getIcon(levelId, assets));
		resourceRow.setCenter(191.0F, ROW_OFFSET);
		// The two buttons share one position, and exactly one of them is visible, chosen by the
		// help state.
		if (ResearchTimer.getInstance().canResearch()) {
			normalButton.setVisible(false);
			activeButton.setVisible(true);
		} else {
			normalButton.setVisible(true);
			activeButton.setVisible(false);
		}
	}

	/**
	 * All three state callbacks do the same: back to the title and stop listening, so later timer
	 * updates skip this panel until setData registers it again.
	 */
	@Override
	public void onComplete2() {
		showTitle();
		ResearchTimer.getInstance().removeListener(this);
	}

	@Override
	public void onBoostChanged() {
		showTitle();
		ResearchTimer.getInstance().removeListener(this);
	}

	@Override
	public void onRefresh() {
		showTitle();
		ResearchTimer.getInstance().removeListener(this);
	}

	@Override
	public void close() {
		requestClose();
	}

	@Override
	public void requestClose() {
		// A second close while an action is queued is ignored, so the first queued action is the
		// one that runs.
		if (pendingAction != null) {
			return;
		}
		pendingAction = openAction;
		setClosingMode(true, false);
	}

	/**
	 * Runs the queued action at most once and then clears it; if the action throws, the field is
	 * not cleared and the action stays queued.
	 */
	public void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	public void bindListeners() {
		militaryButton.addClickListener(new ClickPlaySoundListener(this));
		trapsButton.addClickListener(new MenuTabClickListener(this));
		economicButton.addClickListener(new MenuTabClickListener2(this));
		headerWidget.setClickListener(new ResearchCancelClickListener(this));
		normalButton.setClickListener(new ToggleListener(this));
		activeButton.setClickListener(new ToggleClickListener6(this));
	}

	public void createWidgets() {
		contentGroup = new ScalableGroup();
		root.addActor(contentGroup);
		resourceRow = new PulsingImage();
		contentGroup.addActor(resourceRow);
		headerWidget = new TouchButton();
		contentGroup.addActor(headerWidget);
		statusLabel = new TextLabel();
		contentGroup.addActor(statusLabel);
		progressBar = new FadeSprite();
		contentGroup.addActor(progressBar);
		progressLabel = new TextLabel();
		contentGroup.addActor(progressLabel);
		normalButton = new LabelButton();
		contentGroup.addActor(normalButton);
		activeButton = new LabelButton();
		contentGroup.addActor(activeButton);
	}

	public void reload() {
		showData(currentData, false);
	}

	/**
	 * The queued action runs before the listener is removed and before BaseWindow's own onHidden.
	 */
	@Override
	public void onHidden() {
		runPendingAction();
		ResearchTimer.getInstance().removeListener(this);
		super.onHidden();
	}

	@Override
	public void onPause() {
		showTitle();
		ResearchTimer.getInstance().removeListener(this);
	}

	@Override
	public void onResume() {
		showDetails();
	}

	/**
	 * Lays out every actor; it styles widgets built by the constructor, and its coordinates assume
	 * a width of 800, as the close button's x shows.
	 */
	@Override
	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);
		backButton.setRegion(assets.backButtonSkin);
		backButton.setPosition(96.0F, 45.0F);
		backButton.centerOrigin();
		backButton.setScale(1.2F);
		headerLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
		headerLabel.setFontScale(1.0F);
		headerLabel.setAlignment(1);
		headerLabel.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
		closeButton.setEnabledRegion(assets.leaderButtonSkin);
		// Right-aligned with a margin of 10: a 60-wide button lands at x = 800 - 60 - 10 = 730.
		closeButton.setPosition(800.0F - closeButton.getWidth() - 10.0F, 425.0F);
		topBanner.setPatch(assets.topBannerPatch);
		topBanner.setBounds(Dimens.topBannerBounds.x, Dimens.topBannerBounds.y, Dimens.topBannerBounds.width, Dimens.topBannerBounds.height);
		mainPanel.setPatch(assets.mainPanelPatch);
		mainPanel.setBounds(65.0F, 70.0F, 670.0F, 225.0F);
		bottomBanner.setPatch(assets.bottomBannerPatch);
		// Copies mainPanel's bounds, so mainPanel.setBounds must come first; both end up at 65,
		// 70, sized 670 by 225.
		bottomBanner.setBounds(mainPanel.getX(), mainPanel.getY(), mainPanel.getWidth(), mainPanel.getHeight());
		militaryButton.applyTheme(assets);
		// The three panels are centred at x 185, 400 and 615, 215 apart, and sit 8 above
		// mainPanel's bottom, at y 78.
		militaryButton.setPosition(185.0F - (militaryButton.getWidth() / 2.0F), mainPanel.getY() + 8.0F);
		trapsButton.applyTheme(assets);
		trapsButton.setPosition(400.0F - (trapsButton.getWidth() / 2.0F), mainPanel.getY() + 8.0F);
		economicButton.applyTheme(assets);
		economicButton.setPosition(615.0F - (economicButton.getWidth() / 2.0F), mainPanel.getY() + 8.0F);
		headerWidget.setEnabledRegion(assets.closeTile);
		headerWidget.setPosition(70.0F, 384.0F);
		statusLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_PARCHMENT));
		statusLabel.setFontScale(0.6F);
		statusLabel.setAlignment(1);
		statusLabel.setBounds(300.0F, ROW_OFFSET + 25.0F, 200.0F, 20.0F);
		progressBar.setRegions(assets.progressBaseRegion, assets.progressOverlayRegion);
		progressBar.setCenter(400.0F, ROW_OFFSET);
		progressLabel.setStyle(new Label.LabelStyle(assets.smallFont, Color.WHITE));
		progressLabel.setFontScale(0.6F);
		progressLabel.setAlignment(1);
		progressLabel.setBounds(300.0F, ROW_OFFSET - 5.0F, 200.0F, 20.0F);
		normalButton.setupWithStates(assets.labelFont, assets.normalUpRegion, assets.sharedDownRegion);
		normalButton.setLabelScale(0.8F);
		normalButton.setBaseScale(0.7F);
		normalButton.setLabelPosition(0.0F, 5.0F);
		normalButton.setPosition(550.0F, ROW_OFFSET - 23.0F);
		activeButton.setupWithStates(assets.labelFont, assets.activeUpRegion, assets.sharedDownRegion);
		activeButton.setLabelScale(0.8F);
		activeButton.setBaseScale(0.8F);
		activeButton.setLabelPosition(0.0F, 5.0F);
		activeButton.setPosition(550.0F, ROW_OFFSET - 23.0F);
		titleLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_PARCHMENT));
		titleLabel.setFontScale(0.7F);
		titleLabel.setAlignment(1);
		// Takes topBanner's bounds, so it must follow topBanner.setBounds; the text is raised 4
		// inside the banner.
		titleLabel.setBounds(topBanner.getX(), topBanner.getY() + 4.0F, topBanner.getWidth(), topBanner.getHeight());
	}

	/**
	 * Clearing pendingAction drops any close queued before reopening, so it is not run on the next
	 * hide.
	 */
	private void setData(AcademyPanel data) {
		currentData = data;
		pendingAction = null;
		headerLabel.setText(Messages.getMessage(150));
		titleLabel.setText(Messages.getMessage(151));
		normalButton.setLabelText(Messages.getMessage(1572));
		activeButton.setLabelText(Messages.getMessage(49));
		// Registers as a listener only when the timer is active; while the title shows, no timer
		// updates arrive.
		if (ResearchTimer.getInstance().isActive()) {
			showDetails();
			ResearchTimer.getInstance().addListener(this);
		} else {
			showTitle();
		}

		militaryButton.refreshLabels();
		trapsButton.refreshLabels();
		economicButton.refreshLabels();
	}

	public void showData(AcademyPanel data, boolean animated) {
		super.show();
		setData(data);
	}

	@Override
	public void onProgress(long current, long total) {
		// A ratio from float division: current 30000 of total 120000 gives 0.25; a total of 0
		// gives NaN or infinity, not an exception.
		progressBar.setProgress(current * 1.00F / total);
		// Both values are divided by 1000 with truncation before formatting, so 120999 becomes
		// 120.
		progressLabel.setText(TextFormatter.formatDifference(total / 1000L, current / 1000L));
	}
}
