/*
 * Shows one window with two modes: an inventory view that sorts the player's synced items into six
 * tabs, and a shop view whose six tabs hold a grid of six slot panels, a single offer panel, or a
 * list of gifts. openWindow records the calling window, switchWindow picks the mode and refreshes
 * its data, and the layout methods reset that mode's tabs so the chosen one is rebuilt into
 * contentGroup inside a horizontal scroll pane. Item widgets come from a pool and go back to it in
 * clearContent. Back, close, hide and detail requests each queue one Runnable in pendingAction,
 * which runs later in onClosed; while one is queued, further requests are ignored.
 */
package app.ui.window;

import app.city.GameConfig;
import app.city.GameSync;
import app.castle.assets.CastleAssets;
import app.config.table.Gift;
import app.config.table.RelicInfo;
import app.config.table.TitleConfig;
import game.data.ItemRegistry;
import game.data.ListCache;
import app.i18n.Messages;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.guild.ui.CardInfoPanel;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.ItemPopup;
import app.guild.ui.TimedOfferCard;
import app.city.hud.WindowManager;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.ResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemWindow extends BaseWindow {
    /**
     * Action queued by close, onBackPressed, requestHide or openItemDetail; null means none is
     * queued, and runPendingAction clears it after running it.
     */
    private Runnable   pendingAction;
    private Runnable   backAction;
    private Runnable   openDetailAction;
    private Runnable   hideAction;
    private Runnable   closeSubWindowAction;
    /**
     * Index stored by openItemDetail alongside the detail action it queues.
     */
    int                detailIndex;
    /**
     * Pooled widgets of the inventory list, gathered here so they can be sorted before layout.
     */
    private Array<ItemPopup>      itemWidgets         = new Array<>(16);
    /**
     * Inventory buckets, refilled in place by sortInventoryItems on each inventory refresh.
     */
    ArrayList<ItemInfo>        resourceItems       = new ArrayList<>(64);
    ArrayList<ItemInfo>        buffItems       = new ArrayList<>(64);
    ArrayList<ItemInfo>        materialItems   = new ArrayList<>(64);
    ArrayList<ItemInfo>        gemItems        = new ArrayList<>(64);
    ArrayList<ItemInfo>        equipmentItems  = new ArrayList<>(64);
    ArrayList<ItemInfo>        miscItems       = new ArrayList<>(64);
    /**
     * Item id to total owned amount across all entries with that id; filled by refreshOwnedAmounts
     * and read by the shop lists.
     */
    private HashMap<Integer, Long> ownedAmounts        = new HashMap<>(128);
    /**
     * True for the inventory view, false for the shop view; set only in switchWindow.
     */
    private boolean    myItemsMode;
    /**
     * Windows this one was opened from, newest last; the back button shows only when it is
     * non-empty, and onBackPressed peeks at its top.
     */
    Array<WindowManager.WindowType> windowStack  = new Array<>();
    /**
     * The six my_ values are inventory tabs and the six shop_ values are shop tabs, each in the
     * same left-to-right order as the tab boxes placed in the constructor.
     */
    public enum ShopTabType {
        my_resource,
        my_buff,
        my_material,
        my_gem,
        my_equipment,
        my_misc,

        shop_diamond,
        shop_month_diamond,
        shop_resource,
        shop_material_chest,
        shop_gem_chest,
        shop_misc
    }

    // Tabs of the inventory page
    CollapsibleBox selectedTab;
    CollapsibleBox myResourceTab;
    CollapsibleBox myBuffTab;
    CollapsibleBox myMaterialTab;
    CollapsibleBox myGemTab;
    CollapsibleBox myEquipmentTab;
    CollapsibleBox myMiscTab;

    /**
     * Message ids for the six slot descriptions, matched by index to slots in showShopLayout.
     */
    private final int[] slotTextIds = { 2482, 2483, 2484, 2485, 2486, 2487 };
    /**
     * Six panels laid out as a 3 by 2 grid by showDiamondShop; created once and reused, never
     * pooled.
     */
    private CardInfoPanel[]   slots            = new CardInfoPanel[6];
    private ScalableGroup contentGroup    = new ScalableGroup();
    /**
     * Only horizontal scrolling is enabled, so the lists grow in width.
     */
    private ScrollPane scrollPane       = new ScrollPane(contentGroup);
    private FadePatchActor header;
    private TextLabel emptyHint;
    // Page groups and tabs of the shop page
    private ScalableGroup myItemsGroup;
    private ScalableGroup shopGroup;
    private CollapsibleBox shopDiamondTab;
    private CollapsibleBox shopMonthDiamondTab;
    CollapsibleBox shopResourceTab;
    CollapsibleBox shopMaterialChestTab;
    CollapsibleBox shopGemChestTab;
    CollapsibleBox shopMiscTab;
    private TextLabel subtitleLabel;
    private FadingImage diamondIcon;
    private TextLabel diamondCountLabel;
    private TouchButton backButton;
    /**
     * Panel shown alone in the month-diamond tab.
     */
    private TimedOfferCard shopDetailPanel;

    public ItemWindow() {
        // Disables vertical scrolling only, so the lists scroll sideways.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setBounds(65, 65 + 5, 670, 290);
        content.addActor(scrollPane);
        header = new FadePatchActor();
        content.addActor(header);
        emptyHint = new TextLabel();
        content.addActor(emptyHint);
        myItemsGroup = new ScalableGroup();
        // Tabs are 126 wide and sit edge to edge from x=22: 22, 148, 274, 400, 526, 652. Expanded
        // and collapsed bounds match, so selection changes only the look. The shop tabs below use
        // the same six positions; only the group added to content is seen.
        myResourceTab = new CollapsibleBox();
        myResourceTab.setExpandedBounds(22, 370, 126, 42);
        myResourceTab.setCollapsedBounds(22, 370, 126, 42);
        myItemsGroup.addActor(myResourceTab);
        myBuffTab = new CollapsibleBox();
        myBuffTab.setExpandedBounds(148, 370, 126, 42);
        myBuffTab.setCollapsedBounds(148, 370, 126, 42);
        myItemsGroup.addActor(myBuffTab);
        myMaterialTab = new CollapsibleBox();
        myMaterialTab.setExpandedBounds(274, 370, 126, 42);
        myMaterialTab.setCollapsedBounds(274, 370, 126, 42);
        myItemsGroup.addActor(myMaterialTab);
        myGemTab = new CollapsibleBox();
        myGemTab.setExpandedBounds(400, 370, 126, 42);
        myGemTab.setCollapsedBounds(400, 370, 126, 42);
        myItemsGroup.addActor(myGemTab);
        myEquipmentTab = new CollapsibleBox();
        myEquipmentTab.setExpandedBounds(526, 370, 126, 42);
        myEquipmentTab.setCollapsedBounds(526, 370, 126, 42);
        myItemsGroup.addActor(myEquipmentTab);
        myMiscTab = new CollapsibleBox();
        myMiscTab.setExpandedBounds(652, 370, 126, 42);
        myMiscTab.setCollapsedBounds(652, 370, 126, 42);
        myItemsGroup.addActor(myMiscTab);
        shopGroup = new ScalableGroup();
        shopDiamondTab = new CollapsibleBox();
        shopDiamondTab.setExpandedBounds(22, 370, 126, 42);
        shopDiamondTab.setCollapsedBounds(22, 370, 126, 42);
        shopGroup.addActor(shopDiamondTab);
        shopMonthDiamondTab = new CollapsibleBox();
        shopMonthDiamondTab.setExpandedBounds(148, 370, 126, 42);
        shopMonthDiamondTab.setCollapsedBounds(148, 370, 126, 42);
        shopGroup.addActor(shopMonthDiamondTab);
        shopResourceTab = new CollapsibleBox();
        shopResourceTab.setExpandedBounds(274, 370, 126, 42);
        shopResourceTab.setCollapsedBounds(274, 370, 126, 42);
        shopGroup.addActor(shopResourceTab);
        shopMaterialChestTab = new CollapsibleBox();
        shopMaterialChestTab.setExpandedBounds(400, 370, 126, 42);
        shopMaterialChestTab.setCollapsedBounds(400, 370, 126, 42);
        shopGroup.addActor(shopMaterialChestTab);
        shopGemChestTab = new CollapsibleBox();
        shopGemChestTab.setExpandedBounds(526, 370, 126, 42);
        shopGemChestTab.setCollapsedBounds(526, 370, 126, 42);
        shopGroup.addActor(shopGemChestTab);
        shopMiscTab = new CollapsibleBox();
        shopMiscTab.setExpandedBounds(652, 370, 126, 42);
        shopMiscTab.setCollapsedBounds(652, 370, 126, 42);
        shopGroup.addActor(shopMiscTab);
        subtitleLabel = new TextLabel();
        content.addActor(subtitleLabel);
        diamondIcon = new FadingImage();
        content.addActor(diamondIcon);
        diamondCountLabel = new TextLabel();
        content.addActor(diamondCountLabel);
        // Slots are added to contentGroup only when the diamond tab is shown.
        for (int i = 0, n = slots.length; i < n; i++) {
            slots[i] = new CardInfoPanel();
        }
        backButton = new TouchButton();
        content.addActor(backButton);
        shopDetailPanel = new TimedOfferCard();
        // Actions and listeners are created after every tab and the back button exist, since
        // addListeners attaches to them.
        initActions();
        addListeners();
    }

    /**
     * Returns each pooled ItemPopup child to its pool before removing all children; slots and the
     * detail panel are plain fields and are only detached.
     */
    private void clearContent() {
        Array<Actor> children = contentGroup.getChildren();
        int count = children.size;
        for (int i = 0; i < count; i++) {
            Actor child = children.get(i);
            if (child instanceof ItemPopup) {
                Pools.free(child);
            }
        }

        contentGroup.clear();
    }

    /**
     * Maps the selected tab to its enum value for the current mode; with no match it falls back to
     * that mode's first tab, my_resource or shop_diamond.
     */
    private ShopTabType getSelectedWindowType() {
        if (myItemsMode) {
            if (selectedTab == myResourceTab) {
                return ItemWindow.ShopTabType.my_resource;
            } else if (selectedTab == myBuffTab) {
                return ItemWindow.ShopTabType.my_buff;
            } else if (selectedTab == myMaterialTab) {
                return ItemWindow.ShopTabType.my_material;
            } else if (selectedTab == myGemTab) {
                return ItemWindow.ShopTabType.my_gem;
            } else if (selectedTab == myEquipmentTab) {
                return ItemWindow.ShopTabType.my_equipment;
            } else if (selectedTab == myMiscTab) {
                return ItemWindow.ShopTabType.my_misc;
            }
            return ItemWindow.ShopTabType.my_resource;
        } else {
            if (selectedTab == shopDiamondTab) {
                return ItemWindow.ShopTabType.shop_diamond;
            } else if (selectedTab == shopMonthDiamondTab) {
                return ItemWindow.ShopTabType.shop_month_diamond;
            } else if (selectedTab == shopResourceTab) {
                return ItemWindow.ShopTabType.shop_resource;
            } else if (selectedTab == shopMaterialChestTab) {
                return ItemWindow.ShopTabType.shop_material_chest;
            } else if (selectedTab == shopGemChestTab) {
                return ItemWindow.ShopTabType.shop_gem_chest;
            } else if (selectedTab == shopMiscTab) {
                return ItemWindow.ShopTabType.shop_misc;
            }
            return ItemWindow.ShopTabType.shop_diamond;
        }

    }

    /**
     * Runs the queued action once and clears it.
     */
    private void runPendingAction() {
        Runnable runnable = pendingAction;
        if (runnable != null) {
            runnable.run();
            pendingAction = null;
        }
    }

    private void initActions() {
        backAction = new NoOpRunnable4(this);
        openDetailAction = new CombineWindowOpener2(this);
        hideAction = new HeroSelectRefreshTask(this);
        closeSubWindowAction = new WindowStackPopTask(this);
    }

    /**
     * Splits the synced item list into the six buckets by the type ItemRegistry reports for each
     * id. Chests join misc; Misc-type items are read as RelicInfo and split again by kind into
     * buff, resource or misc. Any other type or kind is left out of every tab.
     */
    private void sortInventoryItems() {
        // Buckets are cleared first so repeated calls do not duplicate entries.
        resourceItems.clear();
        buffItems.clear();
        materialItems.clear();
        gemItems.clear();
        equipmentItems.clear();
        miscItems.clear();
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        for (int i = 0, len = items.size(); i < len; i++) {
            ItemInfo item = items.get(i);
            ItemInfo.ItemType itemType = ItemRegistry.getItem(item.id).getItemType();
            switch (itemType) {
                case Chest:
                    miscItems.add(item);
                    break;
                case Equipment:
                    equipmentItems.add(item);
                    break;
                case Material:
                    materialItems.add(item);
                    break;
                case Gem:
                    gemItems.add(item);
                    break;
                case Misc:
                    RelicInfo relicItem = (RelicInfo) ItemRegistry.getItem(item.id);
                    switch (relicItem.getKind()) {
                        case my_buff:
                            buffItems.add(item);
                            break;
                        case my_resource:
                            resourceItems.add(item);
                            break;
                        case my_misc:
                            miscItems.add(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Sums amounts per id, so duplicate entries merge: entries with id 7 and amounts 3 and 5 give
     * 7 → 8.
     */
    public void refreshOwnedAmounts() {
        ownedAmounts.clear();
        ArrayList<ItemInfo> items = GameSync.itemState.getItems();
        for (int i = 0, len = items.size(); i < len; i++) {
            ItemInfo item = items.get(i);
            int id = item.id;
            if (ownedAmounts.containsKey(id)) {
                long oldAmount = ownedAmounts.get(id);
                long newAmount = oldAmount + item.amount;
                ownedAmounts.put(id, newAmount);
            } else {
                ownedAmounts.put(id, item.amount);
            }
        }

    }

    /**
     * Rebuilds the current tab's list without changing tabs, re-reading the item state first.
     */
    public void refreshList() {
        if (myItemsMode) {
            sortInventoryItems();
            if (selectedTab == myResourceTab) {
                populateMyItems(resourceItems);
            } else if (selectedTab == myBuffTab) {
                populateMyItems(buffItems);
            } else if (selectedTab == myMaterialTab) {
                populateMyItems(materialItems);
            } else if (selectedTab == myGemTab) {
                populateMyItems(gemItems);
            } else if (selectedTab == myEquipmentTab) {
                populateMyItems(equipmentItems);
            } else if (selectedTab == myMiscTab) {
                populateMyItems(miscItems);
            }
        } else {
            refreshOwnedAmounts();
            // Empty branches: the two diamond tabs are not item lists, so their content, built by
            // showDiamondShop or showMonthDiamondShop, is left as it is.
            if (selectedTab == shopDiamondTab) {
            } else if (selectedTab == shopMonthDiamondTab) {
            } else if (selectedTab == shopResourceTab) {
                populateShopItems(ItemRegistry.shopResourceItems);
            } else if (selectedTab == shopMaterialChestTab) {
                populateShopItems(ItemRegistry.shopMaterialChests);
            } else if (selectedTab == shopGemChestTab) {
                populateShopItems(ItemRegistry.shopGemChests);
            } else if (selectedTab == shopMiscTab) {
                populateShopItems(ItemRegistry.shopMiscItems);
            }
        }
    }

    public void addListeners() {
        myResourceTab.addListener(new SubmitClickListener(this));
        myBuffTab.addListener(new ItemSlotClickListener2(this));
        myMaterialTab.addListener(new ItemSlotClickListener22(this));
        myGemTab.addListener(new ApplyClickListener(this));
        myEquipmentTab.addListener(new ConfirmActionListener(this));
        myMiscTab.addListener(new RefreshClickListener6(this));
        shopDiamondTab.addListener(new RefreshListener2(this));
        shopMonthDiamondTab.addListener(new ClosePanelListener2(this));
        shopResourceTab.addListener(new ClickSwitchListener(this));
        shopGemChestTab.addListener(new ClickSwitchSecondListener(this));
        shopMaterialChestTab.addListener(new HeroFilterClickListener(this));
        shopMiscTab.addListener(new ItemClickListener3(this));
        backButton.setClickListener(new WindowCloseClickListener(this));

    }

    /**
     * Returns at once if the diamond tab is already selected, so a second click does not rebuild.
     * Places the six slots in two rows of three: x = 10 + column * (slotWidth + 10), y = 148 for
     * the first row and 6 for the second; with slotWidth 200 the columns sit at 10, 220 and 430.
     */
    public void showDiamondShop() {
        if (!selectTab(shopDiamondTab)) {
            return;
        }

        clearContent();
        float slotWidth = slots[0].getWidth();
        for (int i = 0, count = slots.length; i < count; i++) {
            if (i < 3) {
                float x = 10.0F + i * (slotWidth + 10.0F);
                slots[i].setPosition(x, 10.0F + 138.0F);
            } else {
                float x = 10.0F + (i - 3) * (slotWidth + 10.0F);
                slots[i].setPosition(x, 10.0F - 4.0F);
            }
            contentGroup.addActor(slots[i]);
        }

        // Content is exactly the scroll pane's 670 by 290 view, so nothing scrolls here.
        contentGroup.setBounds(0.0F, 0.0F, 670.0F, 290.0F);
        scrollPane.invalidate();
        scrollPane.setScrollX(0.0F); scrollPane.setScrollY(0.0F);
        // The diamond tab is the only one that shows the subtitle next to the diamond count.
        setDiamondPanelVisible(true);

    }

    /**
     * Same early return as showDiamondShop; fills the offer panel from the current assets and
     * shows it as the only child.
     */
    public void showMonthDiamondShop() {
        if (!selectTab(shopMonthDiamondTab)) {
            return;
        }

        clearContent();
        shopDetailPanel.applyData(assets);
        shopDetailPanel.setPosition(15.0F, 10.0F);
        contentGroup.addActor(shopDetailPanel);
        contentGroup.setBounds(0.0F, 0.0F, 670.0F, 290.0F);
        scrollPane.invalidate();
        scrollPane.setScrollX(0.0F); scrollPane.setScrollY(0.0F);
        setDiamondPanelVisible(false);

    }

    /**
     * Reopens in the current mode and tab; passing a null source leaves windowStack unchanged.
     */
    public void refreshWindow() {
        openWindow(myItemsMode, getSelectedWindowType(), null);
    }

    public void requestHide() {
        if (pendingAction == null) {
            pendingAction = hideAction;
            setClosingMode(false, true);
        }
    }

    /**
     * Shows the current Diamond amount from the synced resource state; called on each shop layout.
     */
    public void updateDiamondCount() {
        diamondCountLabel.setText(TextFormatter.clearedBuilder()
                                                                                    .append(GameSync.resourceState
                                                                                                                                                        .getResourceAmount(ResourceInfo.ResourceType.Diamond).amount));
    }

    /**
     * Swaps the shop tab group for the inventory one and hides the diamond widgets, which only the
     * shop uses.
     */
    private void showMyItemsLayout(ShopTabType type) {
        content.removeActor(shopGroup);
        content.addActor(myItemsGroup);
        titleBar.setText(Messages
                                                                                    .getMessage(1414));
        emptyHint.setText(Messages.getMessage(2597));
        subtitleLabel.setVisible(false);
        diamondIcon.setVisible(false);
        diamondCountLabel.setVisible(false);
        selectMyTab(type);
    }

    /**
     * Swaps in the shop tab group, fills each slot description from slotTextIds by index and
     * refreshes the diamond count before picking the tab.
     */
    private void showShopLayout(ShopTabType type) {
        content.removeActor(myItemsGroup);
        content.addActor(shopGroup);
        titleBar.setText(Messages
                                                                                    .getMessage(1416));
        subtitleLabel.setText(Messages.getMessage(2653));
        emptyHint.setVisible(false);
        for (int i = 0, count = slots.length; i < count; i++) {
            slots[i].setDescription(Messages.getMessage(slotTextIds[i]));
        }

        updateDiamondCount();
        showShopWindow(type);
    }

    @Override
    public void onBackPressed() {
        if (windowStack.size > 0) {
            switch (windowStack.peek()) {
                case buildingUpgradeWindow:
                case combineWidnow:
                case gunUpgradeWindow:
                case recipesWindow:
                    if (pendingAction == null) {
                        pendingAction = closeSubWindowAction;
                        setClosingMode(false, true);
                    }
                    break;
                default:
                    close();
                    break;
            }
        } else {
            close();
        }
    }

    @Override
    public void close() {
        // Queues backAction and forgets every source window, so the next openWindow starts with
        // the back button hidden unless a source is given.
        if (pendingAction == null) {
            pendingAction = backAction;
            setClosingMode(true, false);
            windowStack.clear();
        }
    }

    /**
     * Returns false when the tab is already selected, which tells callers to skip rebuilding;
     * otherwise collapses the old tab, expands the new one and records it.
     */
    private boolean selectTab(CollapsibleBox tab) {
        if (selectedTab == tab) {
            return false;
        } else {
            if (selectedTab != null) {
                selectedTab.collapse();
            }

            tab.expand();
            selectedTab = tab;
            return true;
        }
    }

    /**
     * Rebuilds and scrolls to the start only when the tab changes; the diamond panel switches to
     * its layout without subtitle either way.
     */
    void showShopTab(CollapsibleBox tab, ArrayList<Gift> items) {
        if (selectTab(tab)) {
            refreshOwnedAmounts();
            populateShopItems(items);
            scrollPane.setScrollX(0.0F); scrollPane.setScrollY(0.0F);
        }

        setDiamondPanelVisible(false);
    }

    /**
     * Lists only items with a positive amount, sorted by ItemPopup.ItemComparator, in one row 177
     * apart from x=25. The content width is the x after the last widget, at least 670: 3 items end
     * at 25 + 3*177 = 556, widened to 670; 5 items give 910, so the pane scrolls.
     */
    private void populateMyItems(ArrayList<ItemInfo> items) {
        clearContent();
        // Widgets of the last fill were freed by clearContent; the array is emptied so only the
        // new ones are sorted.
        itemWidgets.clear();

        int count = items.size();
        for (int i = 0; i < count; i++) {
            ItemInfo item = items.get(i);
            if (item.amount > 0L) {
                ItemPopup widget = Pools.obtain(ItemPopup.class);
                widget.setItemFromInfo(this, assets, item);
                itemWidgets.add(widget);
            }
        }

        Sort.instance().sort(itemWidgets, ItemPopup.ItemComparator.instance);
        float x = 25.0F;
        int len = itemWidgets.size;
        for (int i = 0; i < len; i++) {
            ItemPopup widget = itemWidgets.get(i);
            contentGroup.addActor(widget);
            widget.setPosition(x, 13.0F);
            x += 177.0F;
        }

        if (x < 670.0F) {
            x = 670.0F;
        }

        contentGroup.setBounds(0.0F, 0.0F, x, 290.0F);
        scrollPane.invalidate();
        // The empty hint shows when no item had a positive amount.
        if (contentGroup.getChildren().size == 0) {
            emptyHint.setVisible(true);
        } else {
            emptyHint.setVisible(false);
        }
    }

    /**
     * Shows every gift, including unowned ones with amount 0, in one row 167 apart from x=15; 4
     * gifts give width 15 + 4*167 = 683. The item id is read from each gift's getAmount value and
     * the owned amount from ownedAmounts, so refreshOwnedAmounts must run first.
     */
    private void populateShopItems(ArrayList<Gift> items) {
        clearContent();
        float x = 15.0F;
        for (int i = 0, count = items.size(); i < count; i++) {
            int itemId = items.get(i).getAmount();
            long amount = 0L;
            if (ownedAmounts.containsKey(itemId)) {
                amount = ownedAmounts.get(itemId);
            }

            ItemPopup widget = Pools.obtain(ItemPopup.class);
            widget.setItemFromIndex(this, assets, itemId, amount);
            widget.setPosition(x, 10.0F);
            contentGroup.addActor(widget);
            x += 167.0F;
        }

        if (x < 670.0F) {
            x = 670.0F;
        }

        contentGroup.setBounds(0.0F, 0.0F, x, 290.0F);
        scrollPane.invalidate();
    }

    @Override
    public void onClosed() {
        // Runs the queued action before the pooled widgets are freed and the base class finishes
        // closing.
        runPendingAction();
        clearContent();
        super.onClosed();
    }

    /**
     * Both branches show the icon and count; only the subtitle and the icon's x change. The icon
     * is centred in the 70-high strip at y = (70 - height) / 2, and the count label starts 60
     * right of the icon's x. With the subtitle the icon sits 20 right of it, otherwise at x=360.
     */
    public void setDiamondPanelVisible(boolean visible) {
        if (visible) {
            subtitleLabel.setVisible(true);
            diamondIcon.setVisible(true);
            diamondIcon.setPosition(subtitleLabel.getRight() + 20.0F, (70.0F - diamondIcon.getHeight()) / 2.0F);
            diamondCountLabel.setVisible(true);
            diamondCountLabel.setBounds(diamondIcon.getX() + 60.0F, 5.0F, 60.0F, 70.0F);
        } else {
            subtitleLabel.setVisible(false);
            diamondIcon.setVisible(true);
            diamondIcon.setPosition(360.0F, (70.0F - diamondIcon.getHeight()) / 2.0F);
            diamondCountLabel.setVisible(true);
            diamondCountLabel.setBounds(diamondIcon.getX() + 60.0F, 5.0F, 60.0F, 70.0F);
        }

    }

    /**
     * Queues the detail action and stores its index, unless an action is already pending.
     */
    public void openItemDetail(int index) {
        if (pendingAction == null) {
            pendingAction = openDetailAction;
            detailIndex = index;
            setClosingMode(false, true);
        }
    }

    /**
     * Clears selectedTab first so selectTab returns true for the chosen tab even if it was
     * selected before, forcing a rebuild. Every tab is relabelled and collapsed, then the type
     * picks one, with any other value falling back to the diamond tab.
     */
    private void showShopWindow(ShopTabType type) {
        selectedTab = null;
        shopDiamondTab.setText(Messages.getMessage(2443));
        shopDiamondTab.collapse();
        shopMonthDiamondTab.setText(Messages.getMessage(2764));
        shopMonthDiamondTab.collapse();
        shopResourceTab.setText(Messages.getMessage(2444));
        shopResourceTab.collapse();
        shopGemChestTab.setText(Messages.getMessage(2446));
        shopGemChestTab.collapse();
        shopMaterialChestTab.setText(Messages.getMessage(2445));
        shopMaterialChestTab.collapse();
        shopMiscTab.setText(Messages.getMessage(2447));
        shopMiscTab.collapse();
        switch (type) {
            case shop_gem_chest:
                showShopTab(shopGemChestTab, ItemRegistry.shopGemChests);
                break;
            case shop_misc:
                showShopTab(shopMiscTab, ItemRegistry.shopMiscItems);
                break;
            case shop_month_diamond:
                showMonthDiamondShop();
                break;
            case shop_resource:
                showShopTab(shopResourceTab, ItemRegistry.shopResourceItems);
                break;
            case shop_diamond:
                showDiamondShop();
                break;
            case shop_material_chest:
                showShopTab(shopMaterialChestTab, ItemRegistry.shopMaterialChests);
                break;
            default:
                showDiamondShop();
                break;
        }
    }

    /**
     * Re-sorts the buckets in place before filling, so the list passed in reflects the current
     * item state; nothing happens if the tab is already selected.
     */
    void showMyTab(CollapsibleBox tab, ArrayList<ItemInfo> items) {
        if (selectTab(tab)) {
            sortInventoryItems();
            populateMyItems(items);
            scrollPane.setScrollX(0.0F); scrollPane.setScrollY(0.0F);
        }

    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        innerPanel.setRegion(assets.titleIcon);
        innerPanel.show();
        innerPanel.setScale(1.2F);
        innerPanel.setPosition(96.0F, 45.0F);
        titleBar.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        titleBar.setFontScale(1.0F);
        // Alignment 1 is libGDX's Align.center.
        titleBar.setAlignment(1);
        titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        listPanel.setEnabledRegion(assets.listBackground);
        listPanel.setPosition(800.0F - listPanel.getWidth() - 10.0F, 425.0F);
        backButton.setEnabledRegion(assets.backButtonRegion);
        backButton.setPosition(15.0F, 420.0F);
        // Zeroed borders keep the scroll pane from padding its content by the patch edges.
        NinePatchDrawable background = new NinePatchDrawable(assets.panelBackground);
        background.setLeftWidth(0.0F);
        background.setRightWidth(0.0F);
        background.setTopHeight(0.0F);
        background.setBottomHeight(0.0F);
        scrollPane.getStyle().background = background;
        header.setPatch(assets.headerPatch);
        header.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
        emptyHint.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_CREAM));
        emptyHint.setBounds(65.0F, 70.0F, 670.0F, 290.0F);
        emptyHint.setAlignment(1);
        emptyHint.setFontScale(0.8F);
        emptyHint.setWrap(true);
        Label.LabelStyle tabLabelStyle = new Label.LabelStyle(assets.labelFont, Color.WHITE);
        myResourceTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        myBuffTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        myMiscTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        myMaterialTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        myGemTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        myEquipmentTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        shopDiamondTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        shopMonthDiamondTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        shopResourceTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        shopGemChestTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        shopMaterialChestTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        shopMiscTab.setRegions(assets.tabRegionNormal, assets.tabRegionSelected, tabLabelStyle);
        subtitleLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_MEADOW_GREEN));
        // 8 is Align.left; the 9 below is Align.left plus Align.center, left and vertically
        // centred.
        subtitleLabel.setAlignment(8);
        subtitleLabel.setFontScale(0.6F);
        subtitleLabel.setBounds(65.0F, 5.0F, 400.0F, 70.0F);
        subtitleLabel.setWrap(true);
        subtitleLabel.setLineScale(0.8F);
        diamondIcon.setRegion(assets.diamondRegion);
        diamondCountLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_MEADOW_GREEN));
        diamondCountLabel.setAlignment(9);
        diamondCountLabel.setFontScale(0.8F);
        // Slot i takes config entry i plus icon and frame i from the assets, so each of these
        // lists needs at least six entries.
        Array<TitleConfig> allSlots = ListCache.getAll();
        for (int i = 0, len = slots.length; i < len; i++) {
            TitleConfig slotConfig = allSlots.get(i);
            slots[i].bind(assets);
            slots[i].setSlot(i, assets.slotIcons.get(i), slotConfig.getCount(), slotConfig.getName(),
                    assets.slotFrames.get(i));
        }

        // The window covers the design size; content's origin is its centre, so scaling it grows
        // from the middle.
        setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
        content.setBounds(0.0F, 0.0F, getWidth(), getHeight());
        content.setOrigin(content.getWidth() / 2.0F, content.getHeight() / 2.0F);
    }

    /**
     * The id must be in ownedAmounts, as filled by refreshOwnedAmounts; an absent id unboxes null
     * and throws.
     */
    public long getOwnedAmount(int itemId) {
        return ownedAmounts.get(itemId);
    }

    /**
     * Drops any queued action, then refreshes the data for the chosen mode before its layout reads
     * it.
     */
    private void switchWindow(boolean myItems, ShopTabType type) {
        this.pendingAction = null;
        this.myItemsMode = myItems;
        if (myItems) {
            sortInventoryItems();
            showMyItemsLayout(type);
        } else {
            refreshOwnedAmounts();
            showShopLayout(type);
        }
    }

    /**
     * Same reset as showShopWindow for the inventory tabs; a type outside the my_ values selects
     * no tab and leaves the content as it was.
     */
    private void selectMyTab(ShopTabType type) {
        selectedTab = null;
        myResourceTab.setText(Messages.getMessage(2436));
        myResourceTab.collapse();
        myBuffTab.setText(Messages.getMessage(2437));
        myBuffTab.collapse();
        myMaterialTab.setText(Messages.getMessage(2439));
        myMaterialTab.collapse();
        myGemTab.setText(Messages.getMessage(2440));
        myGemTab.collapse();
        myEquipmentTab.setText(Messages.getMessage(2438));
        myEquipmentTab.collapse();
        myMiscTab.setText(Messages.getMessage(2441));
        myMiscTab.collapse();
        switch (type) {
            case my_buff:
                showMyTab(myBuffTab, buffItems);
                break;  
            case my_equipment:
                showMyTab(myEquipmentTab, equipmentItems);
                break;
            case my_gem:
                showMyTab(myGemTab, gemItems);
                break;
            case my_material:
                showMyTab(myMaterialTab, materialItems);
                break;
            case my_misc:
                showMyTab(myMiscTab, miscItems);
                break;
            case my_resource:
                showMyTab(myResourceTab, resourceItems);
                break;
            default:
                break;
        }

    }

    /**
     * Records the calling window when one is given, shows the back button only if some caller is
     * recorded, then builds the requested mode and tab.
     */
    public void openWindow(boolean myItems, ShopTabType type, WindowManager.WindowType sourceWindow) {
        super.showWindow();
        if (sourceWindow != null) {
            windowStack.add(sourceWindow);
        }

        if (windowStack.size > 0) {
            backButton.setVisible(true);
        } else {
            backButton.setVisible(false);
        }

        switchWindow(myItems, type);
    }
}
