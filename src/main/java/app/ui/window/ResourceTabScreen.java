/*
 * Shows a four-tab panel over one vertically scrolling content group for a stronghold building.
 * Each tab fills the group through a different panel helper, and only one tab is expanded at a
 * time. setModel stores the building and resets the view, which relabels the tabs and opens the
 * first one. Close requests and requestTab, which also stores a resource type, only record a task
 * in pendingTask, and onHidden runs it once. Pooled InfoRow children return to the pool whenever
 * the content is rebuilt.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ResourceInfo;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.guild.ui.BuildingListPanel;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.InfoRow;
import app.guild.ui.InfoRowsPanel;
import app.guild.ui.ReportLayout;
import app.guild.ui.ResourceListPanel;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.ui.button.FadePatchActor;
import game.ui.building.StrongHoldBuilding;

public class ResourceTabScreen extends SlidingPanel
{
    StrongHoldBuilding model;
    private Runnable pendingTask;
    private Runnable showTask;
    private Runnable selectTask;
    /**
     * The tab now expanded. Null means none, which lets the next select call run in full.
     */
    private CollapsibleBox currentTab;
    /**
     * Set by requestTab before the selection task is queued.
     */
    ResourceInfo.ResourceType resourceType;
    private ScalableGroup contentGroup = new ScalableGroup();
    private ScrollPane scrollPane = new ScrollPane(contentGroup);
    private FadePatchActor scrollBackground;
    private CollapsibleBox firstTab, secondTab, thirdTab, fourthTab;
    private ResourceListPanel sortPanel;
    private ReportLayout reportLayout;
    private BuildingListPanel detailPanel;
    private InfoRowsPanel gridPanel;

    public ResourceTabScreen()
    {
        super();
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65, 70, 670, 290);
        content.addActor(scrollPane);

        scrollBackground = new FadePatchActor();
        content.addActor(scrollBackground);

        firstTab = new CollapsibleBox();
        // The tabs sit side by side, each 126 wide, at x 148, 274, 400 and 526, with the same
        // bounds whether expanded or collapsed.
        firstTab.setExpandedBounds(148, 370, 126, 42);
        firstTab.setCollapsedBounds(148, 370, 126, 42);
        content.addActor(firstTab);

        secondTab = new CollapsibleBox();
        secondTab.setExpandedBounds(274, 370, 126, 42);
        secondTab.setCollapsedBounds(274, 370,126, 42);
        content.addActor(secondTab);

        thirdTab = new CollapsibleBox();
        thirdTab.setExpandedBounds(400, 370, 126, 42);
        thirdTab.setCollapsedBounds(400, 370,126, 42);
        content.addActor(thirdTab);

        fourthTab = new CollapsibleBox();
        fourthTab.setExpandedBounds(526, 370, 126, 42);
        fourthTab.setCollapsedBounds(526, 370,126, 42);
        content.addActor(fourthTab);

        sortPanel = new ResourceListPanel();
        reportLayout = new ReportLayout();
        detailPanel = new BuildingListPanel();
        gridPanel = new InfoRowsPanel();
        createTasks();
        bindTabListeners();
    }

    /**
     * Each select method returns early if its tab is already current. Otherwise it collapses the
     * old tab, expands its own, rebuilds the content for a 670x290 viewport and scrolls back to
     * the top.
     */
    final void selectSecondTab()
    {
        if(this.currentTab == this.secondTab) { return; }
        if(this.currentTab != null)
        {
            this.currentTab.collapse();
        }
        this.secondTab.expand();
        this.currentTab = this.secondTab;
        this.clearContent();
        this.reportLayout.populate(screen, contentGroup, (670), (290));
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }
    final void selectThirdTab()
    {
        if (currentTab == this.thirdTab) { return; }
        if(this.currentTab != null)
        {
            this.currentTab.collapse();
        }
        this.thirdTab.expand();
        this.currentTab = this.thirdTab;
        this.clearContent();
        this.detailPanel.layoutBuildings(screen, contentGroup, (670), (290));
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }
    /**
     * This tab's panel is given no size, unlike the other three.
     */
    final void selectFourthTab()
    {
        if (currentTab == this.fourthTab) { return; }
        if(this.currentTab != null)
        {
            this.currentTab.collapse();
        }
        this.fourthTab.expand();
        this.currentTab = this.fourthTab;
        this.clearContent();
        this.gridPanel.populate(screen, contentGroup);
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }
    /**
     * sortPanel lays out without the screen assets, unlike the other panels.
     */
    final void selectFirstTab()
    {
        if(this.currentTab == this.firstTab) { return; }
        if(this.currentTab != null)
        {
            this.currentTab.collapse();
        }
        this.firstTab.expand();
        this.currentTab = this.firstTab;
        this.clearContent();
        this.sortPanel.layoutRows(this.contentGroup, (670), (290));
        scrollPane.invalidate();
        scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
    }
    private void runPendingTask()
    {
        if (this.pendingTask != null)
        {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }
    /**
     * Only InfoRow children go back to the pool; clear just detaches any other children.
     */
    private void clearContent()
    {
        Array children = contentGroup.getChildren();
        for (int i = 0, childrenCount = children.size; i < childrenCount; ++i)
        {
            Actor child = (Actor) children.get(i);
            if (child instanceof InfoRow) {
                Pools.free(child);
            }
        }
        contentGroup.clear();
    }
    private void createTasks()
    {
        this.showTask = new ResearchIdleTask(this);
        this.selectTask = new OpenResourceDetailTask(this);
    }
    /**
     * currentTab is set to null first so selectFirstTab does not return early when the first tab
     * was already current. All tabs are collapsed beforehand, so selectFirstTab has no old tab to
     * collapse.
     */
    private void resetTabs()
    {
        this.currentTab = null;
        firstTab.setText(Messages.getMessage(1492));
        firstTab.collapse();
        secondTab.setText(Messages.getMessage(1493));
        secondTab.collapse();
        thirdTab.setText(Messages.getMessage(1494));
        thirdTab.collapse();
        fourthTab.setText(Messages.getMessage(1495));
        fourthTab.collapse();
        selectFirstTab();
    }
    private void resetView()
    {
        this.pendingTask = null;
        this.titleBar.setText(Messages.getMessage(1491));
        this.resetTabs();
    }
    /**
     * Back follows the same path as a close request.
     */
    @Override
    public void onBackPressed()
    {
        this.requestClose();
    }

    /**
     * Only the first close or tab request counts until onHidden runs the task and clears it.
     */
    @Override
    public void requestClose()
    {
        if (this.pendingTask == null)
        {
            this.pendingTask = this.showTask;
            this.setClosingMode(true, false);
        }
    }
    public void bindTabListeners()
    {
        sortPanel.bindClicks(this);
        firstTab.addListener(new RefreshClickListener(this));
        secondTab.addListener(new BackClickListener(this));
        thirdTab.addListener(new CancelClickListener(this));
        fourthTab.addListener(new ActionClickListener4(this));

    }
    @Override
    public void applyScreen(CastleAssets assets)
    {
        super.applyScreen(assets);
        innerPanel.setRegion(assets.buildingIconRegion);
        innerPanel.setPosition(96, 45);
        titleBar.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
        titleBar.setBounds(350, 420, 100, 60);
        titleBar.setFontScale(1);
        titleBar.setAlignment(1);
        listPanel.setEnabledRegion(assets.listRegion);
        listPanel.setPosition(800 - listPanel.getWidth() - 10.0F, 425);
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.titleFont, Color.WHITE);
        this.firstTab.setRegions(assets.collapsedIconRegion, assets.expandedIconRegion, labelStyle);
        this.secondTab.setRegions(assets.collapsedIconRegion, assets.expandedIconRegion, labelStyle);
        this.thirdTab.setRegions(assets.collapsedIconRegion, assets.expandedIconRegion, labelStyle);
        this.fourthTab.setRegions(assets.collapsedIconRegion, assets.expandedIconRegion, labelStyle);
        NinePatchDrawable background = new NinePatchDrawable(assets.contentPatch);
        background.setLeftWidth(0);
        background.setRightWidth(0);
        background.setTopHeight(0);
        background.setBottomHeight(0);
        scrollPane.getStyle().background = background;
        scrollBackground.setPatch(assets.scrollPatch);
        scrollBackground.setBounds(65, 70, (670), (290));
        sortPanel.applyStyle(assets);
        // The panel is sized to the design resolution with the content origin centred, so scaling
        // the content acts around the screen's middle.
        this.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        this.content.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.content.setOrigin(this.content.getWidth() / 2.0F, this.content.getHeight() / 2.0F);
    }
    @Override
    public void onHidden()
    {
        this.runPendingTask();
        super.onHidden();
    }
    /**
     * show3 runs first, then the model is stored and resetView reopens the first tab.
     */
    public void setModel(StrongHoldBuilding strongHold, boolean showRewardOnly)
    {
        this.show3();
        model = strongHold;
        this.resetView();
    }
    /**
     * The resource is stored only when no task is pending, so an ignored request leaves
     * resourceType unchanged.
     */
    public void requestTab(ResourceInfo.ResourceType resource)
    {
        if (this.pendingTask == null)
        {
            resourceType = resource;
            pendingTask = this.selectTask;
            this.setClosingMode(false, true);
        }
    }
}
