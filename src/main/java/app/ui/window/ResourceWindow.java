/*
 * Shows five resource tabs with current amounts, a horizontally scrolling list of item views, and
 * a diamond total at the bottom. openForResource or selectResource shows the window, resets the
 * close state and expands the tab for the requested type. It then fills the list from the matching
 * ItemRegistry list, using per-item counts summed from GameSync.itemState. While the window is
 * open, act refreshes the tab amounts and the diamond total every half second. Back, close and
 * showDetails share one pendingCallback slot, and onClose runs whatever was stored there.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.ResourceAmountView;
import app.guild.ui.ResourceRewardView;
import app.config.table.RelicInfo;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.TouchButton;
import app.city.GameConfig;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.ResourceInfo;
import game.data.ItemRegistry;

import java.util.ArrayList;

public class ResourceWindow extends BaseWindow {
    /**
     * Set by the first back, close or showDetails call and run in onClose. While it is non-null,
     * further requests are ignored; openForType resets it to null.
     */
    private Runnable pendingCallback;
    private Runnable showCallback;
    private Runnable hideCallback;
    private Runnable refreshCallback;
    /**
     * Window that opened this one, or null when it was opened through selectResource;
     * onBackPressed picks its closing mode from this.
     */
    WindowManager.WindowType sourceWindow;
    /**
     * Currently expanded tab, or null; selectTab compares against it to reject selecting the same
     * tab again.
     */
    private CollapsibleBox selectedTab;
    /**
     * Maps item id to total owned amount; it is rebuilt from GameSync.itemState on every
     * populateItems call.
     */
    private IntMap<Long> itemCounts = new IntMap<>(8);
    /**
     * Seconds accumulated since the last periodic refresh in act.
     */
    private float refreshTimer = 0.0f;
    private TouchButton resourceChart = new TouchButton();
    ResourceAmountView foodTab;
    ResourceAmountView woodTab;
    ResourceAmountView stoneTab;
    ResourceAmountView ironTab;
    ResourceAmountView goldTab;
    private ScalableGroup itemList;
    private ScrollPane itemScrollPane;
    private FadePatchActor itemListBackground;
    private FadingImage sideIcon;
    private TextLabel diamondLabel;

    /**
     * Sums amounts per item id, so repeated entries add up: two entries with id 5 and amounts 3
     * and 4 give 7.
     */
    private void loadItemCounts() {
        this.itemCounts.clear();
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        int amount = items.size();
        for (int i = 0; i < amount; i++) {
            ItemInfo item = items.get(i);
            if (this.itemCounts.containsKey(item.id)) {
                long prev = this.itemCounts.get(item.id.intValue()).longValue();
                this.itemCounts.put(item.id, prev + item.amount);
            } else {
                this.itemCounts.put(item.id, item.amount);
            }
        }
    }

    /**
     * Pushes the current amount of each of the five resources into its tab view.
     */
    private void refreshResourceCounts() {
        this.foodTab.setAmountText(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Food).amount);
        this.woodTab.setAmountText(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Wood).amount);
        this.stoneTab.setAmountText(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Stone).amount);
        this.ironTab.setAmountText(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Iron).amount);
        this.goldTab.setAmountText(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount);
    }

    /**
     * Returns pooled ResourceRewardView children to the pool before clear() drops them.
     */
    private void clearItemList() {
        SnapshotArray<Actor> children = this.itemList.getChildren();
        int i = 0;
        int n = children.size;
        while (i < n) {
            Actor child = children.get(i);
            if (child instanceof ResourceRewardView) {
                Pools.free(child);
            }
            i++;
        }
        this.itemList.clear();
    }

    private void runPendingCallback() {
        Runnable action = this.pendingCallback;
        if (action != null) {
            action.run();
            this.pendingCallback = null;
        }
    }

    /**
     * Needs the tab views, so the constructor calls it only after creating them.
     */
    private void initListeners() {
        this.showCallback = new NoOpTask7(this);
        this.hideCallback = new WindowRefreshTask2(this);
        this.resourceChart.setClickListener(new RefreshListener3(this));
        this.refreshCallback = new OpenDiamondShopRunnable(this);
        this.foodTab.addListener(new CheckClickListener(this));
        this.woodTab.addListener(new CastleClickListener2(this));
        this.stoneTab.addListener(new SelectTabListener(this));
        this.ironTab.addListener(new SortOptionClick(this));
        this.goldTab.addListener(new ShowTrapClick(this));
    }

    /**
     * Every half second, refreshes the tab amounts and the diamond label from current state.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (advanceRefreshTimer(delta)) {
            refreshResourceCounts();
            refreshDiamonds();
        }
    }

    /**
     * The closing mode depends on whether another window opened this one; hideCallback is queued
     * in both cases.
     */
    @Override
    public void onBackPressed() {
        if (this.pendingCallback == null) {
            this.pendingCallback = this.hideCallback;
            if (this.sourceWindow != null) {
                setClosingMode(false, true);
            } else {
                setClosingMode(true, false);
            }
        }
    }

    @Override
    public void requestClose() {
        if (this.pendingCallback == null) {
            this.pendingCallback = this.showCallback;
            setClosingMode(true, false);
        }
    }

    /**
     * Queues refreshCallback, built from OpenDiamondShopRunnable, and starts closing; ignored when
     * a request is already pending.
     */
    public void showDetails() {
        if (this.pendingCallback == null) {
            this.pendingCallback = this.refreshCallback;
            setClosingMode(true, true);
        }
    }

    public ResourceWindow() {
        this.root.addActor(this.resourceChart);
        this.foodTab = new ResourceAmountView();
        // The five tabs sit side by side from x 85 in 126-wide steps (85, 211, 337, 463, 589).
        // Collapsed and expanded bounds are equal, so expanding never moves a tab.
        this.foodTab.setCollapsedBounds(85.0f, 370.0f, 126.0f, 42.0f);
        this.foodTab.setExpandedBounds(85.0f, 370.0f, 126.0f, 42.0f);
        this.root.addActor(this.foodTab);
        this.woodTab = new ResourceAmountView();
        this.woodTab.setCollapsedBounds(211.0f, 370.0f, 126.0f, 42.0f);
        this.woodTab.setExpandedBounds(211.0f, 370.0f, 126.0f, 42.0f);
        this.root.addActor(this.woodTab);
        this.stoneTab = new ResourceAmountView();
        this.stoneTab.setCollapsedBounds(337.0f, 370.0f, 126.0f, 42.0f);
        this.stoneTab.setExpandedBounds(337.0f, 370.0f, 126.0f, 42.0f);
        this.root.addActor(this.stoneTab);
        this.ironTab = new ResourceAmountView();
        this.ironTab.setCollapsedBounds(463.0f, 370.0f, 126.0f, 42.0f);
        this.ironTab.setExpandedBounds(463.0f, 370.0f, 126.0f, 42.0f);
        this.root.addActor(this.ironTab);
        this.goldTab = new ResourceAmountView();
        this.goldTab.setCollapsedBounds(589.0f, 370.0f, 126.0f, 42.0f);
        this.goldTab.setExpandedBounds(589.0f, 370.0f, 126.0f, 42.0f);
        this.root.addActor(this.goldTab);
        this.itemList = new ScalableGroup();
        this.itemScrollPane = new ScrollPane(this.itemList);
        // Only horizontal scrolling is enabled; populateItems widens the list to fit its views.
        this.itemScrollPane.setScrollingDisabled(false, true);
        this.itemScrollPane.setBounds(65.0f, 70.0f, 670.0f, 280.0f);
        this.root.addActor(this.itemScrollPane);
        this.itemListBackground = new FadePatchActor();
        this.root.addActor(this.itemListBackground);
        this.sideIcon = new FadingImage();
        this.root.addActor(this.sideIcon);
        this.diamondLabel = new TextLabel();
        this.root.addActor(this.diamondLabel);
        initListeners();
    }

    /**
     * Refills the list for whichever tab is now selected. With no tab selected the list stays as
     * it is, but the diamond label is still refreshed.
     */
    public void onTabSelected() {
        if (this.selectedTab == this.foodTab) {
            populateItems(ItemRegistry.sortedMiscItemsG);
        } else if (this.selectedTab == this.woodTab) {
            populateItems(ItemRegistry.sortedMiscItemsH);
        } else if (this.selectedTab == this.stoneTab) {
            populateItems(ItemRegistry.sortedMiscItemsI);
        } else if (this.selectedTab == this.ironTab) {
            populateItems(ItemRegistry.sortedMiscItemsJ);
        } else if (this.selectedTab == this.goldTab) {
            populateItems(ItemRegistry.sortedMiscItemsK);
        }
        refreshDiamonds();
    }

    public void refreshDiamonds() {
        this.diamondLabel.setText(TextFormatter.clearedBuilder().append(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount));
    }

    /**
     * Clearing selectedTab first lets selectTab succeed even when the requested tab was already
     * expanded, and every tab is collapsed and retitled before one is expanded. A type outside the
     * five cases selects no tab and does not refill the list.
     */
    private void selectResourceType(ResourceInfo.ResourceType type) {
        this.selectedTab = null;
        this.foodTab.setText(Messages.getMessage(2602));
        this.foodTab.collapse();
        this.woodTab.setText(Messages.getMessage(2603));
        this.woodTab.collapse();
        this.stoneTab.setText(Messages.getMessage(2604));
        this.stoneTab.collapse();
        this.ironTab.setText(Messages.getMessage(2605));
        this.ironTab.collapse();
        this.goldTab.setText(Messages.getMessage(2606));
        this.goldTab.collapse();
        switch (type) {
            case Food:
                selectTab(this.foodTab);
                populateItems(ItemRegistry.sortedMiscItemsG);
                break;
            case Wood:
                selectTab(this.woodTab);
                populateItems(ItemRegistry.sortedMiscItemsH);
                break;
            case Stone:
                selectTab(this.stoneTab);
                populateItems(ItemRegistry.sortedMiscItemsI);
                break;
            case Iron:
                selectTab(this.ironTab);
                populateItems(ItemRegistry.sortedMiscItemsJ);
                break;
            case Gold:
                selectTab(this.goldTab);
                populateItems(ItemRegistry.sortedMiscItemsK);
                break;
        }
        // Scrolls back to the start; updateVisualScroll applies the new position at once instead
        // of easing toward it.
        this.itemScrollPane.setScrollX(0.0f); this.itemScrollPane.setScrollY(0.0f); this.itemScrollPane.updateVisualScroll();
    }

    public void selectResource(ResourceInfo.ResourceType type) {
        openForResource(type, null);
    }

    /**
     * Returns true once 0.5 s has built up and restarts from zero, dropping any overshoot. For
     * example, deltas of 0.3 and 0.3 trigger on the second call, and the extra 0.1 is lost.
     */
    private boolean advanceRefreshTimer(float delta) {
        this.refreshTimer += delta;
        if (this.refreshTimer < 0.5f) {
            return false;
        }
        this.refreshTimer = 0.0f;
        return true;
    }

    public void openForResource(ResourceInfo.ResourceType type, WindowManager.WindowType source) {
        // The window is shown first, and only then are the source and the list set.
        super.show();
        this.sourceWindow = source;
        openForType(type);
    }

    public void openForType(ResourceInfo.ResourceType type) {
        // Resetting the slot lets a reopened window accept new back or close requests.
        this.pendingCallback = null;
        this.titleLabel.setText(Messages.getMessage(3003));
        selectResourceType(type);
        refreshResourceCounts();
        refreshDiamonds();
    }

    /**
     * Counts are reloaded first, so each fill reflects the current inventory, and ids that are
     * absent count as 0. An entry is shown when owned or marked always visible. Views are placed
     * 177 apart starting at x 25, and the list is never narrower than the 670 view width: three
     * views end at x 556 and keep 670, while five reach 910.
     */
    void populateItems(ArrayList<RelicInfo> items) {
        loadItemCounts();
        clearItemList();
        int amount = items.size();
        float x = 25.0f;
        for (int i = 0; i < amount; i++) {
            RelicInfo data = items.get(i);
            long count = this.itemCounts.get(data.getCode(), 0L).longValue();
            if (count > 0 || data.isAlwaysVisible()) {
                ResourceRewardView view = Pools.obtain(ResourceRewardView.class);
                view.show(this, this.assets, data, count);
                view.setPosition(x, 35.0f);
                this.itemList.addActor(view);
                x += 177.0f;
            }
        }
        float selectedWidth = x < 670.0f ? 670.0f : x;
        this.itemList.setBounds(0.0f, 0.0f, selectedWidth, 280.0f);
        this.itemScrollPane.invalidate();
    }

    /**
     * Returns false when the tab is already selected, so callers can skip reloading; otherwise
     * collapses the previous tab and expands this one.
     */
    boolean selectTab(CollapsibleBox tab) {
        if (this.selectedTab == tab) {
            return false;
        }
        if (this.selectedTab != null) {
            this.selectedTab.collapse();
        }
        tab.expand();
        this.selectedTab = tab;
        return true;
    }

    @Override
    public void onClose() {
        // The stored runnable runs before the base class closes the window.
        runPendingCallback();
        super.onClose();
    }

    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        this.titleLabel.setStyle(new Label.LabelStyle(screen.pa, Color.WHITE));
        this.titleLabel.setFontScale(1.0f);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.closeButton.setEnabledRegion(screen.xa);
        this.closeButton.setPosition((800.0f - this.closeButton.getWidth()) - 10.0f, 425.0f);
        this.resourceChart.setEnabledRegion(screen.Ra);
        this.resourceChart.setPosition(15.0f, 420.0f);
        // All five tabs share this one label style object and the same two regions.
        Label.LabelStyle labelStyle = new Label.LabelStyle(screen.pa, Color.WHITE);
        this.foodTab.setRegions(screen.Xc, screen.Wc, labelStyle);
        this.woodTab.setRegions(screen.Xc, screen.Wc, labelStyle);
        this.goldTab.setRegions(screen.Xc, screen.Wc, labelStyle);
        this.stoneTab.setRegions(screen.Xc, screen.Wc, labelStyle);
        this.ironTab.setRegions(screen.Xc, screen.Wc, labelStyle);
        this.foodTab.setIcon(screen.Fa);
        this.woodTab.setIcon(screen.Ga);
        this.goldTab.setIcon(screen.Ja);
        this.stoneTab.setIcon(screen.Ha);
        this.ironTab.setIcon(screen.Ia);
        // Zeroed nine-patch padding keeps the scroll pane's background from insetting the list.
        NinePatchDrawable background = new NinePatchDrawable(screen.Yc);
        background.setLeftWidth(0.0f);
        background.setRightWidth(0.0f);
        background.setTopHeight(0.0f);
        background.setBottomHeight(0.0f);
        this.itemScrollPane.getStyle().background = background;
        this.itemListBackground.setPatch(screen.Zc);
        this.itemListBackground.setBounds(65.0f, 70.0f, 670.0f, 280.0f);
        this.sideIcon.setRegion(screen.La);
        // Centers the icon vertically in the 70-high strip below the list area.
        this.sideIcon.setPosition(360.0f, (70.0f - this.sideIcon.getHeight()) / 2.0f);
        this.diamondLabel.setStyle(new Label.LabelStyle(screen.pa, GameConfig.COLOR_MEADOW_GREEN));
        // Align 9 is libGDX left plus center, so the text starts at the label's left edge,
        // vertically centered, 60 to the right of the icon.
        this.diamondLabel.setAlignment(9);
        this.diamondLabel.setFontScale(0.8f);
        this.diamondLabel.setBounds(this.sideIcon.getX() + 60.0f, 5.0f, 60.0f, 70.0f);
        setBounds(0.0f, 0.0f, GameConfig.designWidth, GameConfig.designHeight);
        this.root.setBounds(0.0f, 0.0f, getWidth(), getHeight());
        this.root.setOrigin(this.root.getWidth() / 2.0f, this.root.getHeight() / 2.0f);
    }
}
