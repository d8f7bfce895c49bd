/*
 * Shows a two-tab forge screen that lists the Material or Gem items the player holds and lets one
 * be chosen and upgraded. showWindowAt and refresh go through resetView and setupTabs, which pick
 * a tab from the focused item's type. loadItems then builds, sorts and lays out pooled ItemSlot
 * cards from GameSync.itemState, and selectItemById picks a card whose details refreshSelection
 * draws. A card can be upgraded only when at least 4 are held and its level is below 4. Closing
 * stores a Runnable in pendingAction that onClosed runs once, and windowStack, filled by
 * showWindowAt, decides what back does.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.ItemInfo;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.config.table.BoostInfo2;
import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.TaskData;
import game.ui.statemachine.SimpleEntry;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.ItemSlot;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.LabelPool;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.data.BoostRegistry;
import game.data.ItemRegistry;
import game.data.ItemTexts;
import game.data.UpgradeCache;

import java.util.ArrayList;
import java.util.Comparator;

// Lists the materials or gems in stock and upgrades the selected one
public class ForgeWindow extends BaseWindow implements ItemSlot.ItemClickListener {
    /**
     * Large icon of the resulting quality for the selected item, or the current tab's empty
     * placeholder.
     */
    private PulsingImage mainItemImage;
    /**
     * Overlay drawn centred on mainItemImage with the item's own icon; hidden in the empty state.
     */
    private PulsingImage equipmentImage;

    // Dynamic info labels
    private Array<TextLabel> upgradeLabels = new Array<>(8);
    /**
     * Paired per boost row with upgradeLabels, which hold the names on the left while these hold
     * the before and after values on the right. Both arrays hold LabelPool labels that clearLabels
     * must release before a redraw.
     */
    private Array<TextLabel> resultLabels = new Array<>(8);

    /**
     * Tab whose list is shown. setupTabs resets it to null so the next selectButton call always
     * counts as a change and reloads the list.
     */
    CollapsibleBox selectedButton;
    private TextLabel descriptionLabel;
    LabelButton upgradeButton;
    private LabelButton sellButton;

    // Item list
    private ScrollPane itemScroll;
    private ScalableGroup itemList;
    private FadePatchActor scrollBackground;
    /**
     * Same cards as itemList's children and in the same sorted order, since loadItems places them
     * in this order; selectItemById relies on that to map a child index to a card.
     */
    private Array<ItemSlot> itemCards = new Array<>(64);

    /**
     * Card shown in the left panel. It is null from loadItems until selectItemById picks one, and
     * refresh reuses its item code to keep focus.
     */
    ItemSlot selectedItem;

    private FadePatchActor panelBackground;
    private FadePatchActor listBackground;

    // Action run from onClosed()
    Runnable pendingAction;

    private TextLabel titleLabel;
    CollapsibleBox materialButton;
    private CollapsibleBox gemButton;

    // Window stack from which forge was opened
    Array<WindowManager.WindowType> windowStack = new Array<>();
    private TouchButton dismissButton;
    private Runnable materialsAction;
    private Runnable gemsAction;
    /**
     * Scratch builders reused for each boost row's before and after values, cleared with
     * setLength(0) rather than reallocated.
     */
    private StringBuilder leftText = new StringBuilder();
    private StringBuilder rightText = new StringBuilder();
    Runnable closeAction;



    /**
     * Actors are added in draw order, so each later one draws over earlier ones; scrollBackground
     * is added after itemScroll so its frame sits on top of the cards.
     */
    public ForgeWindow() {
        dismissButton = new TouchButton();
        content.addActor(dismissButton);

        panelBackground = new FadePatchActor();
        content.addActor(panelBackground);

        titleLabel = new TextLabel();
        content.addActor(titleLabel);

        mainItemImage = new PulsingImage();
        content.addActor(mainItemImage);

        equipmentImage = new PulsingImage();
        content.addActor(equipmentImage);

        descriptionLabel = new TextLabel();
        content.addActor(descriptionLabel);

        listBackground = new FadePatchActor();
        content.addActor(listBackground);

        upgradeButton = new LabelButton();
        content.addActor(upgradeButton);

        sellButton = new LabelButton();
        content.addActor(sellButton);

        materialButton = new CollapsibleBox();
        // Expanded and collapsed bounds are equal, so selecting a tab changes its look but not its
        // place.
        materialButton.setExpandedBounds(447f, 370f, 126f, 42f);
        materialButton.setCollapsedBounds(447f, 370f, 126f, 42f);
        content.addActor(materialButton);

        gemButton = new CollapsibleBox();
        gemButton.setExpandedBounds(573f, 370f, 126f, 42f);
        gemButton.setCollapsedBounds(573f, 370f, 126f, 42f);
        content.addActor(gemButton);

        itemList = new ScalableGroup();
        itemScroll = new ScrollPane(itemList);
        itemScroll.setBounds(415f, 70f, 320f, 290f);
        // Horizontal scrolling is off; the grid is a fixed 320 wide and only scrolls vertically.
        itemScroll.setScrollingDisabled(true, false);
        content.addActor(itemScroll);

        scrollBackground = new FadePatchActor();
        content.addActor(scrollBackground);

        // Listeners are bound last because they wrap this window and use the buttons created
        // above.
        bindListeners();
    }

    /**
     * Shown when the current tab has no cards. The placeholder icon is chosen by comparing the
     * active tab to materialButton, the overlay is hidden and upgrade is disabled, since no item
     * is selected.
     */
    private void showEmptyState() {
        clearLabels();
        if (selectedButton == materialButton) {
            mainItemImage.setRegion(assets.emptyMaterialIcon);
        } else {
            mainItemImage.setRegion(assets.emptyGemIcon);
        }
        equipmentImage.setVisible(false);
        titleLabel.setText(Messages.getMessage(1337));
        upgradeButton.setTouchable(Touchable.disabled);
    }

    /**
     * Redraws the left panel for selectedItem, which must be non-null; labels from the last
     * selection are released first. Levels 4 and up use message 1340 with the current level, and
     * lower levels use 1341 with the current and next level. So rarity 2 reads as going from 2 to
     * 3, and the icon shows quality 3.
     */
    private void refreshSelection() {
        clearLabels();

        ItemInfoBase base = selectedItem.getData();
        if (base.getItemType() == ItemInfo.ItemType.Material) {
            GemInfo mat = (GemInfo) base;
            int rarity = mat.getRarity();
            // For materials the stack-limit field is the index into the ItemTexts names and icons.
            int itemId = mat.getStackLimit();
            if (rarity >= 4) {
                titleLabel.setText(
                        Messages.formatMessage(1340, ItemTexts.getItemNameText(itemId), rarity)
                );

                mainItemImage.setRegion(ItemRegistry.getQualityIcon(assets, rarity));

                equipmentImage.setVisible(true);
                equipmentImage.setRegion(ItemTexts.getIconByIndex(itemId, assets));
                // Centres the overlay on the main icon: an 80-wide main icon at x 100 with a
                // 60-wide overlay puts the overlay at x 110.
                float ix = mainItemImage.getX() + (mainItemImage.getWidth() - equipmentImage.getWidth()) / 2f;
                float iy = mainItemImage.getY() + (mainItemImage.getHeight() - equipmentImage.getHeight()) / 2f;
                equipmentImage.setPosition(ix, iy);
            } else {
                titleLabel.setText(
                        Messages.formatMessage(1341,
                                ItemTexts.getItemNameText(itemId),
                                rarity, rarity + 1)
                );

                mainItemImage.setRegion(ItemRegistry.getQualityIcon(assets, rarity + 1));

                equipmentImage.setVisible(true);
                equipmentImage.setRegion(ItemTexts.getIconByIndex(itemId, assets));
                float ix = mainItemImage.getX() + (mainItemImage.getWidth() - equipmentImage.getWidth()) / 2f;
                float iy = mainItemImage.getY() + (mainItemImage.getHeight() - equipmentImage.getHeight()) / 2f;
                equipmentImage.setPosition(ix, iy);
            }
        } else if (base.getItemType() == ItemInfo.ItemType.Gem) {
            // For gems the sort-order field keys the upgrade texts and icons, and progress is the
            // level.
            TaskData gem = (TaskData) base;
            int curLevel = gem.getProgress();
            int gid = gem.getSortOrder();
            if (curLevel >= 4) {
                titleLabel.setText(Messages.formatMessage(1340, UpgradeCache.getUpgradeTitleText(gid), curLevel));

                mainItemImage.setRegion(ItemRegistry.getItemIconFor(assets, gem));

                equipmentImage.setVisible(true);
                equipmentImage.setRegion(UpgradeCache.findUpgradeRegion(gid, curLevel, assets));
                float ix = mainItemImage.getX() + (mainItemImage.getWidth() - equipmentImage.getWidth()) / 2f;
                float iy = mainItemImage.getY() + (mainItemImage.getHeight() - equipmentImage.getHeight()) / 2f;
                equipmentImage.setPosition(ix, iy);
            } else {
                // Boost rows are only listed below level 4, where a next upgrade exists to compare
                // against.
                TaskData gnew = UpgradeCache.getNextUpgrade(gem);
                titleLabel.setText(
                        Messages.formatMessage(1341,
                                UpgradeCache.getUpgradeTitleText(gid),
                                curLevel, curLevel + 1)
                );

                mainItemImage.setRegion(ItemRegistry.getItemIconFor(assets, gnew));
                equipmentImage.setVisible(true);
                equipmentImage.setRegion(UpgradeCache.findUpgradeRegion(gid, curLevel, assets));
                float ix = mainItemImage.getX() + (mainItemImage.getWidth() - equipmentImage.getWidth()) / 2f;
                float iy = mainItemImage.getY() + (mainItemImage.getHeight() - equipmentImage.getHeight()) / 2f;
                equipmentImage.setPosition(ix, iy);

                // Rows start at y 240 and step down 24 per boost, so a third boost sits at 192.
                float rowY = 240f;

                ArrayList<SimpleEntry<Integer, Integer>> prevBoosts = gem.getConditions();
                ArrayList<SimpleEntry<Integer, Integer>> nextBoosts = gnew.getConditions();
                int count = prevBoosts.size();
                // Boosts are matched by index, so nextBoosts must list at least as many entries as
                // prevBoosts, in the same order.
                for (int i = 0; i < count; i++) {
                    SimpleEntry<Integer, Integer> prev = prevBoosts.get(i);
                    int boostId = prev.getKey().intValue();
                    int prevValue = prev.getValue().intValue();
                    int nextValue = nextBoosts.get(i).getValue().intValue();

                    BoostInfo2 binfo = BoostRegistry.getBoostById(boostId);
                    // The boost's duration field picks the label text and its range field picks
                    // how values are formatted.
                    int custom = binfo.getDuration();
                    int category = binfo.getRange();

                    TextLabel label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
                    label.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
                    label.setAlignment(Align.right);
                    label.setFontScale(0.5f);
                    label.setText(
                            Messages.formatMessage(
                                    1267,
                                    BoostRegistry.getBoostLabel(custom)
                            )
                    );
                    label.setBounds(125f, rowY, 100f, 24f);
                    upgradeLabels.add(label);
                    content.addActor(label);

                    leftText.setLength(0);
                    leftText.append(BoostRegistry.formatValue(category, prevValue));
                    rightText.setLength(0);
                    rightText.append(BoostRegistry.formatValue(category, nextValue));

                    label = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
                    label.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                    label.setAlignment(Align.left);
                    label.setFontScale(0.5f);
                    // Message 2574 combines the formatted before and after values for one boost.
                    label.setText(
                            Messages.formatMessage(
                                    2574,
                                    leftText, rightText
                            )
                    );
                    label.setBounds(229f, rowY, 100f, 24f);
                    resultLabels.add(label);
                    content.addActor(label);
                    rowY -= 24f;
                }
            }
        }
    }

    /**
     * Clears pendingAction after running it so a later onClosed does not run the same action
     * again.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Walks both arrays from the end, removing each label from content before handing it back to
     * LabelPool. It then empties the arrays so a released label is never released or shown twice.
     */
    private void clearLabels() {
        int i = upgradeLabels.size - 1;
        while (i >= 0) {
            TextLabel lab = upgradeLabels.get(i);
            content.removeActor(lab);
            LabelPool.release(lab);
            i--;
        }
        upgradeLabels.clear();
        int i2 = resultLabels.size - 1;
        while (i2 >= 0) {
            TextLabel lab = resultLabels.get(i2);
            content.removeActor(lab);
            LabelPool.release(lab);
            i2--;
        }
        resultLabels.clear();
    }

    /**
     * Returns every card to Pools before detaching them; the stale references left in itemCards
     * are dropped by loadItems right after.
     */
    private void clearItemList() {
        Pools.freeAll(itemList.getChildren());
        itemList.clearChildren();
    }

    /**
     * Runnables for the two close paths are created once here and handed to pendingAction later by
     * close and onBackPressed.
     */
    private void bindListeners() {
        materialsAction = new IdleTask2(this);
        gemsAction = new WindowStackCloser(this);
        dismissButton.setClickListener(new DismissClick(this));
        materialButton.addListener(new ZeroSelectListener(this));
        gemButton.addListener(new SelectFirstClickListener2(this));
        upgradeButton.setClickListener(new CraftGemClickListener(this));
        closeAction = new OpenCombineWindowRunnable(this);
        sellButton.addListener(new ToggleClickListener4(this));
    }

    /**
     * Level is rarity for materials and progress for gems. Upgrade needs at least 4 held and a
     * level below 4: 5 held at level 3 passes, while 3 held or level 4 fails.
     */
    final boolean canUpgradeSelected() {
        ItemInfoBase base = selectedItem.getData();
        int rarity = (base.getItemType() == ItemInfo.ItemType.Material)
                ? ((GemInfo) base).getRarity()
                : ((TaskData) base).getProgress();
        return selectedItem.getAmount() >= 4 && rarity < 4;
    }

    /**
     * When the forge was opened from an item or forge window, back queues gemsAction and closes
     * with setClosingMode(false, true) while keeping windowStack. Any other origin, or an empty
     * stack, goes through close. The null check keeps a second press from replacing an action
     * already queued.
     */
    @Override
    public void onBackPressed() {
        if (windowStack.size > 0) {
            WindowManager.WindowType prev = windowStack.peek();
            if (prev == WindowManager.WindowType.itemWindow || prev == WindowManager.WindowType.forgeWindow) {
                if (pendingAction == null) {
                    pendingAction = gemsAction;
                    setClosingMode(false, true);
                }
            } else {
                close();
            }
        } else {
            close();
        }
    }

    /**
     * Queues materialsAction and forgets the window stack. It does nothing while another close is
     * pending, so the first queued action wins.
     */
    @Override
    protected void close() {
        if (pendingAction == null) {
            pendingAction = materialsAction;
            setClosingMode(true, false);
            windowStack.clear();
        }
    }

    /**
     * Rebuilds the view, keeping focus on the selected item's code when there is one; 0 lets
     * selectItemById pick the first upgradable card.
     */
    public void refresh() {
        super.prepareShow();
        if (selectedItem != null) {
            resetView(selectedItem.getData().getCode());
        } else {
            resetView(0);
        }
    }

    void resetView(int idFocus) {
        // Drops any queued close action, as the view is being rebuilt for showing.
        pendingAction = null;
        titleBar.setText(Messages.getMessage(1333));
        upgradeButton.setLabelText(Messages.getMessage(1334));
        sellButton.setLabelText(Messages.getMessage(1335));
        descriptionLabel.setText(Messages.getMessage(1336));
        setupTabs(idFocus);
    }

    /**
     * selectButton returns false for the tab already open, so the list is rebuilt only on a real
     * tab change. The empty gem placeholder is set first and is replaced once a card is selected.
     */
    final void selectGemTab(int focusId) {
        if (selectButton(gemButton)) {
            loadItems(ItemInfo.ItemType.Gem);
            mainItemImage.setRegion(assets.emptyGemIcon);
            selectItemById(focusId);
        }
    }

    final void selectMaterialTab(int focusId) {
        if (selectButton(materialButton)) {
            loadItems(ItemInfo.ItemType.Material);
            selectItemById(focusId);
        }
    }

    /**
     * Picks which card to show; with no cards the empty state is shown. A nonzero id is looked up
     * by item code, and a card with that code wins. Otherwise, and for id 0, the first card with
     * at least 4 held and a level below 4 is chosen, or else the first card; types other than
     * material or gem count as level 1. Example: A with 2 held, B with 5 at level 4 and C with 6
     * at level 2 gives C.
     */
    private void selectItemById(int targetId) {
        if (itemList.getChildren().size == 0) {
            showEmptyState();
            return;
        }
        if (targetId != 0) {
            Array<Actor> children = itemList.getChildren();
            int count = children.size;

            int index = 0;
            while (index < count) {
                ItemSlot card = (ItemSlot) children.get(index);
                if (card.getData().getCode() == targetId) {
                    break;
                }
                index++;
            }

            // Reaching the end means no card has that code, and -1 marks that the fallback search
            // is needed.
            if (index == count) {
                index = -1;
            }
            if (index == -1) {
                int backup = 0;
                children = itemList.getChildren();
                int size = children.size;
                int j = 0;
                while (j < size) {
                    ItemSlot searchCard = (ItemSlot) children.get(j);
                    if (searchCard.getAmount() >= 4) {
                        ItemInfoBase base = searchCard.getData();
                        int lvl = 1;
                        if (base instanceof GemInfo) {
                            lvl = ((GemInfo) base).getRarity();
                        } else if (base instanceof TaskData) {
                            lvl = ((TaskData) base).getProgress();
                        }
                        if (lvl < 4) {
                            backup = j;
                            break;
                        }
                    }
                    j++;
                }
                index = backup;
            }
            // Child indexes match itemCards indexes because cards were placed in itemCards order.
            selectItem(itemCards.get(index));
        } else {
            int backup = 0;
            Array<Actor> children = itemList.getChildren();
            int size = children.size;
            int count = 0;
            while (count < size) {
                ItemSlot searchCard = (ItemSlot) children.get(count);
                if (searchCard.getAmount() >= 4) {
                    ItemInfoBase base = searchCard.getData();
                    int lvl = 1;
                    if (base instanceof GemInfo) {
                        lvl = ((GemInfo) base).getRarity();
                    } else if (base instanceof TaskData) {
                        lvl = ((TaskData) base).getProgress();
                    }
                    if (lvl < 4) {
                        backup = count;
                        break;
                    }
                }
                count++;
            }
            selectItem(itemCards.get(backup));
        }
    }

    /**
     * Both tabs are collapsed and selectedButton is cleared so the chosen tab is always reloaded.
     * An id that ItemRegistry does not know, or a material id, opens the materials tab; any other
     * type opens the gems tab.
     */
    private void setupTabs(int focusId) {
        selectedButton = null;
        materialButton.setText(Messages.getMessage(1338));
        materialButton.collapse();
        gemButton.setText(Messages.getMessage(1339));
        gemButton.collapse();

        ItemInfoBase item = ItemRegistry.getItem(focusId);
        if (item == null || item.getItemType() == ItemInfo.ItemType.Material) {
            selectMaterialTab(focusId);
        } else {
            selectGemTab(focusId);
        }
    }

    /**
     * Opens with focus 0, so the first upgradable card is selected.
     */
    public void showWindow(WindowManager.WindowType type, boolean immediate) {
        showWindowAt(type, 0, immediate);
    }

    /**
     * Pushes the origin window type unless it is null; the back button is shown only while the
     * stack holds an origin to return to.
     */
    public void showWindowAt(WindowManager.WindowType type, int focusId, boolean immediate) {
        super.prepareShow();
        if (type != null) {
            windowStack.add(type);
        }
        if (windowStack.size > 0) {
            dismissButton.setVisible(true);
        } else {
            dismissButton.setVisible(false);
        }
        resetView(focusId);
    }

    /**
     * Rebuilds the card list for one item type. It clears the selection and old cards and makes a
     * pooled card for each stock entry with a positive amount whose registry type matches. It then
     * sorts, places and lays out the cards.
     */
    private void loadItems(ItemInfo.ItemType category) {
        selectedItem = null;
        clearItemList();
        itemCards.clear();

        ArrayList<ItemInfo> stock = GameSync.itemState.getItems();
        int total = stock.size();
        for (int i = 0; i < total; i++) {
            ItemInfo info = stock.get(i);
            if (info.amount > 0L) {
                ItemInfoBase base = ItemRegistry.getItem(info.id.intValue());
                if (base.getItemType() == category) {
                    TextureAtlas.AtlasRegion overlay;
                    NinePatch frame;

                    if (category == ItemInfo.ItemType.Material) {
                        overlay = ItemTexts.getIconByIndex(((GemInfo) base).getStackLimit(), assets);
                        frame = assets.materialSlotPatch;
                    } else if (category == ItemInfo.ItemType.Gem) {
                        TaskData gem = (TaskData) base;
                        overlay = UpgradeCache.findUpgradeRegion(gem.getSortOrder(), gem.getProgress(), assets);
                        frame = assets.gemSlotPatch;
                    } else {
                        return;
                    }

                    // Pools.obtain can return a card freed by clearItemList, so its frame, icons,
                    // data, listener and badge are all set again below.
                    ItemSlot card = Pools.obtain(ItemSlot.class);
                    card.setupFrame(assets.slotRegion, false, frame, assets.smallFont);
                    card.setIcons(
                            ItemRegistry.getItemIconFor(assets, base),
                            overlay
                    );
                    card.setup(base, info.positionId.intValue(), info.amount.longValue());
                    card.setListener(this);
                    card.setBadgeVisible(false);
                    itemCards.add(card);
                }
            }
        }

        // Sorting happens before placement so grid order and itemCards order agree.
        Sort.instance().sort(itemCards, ItemComparator.instance);

        int listed = itemCards.size;
        for (int i = 0; i < listed; i++) {
            ItemSlot card = itemCards.get(i);
            placeItem(card, -6f);
        }

        int perRow = 4;
        // Ceiling division: 9 cards give (9 + 3) / 4 = 3 rows.
        int rows = (itemList.getChildren().size + perRow - 1) / perRow;
        float base = -6f;
        // Grid height below the -6 top margin. For 3 rows, listHeight is -6 - (3 * 97 + 2 * 10) =
        // -317, and offset becomes 317 + 6 = 323, the amount layoutList shifts cards up by.
        float listHeight = base - (rows * 97f + (rows - 1) * 10f);
        float offset = 0f - (listHeight + base);
        layoutList(offset);
    }

    /**
     * Runs the queued close action first, then returns pooled labels before the base class
     * finishes closing.
     */
    @Override
    public void onClosed() {
        runPendingAction();
        clearLabels();
        super.onClosed();
    }

    /**
     * Cards were placed at negative y, below 0; shifting them up by targetViewTop puts them inside
     * a group that tall. The shift is at least the viewport height plus 1 after the background
     * paddings, which applyScreen sets to 0, giving 291, so short lists stay pinned to the top.
     * For 9 cards, 323 is kept and the first row moves from -103 to 220.
     */
    private void layoutList(float targetViewTop) {
        float span = itemScroll.getStyle().background.getBottomHeight();
        float visibleTop = 290f - itemScroll.getStyle().background.getTopHeight();
        float bottom = visibleTop - span;
        float offset = 1f + bottom;
        if (targetViewTop < offset) {
            targetViewTop = offset;
        }

        Array<Actor> arr = itemList.getChildren();
        int count = arr.size;
        for (int i = 0; i < count; i++) {
            ((Actor) arr.get(i)).moveBy(0f, targetViewTop);
        }
        itemList.setBounds(0f, visibleTop - targetViewTop, 320f, targetViewTop);
        itemScroll.invalidate();
        // Scroll offsets reset to 0, which for a libGDX ScrollPane shows the top of the list.
        itemScroll.setScrollX(0f); itemScroll.setScrollY(0f);
    }

    // Selects an item card and updates the info panel
    private boolean selectItem(ItemSlot item) {
        // Re-selecting the current card does nothing, so the panel is not redrawn.
        if (selectedItem == item) {
            return false;
        }
        if (selectedItem != null) {
            selectedItem.setBadgeVisible(false);
        }
        selectedItem = item;
        selectedItem.setBadgeVisible(true);
        refreshSelection();
        // Upgrade is touchable only while the selected card passes canUpgradeSelected.
        if (canUpgradeSelected()) {
            upgradeButton.setTouchable(Touchable.enabled);
        } else {
            upgradeButton.setTouchable(Touchable.disabled);
        }
        return true;
    }

    /**
     * Places the next card in a 4-column grid below startY, where i is the new card's 1-based
     * position. The 5th card gives row 2, column 1, x = 0 * 72 + 6.4 = 6.4 and y = -6 - (10 + 194)
     * = -210. The 4th card gives x = 216 + 25.6 = 241.6.
     */
    private void placeItem(ItemSlot card, float startY) {
        int i = itemList.getChildren().size + 1;
        int row = (i + 3) / 4;
        int rowIdx = row - 1;
        int col = i - rowIdx * 4;
        float x = (col - 1) * 72f + col * 6.4f;
        float y = startY - (rowIdx * 10f + row * 97f);
        card.setPosition(x, y);
        itemList.addActor(card);
    }

    // Selects a tab button
    private boolean selectButton(CollapsibleBox btn) {
        // Returns false when btn is already selected so callers skip reloading; otherwise it
        // collapses the old tab and expands the new one.
        if (selectedButton == btn) {
            return false;
        }
        if (selectedButton != null) {
            selectedButton.collapse();
        }
        selectedButton = btn;
        selectedButton.expand();
        return true;
    }

    /**
     * Applies textures, fonts and fixed absolute positions from the asset set to every part of the
     * window.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);

        innerPanel.setRegion(assets.forgeBackground);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2f);
        innerPanel.setPosition(96f, 45f);

        titleBar.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
        titleBar.setFontScale(1f);
        titleBar.setAlignment(Align.center);
        titleBar.setBounds(300f, 420f, 200f, 60f);

        listPanel.setEnabledRegion(assets.closeButtonRegion);
        // Right-aligns the close button 10 in from x 800, mirroring the back button 10 in from the
        // left.
        listPanel.setPosition(800.0f - listPanel.getWidth() - 10.0f, 425.0f);
        dismissButton.setEnabledRegion(assets.backButtonRegion);
        dismissButton.setPosition(10.0f, 425.0f);
        panelBackground.setPatch(assets.panelPatch);
        panelBackground.setBounds(65f, 70f, 320f, 340f);
        titleLabel.setStyle(new Label.LabelStyle(assets.headerFont, Color.WHITE));
        titleLabel.setFontScale(0.6f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds(panelBackground.getX(), panelBackground.getTop() - 30f, panelBackground.getWidth(), 20f);

        mainItemImage.setPosition(panelBackground.getX() + panelBackground.getWidth() / 2f - 36f, 280f);
        descriptionLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_CREAM));
        descriptionLabel.setFontScale(0.6f);
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setWrap(true);
        descriptionLabel.setLineScale(0.8f);
        descriptionLabel.setBounds(panelBackground.getX() + 10f, panelBackground.getY(), panelBackground.getWidth() - 20f, 100f);
        listBackground.setPatch(assets.panelFramePatch);
        listBackground.setBounds(65f, 70f, 320f, 340f);
        upgradeButton.setupWithStates(assets.mainFont, assets.buttonUpRegion, assets.buttonDownRegion);
        upgradeButton.setLabelScale(0.7f);
        upgradeButton.setLabelPosition(0.0f, 5.0f);
        // Puts the upgrade button's right edge at x 300.
        upgradeButton.setPosition(400.0f - upgradeButton.getWidth() - 100.0f, 12.0f);
        sellButton.setupWithStates(assets.mainFont, assets.buttonUpRegion, assets.buttonDownRegion);
        sellButton.setLabelScale(0.7f);
        sellButton.setLabelPosition(0.0f, 5.0f);
        sellButton.setPosition(500.0f, 12.0f);
        BaseDrawable scrollStyle = new NinePatchDrawable(assets.panelPatch);
        // Zero paddings on the scroll background let layoutList use the full 290 height of
        // itemScroll.
        scrollStyle.setLeftWidth(0.0f);
        scrollStyle.setRightWidth(0.0f);
        scrollStyle.setTopHeight(0.0f);
        scrollStyle.setBottomHeight(0.0f);
        itemScroll.getStyle().background = scrollStyle;
        scrollBackground.setPatch(assets.panelFramePatch);
        scrollBackground.setBounds(415f, 70f, 320f, 290f);

        Label.LabelStyle tabStyle = new Label.LabelStyle(assets.mainFont, Color.WHITE);
        materialButton.setRegions(assets.tabSelectedRegion, assets.tabRegion, tabStyle);
        gemButton.setRegions(assets.tabSelectedRegion, assets.tabRegion, tabStyle);
    }

    /**
     * The click sound plays even when the card was already selected.
     */
    @Override
    public void onItemClick(ItemSlot card) {
        selectItem(card);
        SoundPlayer.play("audio/generic_button.ogg");
    }

    /**
     * Orders cards by item id ascending, then by level descending, so the highest level of each
     * item comes first: id 3 level 4 sorts before id 3 level 2. The type of a alone decides how
     * both are read, so both cards must be the same type; other types compare equal.
     */
    public static class ItemComparator implements Comparator<ItemSlot> {
        public static ItemComparator instance = new ItemComparator();

        @Override
        public int compare(ItemSlot a, ItemSlot b) {
            int aid;
            int bid;
            int alevel;
            int blevel;

            ItemInfo.ItemType type = a.getData().getItemType();
            if (type == ItemInfo.ItemType.Material) {
                GemInfo ga = (GemInfo) a.getData();
                GemInfo gb = (GemInfo) b.getData();
                aid = ga.getStackLimit();
                bid = gb.getStackLimit();
                alevel = ga.getRarity();
                blevel = gb.getRarity();
            } else if (type == ItemInfo.ItemType.Gem) {
                TaskData ga = (TaskData) a.getData();
                TaskData gb = (TaskData) b.getData();
                aid = ga.getSortOrder();
                bid = gb.getSortOrder();
                alevel = ga.getProgress();
                blevel = gb.getProgress();
            } else {
                aid = 0;
                bid = 0;
                alevel = 0;
                blevel = 0;
            }
            if (aid < bid) {
                return -1;
            }
            if (aid > bid) {
                return 1;
            }
            if (alevel < blevel) {
                return 1;
            }
            return (alevel > blevel) ? -1 : 0;
        }
    }
}
