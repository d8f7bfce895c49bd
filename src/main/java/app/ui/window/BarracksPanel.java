/*
 * Builds a window with two tabs of building cards laid side by side in a scroll pane that only
 * scrolls horizontally. show3 runs initContent, which creates the cards once, refreshes their
 * texts on each show and then selects the first tab. Switching tabs swaps which card group sits in
 * scrollContent, updates the count label and its colour, and scrolls back to the start. Each
 * rebuild lays out only the cards whose building type BuildingPlanner does not report as already
 * built, 173 units apart. onHold and the second tab also write tutorial rectangles into SceneStage
 * statics, measured in stage coordinates through the shared topLeft and bottomRight vectors.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city2.BuildingPlanner;
import app.guild.ui.BuildingPanel;
import app.guild.ui.CollapsibleBox;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

public class BarracksPanel extends BaseWindow {

	/**
	 * Container holding the card group of the selected tab.
	 */
	ScalableGroup scrollContent;

	/**
	 * Scrollview used to render the building cards of the selected tab.
	 */
	private ScrollPane scrollPane = new ScrollPane(scrollContent = new ScalableGroup());

	/**
	 * Nine-patch given the scroll pane's exact bounds (65, 70, 670, 290) in applyScreen; it is
	 * added to content after the pane, so it draws above it.
	 */
	private FadePatchActor headerWidget;

	/**
	 * Selecting this tab shows firstTroopGroup and the villa count; setupTabs gives it equal
	 * expanded and collapsed bounds, so selection changes its look but not its place.
	 */
	private CollapsibleBox firstTabButton;

	/**
	 * Selecting this tab shows secondTroopGroup and the resource count; during the farm tutorial
	 * step its hit box becomes SceneStage.step4Bounds.
	 */
	private CollapsibleBox secondTabButton;

	/**
	 * Count under the cards, tangerine while BuildingPlanner reports room for that kind of
	 * building and red otherwise.
	 */
	private TextLabel countLabel;

	/**
	 * Building cards of the first tab.
	 */
	private Array<BuildingPanel> firstTroopCards;

	/**
	 * Building cards of the second tab.
	 */
	private Array<BuildingPanel> secondTroopCards;

	/**
	 * Tab that is currently expanded; it is null until setupTabs first runs, and while it is null
	 * both show methods do nothing.
	 */
	private CollapsibleBox selectedTab;

	/**
	 * Group container for the {@link #firstTroopCards} actor list.
	 */
	private ScalableGroup firstTroopGroup;

	/**
	 * Group container for the {@link #secondTroopCards} actor list.
	 */
	private ScalableGroup secondTroopGroup;

	/**
	 * Scratch vector shared by markCard and onHold; localToStageCoordinates converts it in place,
	 * so each conversion overwrites the last corner stored here.
	 */
	Vector2 topLeft = new Vector2();

	/**
	 * Opposite corner to topLeft, set to (width, height) or the hit box's far corner before
	 * conversion.
	 */
	Vector2 bottomRight = new Vector2();

	/**
	 * Only creates and adds the actors; their regions and most bounds come from applyScreen, and
	 * the cards and tab texts from show3. setScrollingDisabled(false, true) turns off the y axis
	 * only.
	 */
	public BarracksPanel() {
		this.scrollPane.setScrollingDisabled(false, true);
		this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
		this.content.addActor(this.scrollPane);
		this.headerWidget = new FadePatchActor();
		this.content.addActor(this.headerWidget);
		this.firstTabButton = new CollapsibleBox();
		this.content.addActor(this.firstTabButton);
		this.secondTabButton = new CollapsibleBox();
		this.content.addActor(this.secondTabButton);
		this.countLabel = new TextLabel();
		this.content.addActor(this.countLabel);
		this.addTabListeners();
	}

	/**
	 * X position of the card in the given 1-based slot.
	 */
	private int cardX(int i) {
		// Slot pitch is the card width 148 plus a gap of 25, so slot 1 is at 25, slot 2 at 198 and
		// slot 3 at 371.
		return (i - 1) * (148 + 25) + 25;
	}

	/**
	 * Every card shares this y inside a group 290 high, so a 236-high card reaches 271.
	 */
	private int cardY() {
		return 35;
	}

	/**
	 * Refills firstTroopGroup from firstTroopCards, skipping each card whose building type
	 * isLimitedBuildingBuilt reports as built; kept cards take consecutive slots, so skipped ones
	 * leave no gap. createTroopCards must have run first, since this reads firstTroopCards.size.
	 */
	private void rebuildFirstTroopList() {
		if (this.firstTroopGroup == null) {
			this.firstTroopGroup = new ScalableGroup();
		}

		// The cards are reused actors, so clearing removes last time's set before the kept ones
		// are added back.
		this.firstTroopGroup.clear();
		int i = 0;
		int index = 1;
		for (; i < this.firstTroopCards.size; ++i) {
			BuildingPanel card = this.firstTroopCards.get(i);

			if (!(BuildingPlanner.isLimitedBuildingBuilt(
					card.getBuildingType()))) {
				card.setPosition(this.cardX(index++), this.cardY());
				card.resetPanel();
				this.firstTroopGroup.addActor(card);
			}

		}

		// Width is the last kept card's right edge plus one gap, and never below the pane's 670.
		// Four kept cards leave index at 5: cardX(4) = 544, plus 173 gives 717. With none kept,
		// cardX(0) = -148, plus 173 gives 25, so the width is 670.
		int overflow = Math.max(this.cardX(index - 1) + 148 + 25, 670);
		this.firstTroopGroup.setBounds(0.0F, 0.0F, (float) overflow, 290.0F);
	}

	/**
	 * Same layout as rebuildFirstTroopList, applied to secondTroopCards and secondTroopGroup.
	 */
	private void rebuildSecondTroopList() {
		if (this.secondTroopGroup == null) {
			this.secondTroopGroup = new ScalableGroup();
		}

		this.secondTroopGroup.clear();
		int i = 0;
		int index = 1;

		for (; i < this.secondTroopCards.size; ++i) {
			BuildingPanel card = this.secondTroopCards.get(i);
			if (!BuildingPlanner.isLimitedBuildingBuilt(
					card.getBuildingType())) {
				card.setPosition(this.cardX(index++), this.cardY());
				card.resetPanel();
				this.secondTroopGroup.addActor(card);
			}
		}

		int overflow = Math.max(this.cardX(index - 1) + 148 + 25, 670);
		this.secondTroopGroup.setBounds(0.0F, 0.0F, (float) overflow, 290.0F);
	}

	/**
	 * Does nothing if the first tab is already selected or no tab has been set up. Otherwise the
	 * label and the card filter both read BuildingPlanner at the moment of the switch.
	 */
	final void showFirstTab() {
		if (this.selectedTab != null && this.selectedTab != this.firstTabButton) {
			this.selectedTab.collapse();
			this.firstTabButton.expand();
			this.selectedTab = this.firstTabButton;
			this.countLabel.setText(Messages
					.formatMessage(193, BuildingPlanner
									.countVillaBuildings(),
							27));
			if (BuildingPlanner.hasVillaRoom()) {
				this.countLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
			} else {
				this.countLabel.getStyle().fontColor = Color.RED;
			}

			this.rebuildFirstTroopList();
			this.scrollContent.clear();
			this.scrollContent.addActor(this.firstTroopGroup);
			// The scroll content takes the group's size so the pane knows how far it can scroll.
			this.scrollContent.setSize(this.firstTroopGroup.getWidth(), this.firstTroopGroup.getHeight());
			// Back to the left end, because the new list may be narrower than the old scroll
			// offset.
			this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F);
			this.scrollPane.layout();
		}
	}

	/**
	 * Mirror of showFirstTab for the second tab, plus the farm tutorial hand-off at the end.
	 */
	final void showSecondTab() {
		if (this.selectedTab != null && this.selectedTab != this.secondTabButton) {
			this.selectedTab.collapse();
			this.secondTabButton.expand();
			this.selectedTab = this.secondTabButton;
			this.countLabel.setText(Messages
					.formatMessage(
							194, BuildingPlanner.countResourceBuildings(),
							25));
			if (BuildingPlanner.hasResourceRoom()) {
				this.countLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
			} else {
				this.countLabel.getStyle().fontColor = Color.RED;
			}

			this.rebuildSecondTroopList();
			this.scrollContent.clear();
			this.scrollContent.addActor(this.secondTroopGroup);
			this.scrollContent.setSize(this.secondTroopGroup.getWidth(),
					this.secondTroopGroup.getHeight());
			this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F);
			this.scrollPane.layout();
			// At the farm step the tab leads on to the first card, the Farm, as onHold does to the barracks card.
			if (GameStage.isTutorialPending(TutorialStep.construct_farm)) {
				// Needs at least one kept card in secondTroopGroup, and runs after layout so the
				// card's stage position is current.
				markCard((BuildingPanel) this.secondTroopGroup.getChildren().get(0), SceneStage.step5Bounds, SceneStage.step5TouchBounds);
				((GameStage) this.getStage()).getTransition().openInventory();
			}
		}
	}

	/**
	 * Creates each card list once, in the order of BuildingPlanner's type array, and reuses it on
	 * later shows; only refreshTexts runs every time. Each card is 148 x 236 with its origin at
	 * the centre (74, 118) and this panel as its listener.
	 */
	private void createTroopCards() {
		if (this.firstTroopCards == null) {
			this.firstTroopCards = new Array<BuildingPanel>(32);
			int length = BuildingPlanner.residentialBuildings.length;

			for (int i = 0; i < length; ++i) {
				BuildingPanel card = new BuildingPanel();
				card.setAssets(this.screen);
				card.setBuildingType(BuildingPlanner.residentialBuildings[i]);
				card.setSize(148.0F, 236.0F);
				card.setOrigin(74.0F, 118.0F);
				card.setListener(this);
				this.firstTroopCards.add(card);
			}
		}

		for (int i = 0; i < this.firstTroopCards.size; ++i) {
			this.firstTroopCards.get(i).refreshTexts();
		}

		if (this.secondTroopCards == null) {
			this.secondTroopCards = new Array<BuildingPanel>(32);
			int length = BuildingPlanner.basicResourceBuildings.length;

			for (int i = 0; i < length; ++i) {
				BuildingPanel card = new BuildingPanel();
				card.setAssets(this.screen);
				card.setBuildingType(BuildingPlanner.basicResourceBuildings[i]);
				card.setSize(148.0F, 236.0F);
				card.setOrigin(74.0F, 118.0F);
				card.setListener(this);
				this.secondTroopCards.add(card);
			}
		}

		for (int i = 0; i < this.secondTroopCards.size; ++i) {
			this.secondTroopCards.get(i).refreshTexts();
		}

	}

	/**
	 * Resets the tabs on every show: first tab expanded and selected, second collapsed, first list
	 * rebuilt. Tab 1 spans 274 to 400 and tab 2 spans 400 to 526, so they meet at x = 400. It sets
	 * no scroll position itself; initContent calls resetScroll before it.
	 */
	private void setupTabs() {
		this.firstTabButton.setExpandedBounds(274.0F, 370.0F, 126.0F, 42.0F);
		this.firstTabButton.setCollapsedBounds(274.0F, 370.0F, 126.0F, 42.0F);
		this.firstTabButton.setText(Messages.getMessage(190));
		this.firstTabButton.expand();
		this.secondTabButton.setExpandedBounds(400.0F, 370.0F, 126.0F, 42.0F);
		this.secondTabButton.setCollapsedBounds(400.0F, 370.0F, 126.0F, 42.0F);
		this.secondTabButton.setText(Messages.getMessage(191));
		this.secondTabButton.collapse();
		this.selectedTab = this.firstTabButton;
		this.countLabel.setText(Messages
				.formatMessage(
						193, BuildingPlanner.countVillaBuildings(),
						27));
		if (BuildingPlanner.hasVillaRoom()) {
			this.countLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
		} else {
			this.countLabel.getStyle().fontColor = Color.RED;
		}

		this.rebuildFirstTroopList();
		this.scrollContent.clear();
		this.scrollContent.addActor(this.firstTroopGroup);
		this.scrollContent.setSize(this.firstTroopGroup.getWidth(), this.firstTroopGroup.getHeight());
		this.scrollPane.layout();
	}

	/**
	 * createTroopCards must fill the card lists before setupTabs rebuilds the first list from
	 * them.
	 */
	private void initContent() {
		this.titleBar.setText(Messages.getMessage(189));
		this.resetScroll();
		this.createTroopCards();
		this.setupTabs();
	}

	/** The tutorial's pointer: the card's corners in stage coordinates, and its portrait's hit box. */
	private void markCard(BuildingPanel card, Rectangle bounds, Rectangle touchBounds) {
		card.localToStageCoordinates(this.topLeft.set(0.0F, 0.0F));
		card.localToStageCoordinates(this.bottomRight.set(card.getWidth(), card.getHeight()));
		// Width and height are differences of converted corners, so they include any scaling of
		// the card or its parents.
		bounds.set(this.topLeft.x, this.topLeft.y, this.bottomRight.x - this.topLeft.x, this.bottomRight.y - this.topLeft.y);
		Rectangle hit = card.getPortrait().getHitBounds();
		// The hit box is in the portrait's own space, so its corners are converted through the
		// portrait rather than the card.
		card.getPortrait().localToStageCoordinates(this.topLeft.set(hit.x, hit.y));
		card.getPortrait().localToStageCoordinates(this.bottomRight.set(hit.x + hit.width, hit.y + hit.height));
		touchBounds.set(this.topLeft.x, this.topLeft.y, this.bottomRight.x - this.topLeft.x, this.bottomRight.y - this.topLeft.y);
	}

	/**
	 * Flick scrolling is turned on first and stays on unless a tutorial step below turns it off;
	 * with no stage, no tutorial rectangle is written.
	 */
	public void onHold() {
		super.onHold();
		this.scrollPane.setFlickScroll(true);
		if (GameStage.isTutorialPending(TutorialStep.construct_barracks)) {
			GameStage stage = (GameStage) this.getStage();
			if (stage != null) {
				// Turned off so that scrolling cannot move the card away from the rectangle just
				// stored in stage coordinates.
				this.scrollPane.setFlickScroll(false);
				// scrollContent's child 0 is the shown card group and its child 1 is the second
				// kept card, so that group needs at least two kept cards.
				BuildingPanel card = ((BuildingPanel) (((Group) this.scrollContent
						.getChildren().get(0)).getChildren().get(1)));
				// The card's two corners in stage coordinates become step2Bounds, and the portrait's
				// hit box becomes step2TouchBounds.
				markCard(card, SceneStage.step2Bounds, SceneStage.step2TouchBounds);
				stage.getTransition().openWorldView();
			}
		} else if (GameStage.isTutorialPending(TutorialStep.construct_farm)) {
			GameStage stage = (GameStage) this.getStage();
			if (stage != null) {
				this.scrollPane.setFlickScroll(false);
				// The second tab's hit box is converted corner by corner, as in markCard, and
				// becomes step4Bounds.
				Rectangle bounds = this.secondTabButton.getHitBounds();
				this.secondTabButton.localToStageCoordinates(this.topLeft.set(
						bounds.x, bounds.y));
				this.secondTabButton.localToStageCoordinates(this.bottomRight
						.set(bounds.x + bounds.width, bounds.y + bounds.height));
				Rectangle target = SceneStage.step4Bounds;
				float startX = this.topLeft.x;
				float startY = this.topLeft.y;
				float endX = this.bottomRight.x;
				float endY = this.bottomRight.y;
				target.set(startX, startY, endX - startX, endY - startY);
				stage.getTransition().openLevelSelect();
			}
		}

	}

	@Override
	public void onBackPressed() {
		this.close();
	}

	@Override
	protected void close() {
		this.setClosingMode(true, false);
	}

	/**
	 * BaseWindow's show3 runs first, then the cards and tabs are refreshed on every show.
	 */
	public void show3() {
		super.show3();
		this.initContent();
	}

	/**
	 * Called once, from the constructor; each listener is given this panel.
	 */
	public void addTabListeners() {
		this.firstTabButton
				.addListener(new OpenFarmClickListener(this));
		this.secondTabButton.addListener(new BuildFarmClickListener(this));
	}

	/**
	 * Zeroes both the scroll position and the velocity; updateVisualScroll makes the drawn
	 * position match at once, so no leftover fling or smoothing carries on from the old offset.
	 */
	public void resetScroll() {
		this.scrollPane.setScrollX(0.0F);
		this.scrollPane.setScrollY(0.0F);
		this.scrollPane.updateVisualScroll();
		this.scrollPane.setVelocityX(0.0F);
		this.scrollPane.setVelocityY(0.0F);
	}

	/**
	 * Sets every region, style and fixed bound from the loaded assets. Alignment 1 is the centre
	 * alignment, and the title spans 350 to 450, centred on x = 400.
	 */
	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);
		this.innerPanel.setRegion(assets.windowBackground);
		this.innerPanel.setPosition(96.0F, 45.0F);
		this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		this.titleBar.setBounds(350.0F, 420.0F, 100.0F, 60.0F);
		this.titleBar.setFontScale(1.0F);
		this.titleBar.setAlignment(1);
		this.listPanel.setEnabledRegion(assets.closeButtonRegion);
		// Right edge at 800 - 10, so the close button sits 10 units in from the layout's right
		// side.
		this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - 10.0F,
				425.0F);
		Label.LabelStyle style = new Label.LabelStyle(assets.font, Color.WHITE);
		this.firstTabButton.setRegions(assets.buildRegion,
				assets.progressRegion, style);
		this.secondTabButton.setRegions(assets.buildRegion,
				assets.progressRegion, style);
		// All four paddings are zero so the nine-patch's borders do not inset the cards inside the
		// pane.
		BaseDrawable drawable = new NinePatchDrawable(
				assets.backgroundPatch);
		drawable.setLeftWidth(0.0F);
		drawable.setRightWidth(0.0F);
		drawable.setBottomHeight(0.0F);
		drawable.setTopHeight(0.0F);
		this.scrollPane.getStyle().background = drawable;
		this.headerWidget.setPatch(assets.headerPatch);
		this.headerWidget.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
		this.countLabel
				.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		this.countLabel.setFontScale(0.6F);
		this.countLabel.setAlignment(1);
		// Spans 370 to 430, centred on x = 400 like the title, near the bottom of the pane.
		this.countLabel.setBounds(370.0F, 80.0F, 60.0F, 26.0F);
	}

	@Override
	public void onHidden() {
		super.onHidden();
	}

}
