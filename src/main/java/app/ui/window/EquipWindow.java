/*
 * Builds and drives a crafting window: a sideways-scrolling strip of five recipe slots, plus one
 * info row that shows either the progress of the active non-gun craft or a hint text. applyScreen
 * must style the window before open, because open calls refreshTexts, which lays out the slots
 * from sizes and the pane background set there. While a craft is shown, the window listens to the
 * craft controller's timer. Progress updates feed the bar and count label, and completion, boost,
 * refresh or pause swap back to the hint and unregister. Back and close each queue at most one
 * pending action, which runs in onHidden.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.syvalia.protobuf.HeroInfo;
import app.building.events.TimerListener;
import app.building.events.CraftController;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.WindowManager;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.guild.ui.TitleBox;
import app.i18n.Messages;
import app.patrol.TutorialStep;
import app.support.TextFormatter;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;

public class EquipWindow extends BaseWindow implements TimerListener {
	
	private TouchButton portrait;
	/**
	 * Package-visible so classes in this package can reach it; assigned once in bindListeners.
	 */
	Runnable closeAction;
	private FadePatchActor scrollBackdrop;
	// 具体滚动内容
	private ScalableGroup scrollContent;
	private ScrollPane scrollPane;
	// 滚动框边框
	private FadePatchActor slotBackdrop;
	private TextLabel hintLabel;
	private ScalableGroup detailGroup;
	private TextLabel nameLabel;
	private FadeSprite progressBar;
	private TextLabel countLabel;
	private LabelButton upgradeButton;
	private TouchButton craftIcon;
	private PulsingImage ingredientIcon;
	HeroInfo.EquipmentType equipmentType;
	/**
	 * Window type given to the last open call; reopen replays it, so calling reopen before any
	 * open passes null.
	 */
	WindowManager.WindowType window;
	private TitleBox slotOne;
	private TitleBox slotTwo;
	private TitleBox slotThree;
	private TitleBox slotFour;
	private TitleBox slotFive;
	/**
	 * Vertical anchor of the info row. The name label sits 25 above it, the count label 5 below,
	 * the upgrade button 23 below, and the ingredient icon and progress bar are centred on it.
	 */
	public static final float baseY = Dimens.infoRowY;
	private Runnable dismissAction;
	private Runnable returnAction;
	Runnable upgradeAction;

	// 窗体隐藏后执行的动作
	Runnable pendingAction;
	/**
	 * Scratch vectors that onShown reuses to convert the fifth slot's corners to stage
	 * coordinates.
	 */
	private Vector2 stagePos;
	private Vector2 stageSize;

	/**
	 * Only creates and stacks actors; textures, fonts and sizes come later from applyScreen.
	 * Children added later draw on top, so slotBackdrop, added after the scroll pane, frames it.
	 */
	public EquipWindow() {
		this.stagePos = new Vector2();
		this.stageSize = new Vector2();
		this.portrait = new TouchButton();
		this.contentGroup.addActor(this.portrait);
		this.contentGroup.addActor(this.scrollBackdrop = new FadePatchActor());

		this.scrollPane = new ScrollPane(this.scrollContent = new ScalableGroup());
		// Disables vertical scrolling only, so the slot strip scrolls sideways.
		this.scrollPane.setScrollingDisabled(false, true);
		this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 225.0f);

		this.contentGroup.addActor(this.scrollPane);
		this.contentGroup.addActor(this.slotBackdrop = new FadePatchActor());
		this.createSlots();
		this.createPanels();
		this.contentGroup.addActor(this.hintLabel = new TextLabel());
		this.bindListeners();
	}

	/**
	 * Styles and places the info-row actors from the current assets; applyScreen calls it after
	 * its superclass call.
	 */
	private void layoutInfoPanel() {
		this.craftIcon.setEnabledRegion(screen.craftIconRegion);
		this.craftIcon.setPosition(70.0f, 384.0f);

		this.nameLabel.setStyle(new Label.LabelStyle(screen.mainFont, GameConfig.COLOR_PARCHMENT));
		this.nameLabel.setFontScale(0.6f);
		// Alignment 1 is libGDX's Align.center, here and in the window's other labels.
		this.nameLabel.setAlignment(1);
		this.nameLabel.setBounds(300.0f, EquipWindow.baseY + 25.0f, 200.0f, 20.0f);

		this.progressBar.setRegions(screen.progressBackground, screen.progressFill);
		this.progressBar.setCenter(400.0f, EquipWindow.baseY);

		this.countLabel.setStyle(new Label.LabelStyle(screen.secondaryFont, Color.WHITE));
		this.countLabel.setFontScale(0.6f);
		this.countLabel.setAlignment(1);
		this.countLabel.setBounds(300.0f, EquipWindow.baseY - 5.0f, 200.0f, 20.0f);

		this.upgradeButton.setupWithStates(screen.mainFont, screen.buttonRegion, screen.buttonPressedRegion);
		this.upgradeButton.setBaseScale(0.8f);
		this.upgradeButton.setLabelScale(0.7f);
		this.upgradeButton.setLabelPosition(0.0f, 5.0f);
		this.upgradeButton.setPosition(550.0f, EquipWindow.baseY - 23.0f);
	}

	private void createPanels() {
		this.contentGroup.addActor(this.detailGroup = new ScalableGroup());
		this.detailGroup.addActor(this.ingredientIcon = new PulsingImage());
		this.detailGroup.addActor(this.craftIcon = new TouchButton());
		this.detailGroup.addActor(this.nameLabel = new TextLabel());
		this.detailGroup.addActor(this.progressBar = new FadeSprite());
		this.detailGroup.addActor(this.countLabel = new TextLabel());
		this.detailGroup.addActor(this.upgradeButton = new LabelButton());
	}

	private void createSlots() {
		this.slotOne = new TitleBox();
		this.slotTwo = new TitleBox();
		this.slotThree = new TitleBox();
		this.slotFour = new TitleBox();
		this.slotFive = new TitleBox();
	}

	/**
	 * Shows the icon of the item whose id is the first tile of the active craft event's recipe. It
	 * assumes a craft event exists and that its recipe has at least one tile. showCraftPanel calls
	 * it only after refreshTexts has seen isCrafting return true.
	 */
	private void refreshIngredients() {
		// 获取配方里的图片
		final int itemId = ForgeRecipes.getRecipe(GameSync.itemState.getCraftEvent().recipeId).getTiles().get(0);
		this.ingredientIcon.setRegion(ItemRegistry.getItemIcon(ItemRegistry.getItem(itemId), screen));
		this.ingredientIcon.setCenter(191.0f, EquipWindow.baseY);
	}

	/**
	 * Swaps the hint label for the detail group and fills in the name and ingredient icon for the
	 * running craft; the bar and count are filled later by onProgress.
	 */
	private void showCraftPanel() {
		this.contentGroup.addActor(this.detailGroup);
		this.contentGroup.removeActor(this.hintLabel);
		this.nameLabel.setText(CraftController.getInstance().getDescription());
		this.refreshIngredients();
	}

	/**
	 * Reverse of showCraftPanel; the detached detail group keeps its last values.
	 */
	private void showHintPanel() {
		this.contentGroup.removeActor(this.detailGroup);
		this.contentGroup.addActor(this.hintLabel);
	}

	/**
	 * Clearing after the run stops a repeated onHidden from replaying the action; null also marks
	 * that no close is pending.
	 */
	private void runPendingAction() {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}
	}

	private void setSlotIcons() {
		this.slotOne.setup(screen.slotBackground, screen.craftSlotIcon1, screen.mainFont);
		this.slotTwo.setup(screen.slotBackground, screen.craftSlotIcon2, screen.mainFont);
		this.slotThree.setup(screen.slotBackground, screen.craftSlotIcon3, screen.mainFont);
		this.slotFour.setup(screen.slotBackground, screen.craftSlotIcon4, screen.mainFont);
		this.slotFive.setup(screen.slotBackground, screen.craftSlotIcon5, screen.mainFont);
	}

	/**
	 * Places the five slots left to right and sizes the content. Each slot starts 10 after the
	 * previous one ends, with 5 of padding at both ends. With 120-wide slots they land at 5, 135,
	 * 265, 395 and 525, and the content is 525 + 120 + 5 = 650 wide. The content is never narrower
	 * than 2 plus 670 minus the background's side paddings, which applyScreen zeroes, so 650
	 * widens to 672. The pane background must already be set, because its widths are read here.
	 */
	private void layoutSlots() {
		this.scrollContent.clear();
		// 设置第一个图片8高度
		this.slotOne.setPosition(5.0f, 8.0f);
		this.scrollContent.addActor(this.slotOne);
		// 和前一个间隔10
		float total = 5.0f + this.slotOne.getWidth() + 10.0f;
		this.slotTwo.setPosition(total, 8.0f);
		this.scrollContent.addActor(this.slotTwo);
		// 计算第三个x坐标
		total += this.slotTwo.getWidth() + 10.0f;
		this.slotThree.setPosition(total, 8.0f);
		this.scrollContent.addActor(this.slotThree);
		// 计算第四个x坐标
		total += this.slotThree.getWidth() + 10.0f;
		this.slotFour.setPosition(total, 8.0f);
		this.scrollContent.addActor(this.slotFour);
		// 计算第五个坐标
		total += this.slotFour.getWidth() + 10.0f;
		this.slotFive.setPosition(total, 8.0f);
		this.scrollContent.addActor(this.slotFive);
		// 计算下整个的长度
		float absoluteWidth = total + this.slotFive.getWidth() + 5.0f - 0.0f;
		// 计算出最小长度
		float availableWidth = 2.0f +
				(670.0f - this.scrollPane.getStyle().background.getLeftWidth()
						- this.scrollPane.getStyle().background.getRightWidth());
		// 如果计算出的比最小长度还短，就使用最小长度
		if (absoluteWidth <= availableWidth) {
			absoluteWidth = availableWidth;
		}
		// Height 225 equals the pane height, so there is no vertical scroll range.
		this.scrollContent.setBounds(0.0f, 0.0f, absoluteWidth, 225.0f);
		this.scrollPane.invalidate();
		// In the craft tutorial the pane is laid out first, so its scroll limits reflect the new
		// content width. It is then scrolled to 20 before the fifth slot, within the range that
		// layout computed. updateVisualScroll snaps it there instead of easing. Outside the
		// tutorial the strip starts at its left end.
		if (GameStage.isTutorialPending(TutorialStep.craft)) {
			this.scrollPane.layout(); this.scrollPane.setScrollX(this.slotFive.getX() - 20.0f); this.scrollPane.setScrollY(0.0f); this.scrollPane.updateVisualScroll();
		} else {
			this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
		}
	}

	/**
	 * Prepares a new showing: drops any leftover pending action, reloads texts, picks the craft or
	 * hint panel and re-lays the slots. Only a running craft whose event is not a gun recipe gets
	 * the progress panel and the timer listener; gun crafts and idle time show the hint.
	 */
	private void refreshTexts() {
		this.pendingAction = null;
		this.titleBar.setText(Messages.getMessage(2994));
		this.hintLabel.setText(Messages.getMessage(1366));
		this.upgradeButton.setLabelText(Messages.getMessage(1572));
		this.slotOne.setText(Messages.getMessage(1367));
		this.slotTwo.setText(Messages.getMessage(1368));
		this.slotThree.setText(Messages.getMessage(1369));
		this.slotFour.setText(Messages.getMessage(1370));
		this.slotFive.setText(Messages.getMessage(1371));
		if (GameSync.itemState.isCrafting() && !GameSync.itemState.getCraftEvent().isGunRecipe) {
			this.showCraftPanel();
			CraftController.getInstance().addListener(this);
		} else {
			this.showHintPanel();
		}
		this.layoutSlots();
	}

	/**
	 * Runs once from the constructor: each runnable and click listener holds this window as its
	 * owner. returnAction and dismissAction run only later, through pendingAction.
	 */
	private void bindListeners() {
		this.dismissAction = new NoOpTask22(this);
		this.returnAction = new RefreshWindowTask(this);

		this.portrait.addListener(new ActionClickListener8(this));

		this.closeAction = new SpeedUpWindowCloser(this);
		this.upgradeButton.addListener(new EquipWindowCloseClickListener(this));
		this.craftIcon.addListener(new ConfirmClickListener6(this));

		this.upgradeAction = new RecipesOpenTask(this);

		this.slotOne.addListener(new CraftClickListener(this));
		this.slotTwo.addListener(new CraftRecipeListener3(this));
		this.slotThree.addListener(new CraftRecipeListener2(this));
		this.slotFour.addListener(new CraftRecipeClickListener2(this));
		this.slotFive.addListener(new CraftRecipeClickListener3(this));
	}

	/**
	 * In the craft tutorial, flicking is off so the strip stays on the fifth slot, and that slot's
	 * stage rectangle goes into SceneStage.step17Bounds. The rectangle comes from converting the
	 * slot's (0,0) and (width,height) corners. For example, corners at (100,80) and (220,200) give
	 * x 100, y 80, width 120 and height 120.
	 */
	@Override
	public void onShown() {
		super.onShown();
		// Re-enabled on every showing, so a tutorial showing cannot leave flicking off afterwards.
		this.scrollPane.setFlickScroll(true);
		if (GameStage.isTutorialPending(TutorialStep.craft)) {
			// 新手引导：高亮第五个按钮
			this.scrollPane.setFlickScroll(false);
			this.slotFive.localToStageCoordinates(this.stagePos.set(0.0f, 0.0f));
			this.slotFive.localToStageCoordinates(this.stageSize.set(this.slotFive.getWidth(), this.slotFive.getHeight()));
			SceneStage.step17Bounds.set(this.stagePos.x, this.stagePos.y, this.stageSize.x - this.stagePos.x,
					this.stageSize.y - this.stagePos.y);
			final GameStage gameStage = (GameStage) this.getStage();
			if (gameStage != null) {
				gameStage.getTransition().openFriends();
			}
		}
	}

	/**
	 * Completion, and likewise the boost, refresh and pause events below, ends the live progress
	 * display. The hint returns, and the window stops listening until a later refreshTexts
	 * registers it again.
	 */
	@Override
	public void onComplete2() {
		this.showHintPanel();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onBoostChanged() {
		this.showHintPanel();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onRefresh() {
		this.showHintPanel();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onPause() {
		this.showHintPanel();
		CraftController.getInstance().removeListener(this);
	}

	@Override
	public void onBackPressed() {
		// A non-null pendingAction means a close is already under way, so repeated presses are
		// ignored. After hiding, back runs returnAction and the close button runs dismissAction.
		if (this.pendingAction == null) {
			this.pendingAction = this.returnAction;
			this.setClosingMode(false, true);
		}
	}

	/**
	 * Shares pendingAction with onBackPressed, so whichever of back or close comes first decides
	 * what runs after hiding.
	 */
	@Override
	protected void requestClose() {
		if (this.pendingAction == null) {
			this.pendingAction = this.dismissAction;
			this.setClosingMode(true, false);
		}
	}

	/**
	 * Reopens with the stored window type.
	 */
	public void reopen() {
		this.open(this.window, false);
	}

	/**
	 * The pending action runs before the listener is removed and before the superclass hide
	 * handling. Removing the listener here also covers a window that hides while a craft is still
	 * shown.
	 */
	@Override
	public void onHidden() {
		this.runPendingAction();
		CraftController.getInstance().removeListener(this);
		super.onHidden();
	}

	/**
	 * Applies the textures, fonts and geometry for the given assets. It must run before open,
	 * since refreshTexts lays out the slots from values set here. The window fills the design
	 * size, and the content group's origin is set to its centre.
	 */
	@Override
	public void applyScreen(final CastleAssets screen) {
		super.applyScreen(screen);
		this.innerPanel.setRegion(screen.windowBackground);
		this.innerPanel.centerOrigin();
		this.innerPanel.setScale(1.2f);
		this.innerPanel.setPosition(96.0f, 45.0f);
		this.titleBar.setStyle(new Label.LabelStyle(screen.mainFont, Color.WHITE));
		this.titleBar.setFontScale(1.0f);
		this.titleBar.setAlignment(1);
		this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
		this.listPanel.setEnabledRegion(screen.cornerButtonRegion);
		// Right-aligns the corner button 10 in from the edge of an 800-wide layout.
		this.listPanel.setPosition(800.0f - this.listPanel.getWidth() - 10.0f, 425.0f);
		this.portrait.setEnabledRegion(screen.topLeftButtonRegion);
		this.portrait.setPosition(10.0f, 425.0f);
		this.scrollBackdrop.setPatch(screen.panelBackground);
		this.scrollBackdrop.setBounds(Dimens.panelBounds.x, Dimens.panelBounds.y, Dimens.panelBounds.width, Dimens.panelBounds.height);

		final BaseDrawable scrollBackground = new NinePatchDrawable(screen.scrollPanePatch);
		// Zeroing all four paddings lets the content span the full 670 width and gives layoutSlots
		// zero side widths for its minimum.
		scrollBackground.setLeftWidth(0.0f);
		scrollBackground.setRightWidth(0.0f);
		scrollBackground.setTopHeight(0.0f);
		scrollBackground.setBottomHeight(0.0f);
		this.scrollPane.getStyle().background = scrollBackground;
		this.slotBackdrop.setPatch(screen.scrollFramePatch);
		// Same bounds as the scroll pane, so the frame lines up over it.
		this.slotBackdrop.setBounds(65.0f, 70.0f, 670.0f, 225.0f);
		this.setSlotIcons();
		this.layoutInfoPanel();
		this.hintLabel.setStyle(new Label.LabelStyle(screen.mainFont, GameConfig.COLOR_PARCHMENT));
		this.hintLabel.setFontScale(0.7f);
		this.hintLabel.setAlignment(1);
		// The hint covers the scroll backdrop, shifted 4 up.
		this.hintLabel.setBounds(this.scrollBackdrop.getX(), this.scrollBackdrop.getY() + 4.0f, this.scrollBackdrop.getWidth(),
				this.scrollBackdrop.getHeight());
		this.setBounds(0.0f, 0.0f, GameConfig.designWidth, GameConfig.designHeight);
		this.contentGroup.setBounds(0.0f, 0.0f, this.getWidth(), this.getHeight());
		this.contentGroup.setOrigin(this.contentGroup.getWidth() / 2.0f, this.contentGroup.getHeight() / 2.0f);
	}

	/**
	 * Shows the window, stores its type for reopen, and rebuilds texts and layout for the current
	 * craft state.
	 */
	public void open(final WindowManager.WindowType window, final boolean b) {
		super.show3();
		this.window = window;
		this.refreshTexts();
	}

	/**
	 * n is the progress and n2 the total; both are divided by 1000 before formatting. For n 30000
	 * and n2 120000 the bar sits at 0.25 and the label gets formatDifference(120, 30). Because
	 * this is float division, an n2 of zero gives a non-finite fraction rather than an exception.
	 */
	@Override
	public void onProgress(final long n, final long n2) {
		this.progressBar.setProgress(n * 1.0f / n2);
		this.countLabel.setText(TextFormatter.formatDifference(n2 / 1000L, n / 1000L));
	}

	/**
	 * Resuming changes nothing; the panel stays as the last event left it.
	 */
	@Override
	public void onResume() {
	}
}
