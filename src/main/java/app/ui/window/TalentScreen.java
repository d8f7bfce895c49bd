/*
 * Shows a talent tree as three tabs, economic, explore and military, each a CollapsibleBox that
 * switches which list panel is built into a sideways-scrolling content group. CATEGORIES,
 * BUTTON_X_POSITIONS and panels are parallel arrays indexed by tab, so their orders must match.
 * showCategory resets the texts and selects the tab for a category, and each tab button gets a
 * listener carrying its index. Back and close queue one action in pendingAction only when none is
 * queued, and onClosed runs it before clearing the panels. During the talent tutorial the window
 * locks scrolling and publishes the highlighted actor's stage rectangle.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.WindowManager;
import game.data.BuildingCategory2;
import game.data.PlayerLevelTable;
import game.data.SkillTable;
import app.guild.ui.BuildingCard;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.EconomicBuildingList;
import app.guild.ui.ExploreListPanel;
import app.guild.ui.MilitaryBuildingList;
import app.guild.ui.TileLayoutBase;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;

public class TalentScreen extends BaseWindow implements BuildingCard.StateListener
{
    private ScrollPane scrollPane;
    private Vector2 stageOrigin;
    /**
     * Package-visible so listeners in this package can queue a closing action; null means no close
     * is under way.
     */
    Runnable pendingAction;
    private Vector2 stageSize;
    private final MilitaryBuildingList militaryPanel = new MilitaryBuildingList();
    private final ExploreListPanel explorePanel = new ExploreListPanel();
    private final EconomicBuildingList economicPanel = new EconomicBuildingList();
    private TouchButton topBanner;
    /**
     * Package-visible; createActions sets it to a task that opens the talent reset window when
     * run.
     */
    Runnable updateAction;
    private ScalableGroup contentGroup;
    private Runnable backAction;
    private TextLabel pointsLabel;
    private CollapsibleBox[] categoryButtons;
    private Runnable closeAction;
    /**
     * Index of the expanded tab; showCategory sets it to -1 first, which makes selectCategoryIndex
     * collapse every tab before choosing one.
     */
    private int selectedIndex;
    private LabelButton confirmButton;
    private FadePatchActor footerPanel;
    private static final BuildingCategory2[] CATEGORIES = {BuildingCategory2.economic, BuildingCategory2.explore, BuildingCategory2.military};
    /**
     * Centre x of each tab; the constructor subtracts half the 126 width, so the first tab spans
     * 189 to 315 and the last 441 to 567.
     */
    private static final int[] BUTTON_X_POSITIONS = {252, 378, 504};
    /**
     * Same order as CATEGORIES, so panels[i] belongs to tab i.
     */
    private TileLayoutBase[] panels = {economicPanel, explorePanel, militaryPanel};


    public TalentScreen()
    {
        categoryButtons = new CollapsibleBox[CATEGORIES.length];
        stageOrigin = new Vector2();
        stageSize = new Vector2();
        topBanner = new TouchButton();
        content.addActor(topBanner);
        pointsLabel = new TextLabel();
        content.addActor(pointsLabel);
        confirmButton = new LabelButton();
        content.addActor(confirmButton);
        contentGroup = new ScalableGroup();
        scrollPane = new ScrollPane(contentGroup);
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setBounds(65F, 70F, 670F, 290F);
        content.addActor(scrollPane);
        footerPanel = new FadePatchActor();
        // Covers the scroll pane exactly and is added after it, so it is drawn on top.
        footerPanel.setBounds(scrollPane.getX(), scrollPane.getY(), scrollPane.getWidth(), scrollPane.getHeight());
        content.addActor(footerPanel);

        for (int i = 0; i < categoryButtons.length; i++)
        {
            categoryButtons[i] = new CollapsibleBox();
            // Expanded and collapsed bounds are the same, so selecting a tab changes only its
            // look, not its size or place.
            categoryButtons[i].setExpandedBounds(BUTTON_X_POSITIONS[i] - 63, 370F, 126F, 42F);
            categoryButtons[i].setCollapsedBounds(BUTTON_X_POSITIONS[i] - 63, 370F, 126F, 42F);
            content.addActor(categoryButtons[i]);
        }

        createActions();
    }


    // Runs the action queued before the window started closing, exactly once.
    private void runPendingAction()
    {
        if (pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }


    private void createActions()
    {
        closeAction = new TalentTreeNoop(this);
        backAction = new HeroOverviewRunnable(this);
        topBanner.setClickListener(new ActionClickListener(this));

        for (int j = 0; j < categoryButtons.length; j++)
        {
            // Each listener carries its tab index j, which matches CATEGORIES and panels.
            categoryButtons[j].addListener(new UpdateStateClickListener(this, j));
        }

        updateAction = new ResetTalentTask(this);
        confirmButton.setClickListener(new WindowFieldSwapClickListener2(this));
    }


    private void updateCategoryLabels()
    {
        for (int i = 0; i < CATEGORIES.length; i++)
        {
            categoryButtons[i].setText(SkillTable.getCategoryName(CATEGORIES[i]));
        }
    }


    private void clearPanels()
    {
        militaryPanel.clearBubbles();
        economicPanel.clearBubbles();
        explorePanel.clearBubbles();
    }


    @Override
    public void onClosed()
    {
        runPendingAction();
        // Bubbles are cleared only after the queued action has run.
        clearPanels();
        super.onClosed();
    }


    @Override
    public void onHold()
    {
        super.onHold();
        // Flick scrolling is switched on at every hold and off again only while the talent
        // tutorial step is pending.
        scrollPane.setFlickScroll(true);

        if (GameStage.isTutorialPending(TutorialStep.study_talent))
        {
            // During the talent tutorial, lock scrolling and mark the target actor's stage bounds.
            scrollPane.setFlickScroll(false);
            Actor l = economicPanel.getHighlightActor();
            // Both corners are mapped to stage space separately, so the rectangle holds even for a
            // nested actor; an unscaled actor at stage (100, 200) sized 50 by 40 gives origin
            // (100, 200), corner (150, 240) and bounds (100, 200, 50, 40).
            l.localToStageCoordinates(stageOrigin.set(0F, 0F));
            l.localToStageCoordinates(stageSize.set(l.getWidth(), l.getHeight()));
            SceneStage.step14Bounds.set(stageOrigin.x, stageOrigin.y, stageSize.x - stageOrigin.x, stageSize.y - stageOrigin.y);
            // The cast needs this window to be on a GameStage.
            GameStage gs0 = (GameStage) getStage();
            gs0.getTransition().openWorldMap();
        }
    }


    @Override
    public void onBackPressed()
    {
        if (pendingAction == null)
        {
            pendingAction = backAction;
            setClosingMode(false, true);
        }
    }


    @Override
    protected void requestClose()
    {
        if (pendingAction == null)
        {
            pendingAction = closeAction;
            setClosingMode(true, false);
        }
    }


    public void enableFlickScroll()
    {
        scrollPane.setFlickScroll(true);
    }


    public void refreshPoints()
    {
        // The range check keeps the -1 state or a bad index from reaching panels; the points text
        // uses the same message 1410 as showCategory.
        if (selectedIndex >= 0 && selectedIndex < panels.length)
        {
            panels[selectedIndex].refreshTiles();
            pointsLabel.setText(Messages.formatMessage(1410, Integer.valueOf(PlayerLevelTable.getRemainingTime())));
        }
    }


    void selectCategoryIndex(int index)
    {
        // Re-selecting the open tab returns at once, so its panel is not rebuilt.
        if (selectedIndex == index)
        {
            return;
        }
        else
        {
            // With a valid previous tab only that one collapses; with -1 every tab collapses,
            // since which one looks open is not known.
            if (selectedIndex >= 0 && selectedIndex < CATEGORIES.length)
            {
                categoryButtons[selectedIndex].collapse();
            }
            else
            {
                for (int i = 0; i < categoryButtons.length; i++)
                {
                    categoryButtons[i].collapse();
                }
            }

            selectedIndex = index;
            // index must be 0 to 2; it is not checked here.
            categoryButtons[selectedIndex].expand();
            // The new tab's panel is built into the shared content group.
            panels[selectedIndex].buildInto(this, contentGroup);
            scrollPane.invalidate();
            // Scroll goes back to the start, and updateVisualScroll snaps the visible position
            // there at once instead of easing from the old tab's offset.
            scrollPane.setScrollX(0F); scrollPane.setScrollY(0F); scrollPane.updateVisualScroll();
        }
    }


    public void showCategory(BuildingCategory2 cat)
    {
        // Clears any stale action and forces the -1 state, so the following selectCategoryIndex
        // always rebuilds, even for the tab already open.
        pendingAction = null;
        selectedIndex = -1;
        titleLabel.setText(Messages.getMessage(2423));
        pointsLabel.setText(Messages.formatMessage(1410, Integer.valueOf(PlayerLevelTable.getRemainingTime())));
        confirmButton.setLabelText(Messages.getMessage(2454));
        updateCategoryLabels();

        // Unknown categories fall back to the first tab.
        int index = 0;
        for (int i = 0; i < CATEGORIES.length; i++)
        {
            if (cat == CATEGORIES[i])
            {
                index = i;
                break;
            }
        }
        selectCategoryIndex(index);
    }


    public void openCategory(BuildingCategory2 cat)
    {
        // The window is shown before its content is filled.
        super.showWindow();
        showCategory(cat);
    }


    @Override
    public void applyScreen(CastleAssets assets0)
    {
        super.applyScreen(assets0);
        innerPanel.setRegion(assets0.supplyRowClick);
        innerPanel.setPosition(96F, 45F);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2F);
        Label.LabelStyle lbs = new Label.LabelStyle(assets0.font, Color.WHITE);
        titleLabel.setStyle(lbs);
        titleLabel.setBounds(300F, 420F, 200F, 60F);
        titleLabel.setFontScale(1.0F);
        titleLabel.setAlignment(1);
        topBanner.setEnabledRegion(assets0.topLeftButtonRegion);
        topBanner.setPosition(10F, 425F);
        listPanel.setEnabledRegion(assets0.transferLeaderClickListener);
        listPanel.setPosition(800F - listPanel.getWidth() - 10F, 425F);
        BaseDrawable nd = new NinePatchDrawable(assets0.ninePatch);
        nd.setLeftWidth(0F);
        nd.setRightWidth(0F);
        nd.setTopHeight(0F);
        nd.setBottomHeight(0F);
        scrollPane.getStyle().background = nd;
        footerPanel.setPatch(assets0.footerPatch);
        // Each list panel receives the same assets as the window.
        militaryPanel.setAssets(assets0);
        explorePanel.setAssets(assets0);
        economicPanel.setAssets(assets0);
        confirmButton.setupWithStates(assets0.font, assets0.upRegion, assets0.downRegion);
        confirmButton.setBaseScale(1.0F);
        confirmButton.setLabelScale(0.7F);
        confirmButton.setLabelPosition(0.0F, 5.0F);
        // Aligns the confirm button's right edge with the scroll pane's right edge, 65 + 670 =
        // 735, 12 above the bottom.
        confirmButton.setPosition(scrollPane.getRight() - confirmButton.getWidth(), 12.0F);
        pointsLabel.setStyle(new Label.LabelStyle(assets0.font, GameConfig.COLOR_LEAF_GREEN));
        pointsLabel.setFontScale(0.7F);
        pointsLabel.setAlignment(1);
        pointsLabel.setBounds(200F, 30F, 400F, 20F);
        Label.LabelStyle lbs2 = new Label.LabelStyle(assets0.font, Color.WHITE);

        for (int i = 0; i < categoryButtons.length; i++)
        {
            categoryButtons[i].setRegions(assets0.expandedRegion, assets0.collapsedRegion, lbs2);
        }
    }


    @Override
    public void onState(boolean enabled, int unlocked)
    {
        ((TalentDetailWindow) WindowManager.getWindow(WindowManager.WindowType.talentInfoWindow)).showTalent(unlocked, true);

        // In the tutorial, also clears the screen of the stage transition; getStage is null when
        // the window is not attached, hence the check.
        if (GameStage.isTutorialPending(TutorialStep.study_talent))
        {
            GameStage gs0 = (GameStage) getStage();

            if (gs0 != null)
            {
                gs0.getTransition().clearScreen();
            }
        }
    }
}
