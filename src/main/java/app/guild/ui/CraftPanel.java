/*
 * Runs a crafting panel with up to four material slots above a scrollable four-column list of
 * inventory materials, plus two buttons that are touchable only while canCraft holds. applyTheme
 * must run before show, because list items and slot icons read their frames, badge and fonts from
 * the theme. show stores the recipe, collects the accepted ids, clears and lays out the slots,
 * builds the sorted list, auto-fills matching materials and then runs the tutorial hint. A list
 * click picks the first empty slot and flies a copy of the item's icon toward it. pendingItem and
 * pendingSlot hold that choice until dropPending moves one unit in, and consumeOne reverses a
 * placement.
 */
package app.guild.ui;

import app.ui.window.CraftWindow3;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.ItemInfo;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.SoundPlayer;
import app.castle.assets.CastleAssets;
import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.StageInfo;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import app.ui.window.ForgeWindow;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;
import game.data.ItemTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds both the slot state and the list state. show must set recipe before canCraft,
 * firstEmptySlot, getUsedIds or consumeOne run, because they read its row count.
 */
public class CraftPanel extends ScalableGroup implements ItemSlot.ItemClickListener {
    private CastleAssets context;
    private ScrollPane scroll;
    /**
     * Fixed at four. layoutSlots shows the first min(rows, 4) and hides the rest.
     */
    private CraftSlot[] slots = new CraftSlot[4];
    /**
     * Holds every id that appears in any recipe row. populateItems lists only inventory materials
     * whose id is in this set.
     */
    private HashSet<Integer> materialIds = new HashSet<>(8);
    private FadePatchActor header;
    /**
     * The list item whose badge shows after a partial placement. At most one is highlighted, and
     * each placement or return clears the previous one.
     */
    private ItemSlot highlighted;
    /**
     * Scratch array, cleared and refilled on each rebuild, so it mirrors itemGroup's children only
     * right after one.
     */
    private Array<ItemSlot> items = new Array<>(16);
    private LabeledButton craftButton;
    private LabelButton2 backButton;
    /**
     * A single shared icon for the placement flight. onItemClick starts a new flight only while
     * this icon has no actions.
     */
    PulsingImage flyIcon;
    /**
     * Reused by getUsedIds, which clears it first.
     */
    private ArrayList<Integer> usedIds = new ArrayList<>(8);
    StageInfo recipe;
    CraftWindow3 screen;
    private Runnable onFlightEnd;
    private Vector2 tmpPos;
    private ScalableGroup itemGroup;
    /**
     * Set by onItemClick and reset to null and 0 by dropPending.
     */
    private ItemSlot pendingItem;
    private int pendingSlot;
    /**
     * One entry per recipe row: the stack limit of the row's first GemInfo. It forms the multiset
     * that canCraft matches the slots against.
     */
    private Array<Integer> requiredIds = new Array<>(4);
    /**
     * Number of recipe 48 rows the tutorial hint has already pointed at. showHint increments it
     * and finishCraft resets it to 0.
     */
    private int craftCursor = 0;
    /**
     * Scratch corners reused by showHint for stage-space bounds.
     */
    private Vector2 stageMin = new Vector2();
    private Vector2 stageMax = new Vector2();
    /**
     * Scratch per-key counters, rebuilt on every canCraft call.
     */
    private HashMap<Integer, Integer> counts = new HashMap<>(4);

    public CraftPanel(CraftWindow3 screen) {
        // The group itself is never hit; only its children receive touches.
        setTouchable(Touchable.childrenOnly);
        this.screen = screen;
        final int len = slots.length;
        for (int i = 0; i < len; ++i) {
            slots[i] = new CraftSlot(this);
            addActor(slots[i]);
        }
        itemGroup = new ScalableGroup();
        // The list lives in itemGroup inside the pane, and only vertical scrolling is allowed.
        scroll = new ScrollPane(itemGroup);
        scroll.setBounds(415, 70, 320.0f, 210.0f);
        scroll.setScrollingDisabled(true, false);
        addActor(scroll);
        header = new FadePatchActor();
        // Has the same bounds as the pane and is added after it, so it draws over the list.
        header.setBounds(415, 70, 320.0f, 210.0f);
        addActor(header);
        craftButton = new LabeledButton();
        addActor(craftButton);
        backButton = new LabelButton2();
        addActor(backButton);
        // Added last, so the flying icon draws above the slots, the list and the buttons.
        flyIcon = new PulsingImage();
        addActor(flyIcon);
        bindListeners();
    }

    private void layoutSlots(StageInfo recipe) {
        int dots = recipe.getRows().size();
        int slotCount = dots >= slots.length ? slots.length : dots;
        // Center the visible slots inside the 320px wide area starting at x = 415.
        float startX = (320.0f - slotCount * 72.0f - (slotCount - 1) * 4.0f) / 2.0f + 415.0f;
        // With three rows, (320 - 216 - 8) / 2 + 415 = 463, so the slots sit at x 463, 539 and
        // 615: each step is a 72-wide slot plus a 4 gap.
        for (int i = 0; i < slots.length; ++i) {
            if (i < slotCount) {
                slots[i].setVisible(true);
                slots[i].setPosition(startX, 290.0f);
                // Every slot is cleared, visible or not, so no material from an earlier recipe
                // remains.
                slots[i].clearSlot();
                startX += 76.0f;
                continue;
            }
            slots[i].setVisible(false);
            slots[i].clearSlot();
        }
    }

    private void populateItems(StageInfo recipe) {
        // Returns the previous list's ItemSlots to the pool before new ones are obtained, and
        // drops the highlight that pointed into them.
        clearItems();
        highlighted = null;
        items.clear();
        ArrayList<ItemInfo> itemList = GameSync.itemState.getItems();
        int count = itemList.size();
        for (int i = 0; i < count; ++i) {
            ItemInfo itemInfo = itemList.get(i);
            // Only entries whose registry type is Material are cast to GemInfo; other items are
            // skipped before the cast.
            if (ItemRegistry.getItem(itemInfo.id.intValue()).getItemType() == ItemInfo.ItemType.Material) {
                GemInfo gemInfo = (GemInfo) ItemRegistry.getItem(itemInfo.id.intValue());
                if (materialIds.contains(itemInfo.id)) {
                    ItemSlot slot = Pools.obtain(ItemSlot.class);
                    slot.setupFrame(context.slotFrame, true, context.slotBadge, context.countFont);
                    slot.setIcons(ItemRegistry.getQualityIcon(context, gemInfo.getRarity()),
                            ItemTexts.getIconByIndex(gemInfo.getStackLimit(), context));
                    // The slot starts with the inventory amount and the item's position id.
                    slot.setup(gemInfo, itemInfo.positionId.intValue(), itemInfo.amount.longValue());
                    slot.setListener(this);
                    slot.setBadgeVisible(false);
                    items.add(slot);
                }
            }
        }
        // Sorted before layout, because positionItem places each item by the order in which it is
        // added.
        Sort.instance().sort(items, ForgeWindow.ItemComparator.instance);
        layoutItems();
    }

    private void layoutItems() {
        for (int i = 0; i < items.size; ++i) {
            // Each call adds the item as the next child, so the grid fills row by row, four per
            // row, starting 4 below the top.
            positionItem(items.get(i), -4.0f);
        }
        // This is the ceiling of children over 4. Five items give 2 rows and 4 + 194 + 6 + 4 =
        // 208. No items give 2, which setScrollOffset raises to its floor.
        int rows = (itemGroup.getChildren().size + 4 - 1) / 4;
        float total = 4.0f + rows * 97.0f + (rows - 1) * 6.0f + 4.0f;
        setScrollOffset(total);
    }

    private void updateButtons() {
        // Both buttons switch together. Neither is touchable until every slot matches and gold and
        // level both suffice.
        if (canCraft()) {
            backButton.setTouchable(Touchable.enabled);
            craftButton.setTouchable(Touchable.enabled);
        } else {
            backButton.setTouchable(Touchable.disabled);
            craftButton.setTouchable(Touchable.disabled);
        }
    }

    final boolean canCraft() {
        // Builds a multiset of required keys; for example, required [A, A, B] gives A:2 and B:1.
        counts.clear();
        int total = requiredIds.size;
        for (int i = 0; i < total; ++i) {
            int id = requiredIds.get(i).intValue();
            if (counts.containsKey(id)) {
                counts.put(id, counts.get(id) + 1);
            } else {
                counts.put(id, 1);
            }
        }
        // Each of the recipe's slots must be filled with a material whose key still has a count
        // left. Slots A, B, A pass, while A, A, A fail at the third slot because A is already at
        // 0. Slot order does not matter.
        int slotCount = recipe.getRows().size();
        for (int i = 0; i < slotCount; ++i) {
            if (slots[i].filled) {
                int id = slots[i].material.getStackLimit();
                if (counts.containsKey(id)) {
                    int n = counts.get(id);
                    if (n >= 1) {
                        counts.put(id, n - 1);
                        continue;
                    }
                }
            }
            return false;
        }
        // Gold must reach the recipe's height value, and hero level must reach its level value.
        if (screen.getGold() < recipe.getHeight()) {
            return false;
        }
        return GameSync.heroState.getLevel() >= recipe.getLevel();
    }

    /**
     * Scans only the recipe's slots, left to right. The result -1 means all are filled, which
     * onItemClick treats as no room.
     */
    private int firstEmptySlot() {
        int slotCount = recipe.getRows().size();
        for (int i = 0; i < slotCount; ++i) {
            if (!slots[i].filled) {
                return i;
            }
        }
        return -1;
    }

    private void bindListeners() {
        // Each listener receives the panel itself.
        craftButton.addListener(new ConfirmClickListener(this));
        backButton.addListener(new CraftClickListener(this));
    }

    // Tutorial: point at the next material of recipe 48, then at the button once crafting is possible.
    private void showHint() {
        // Does nothing unless the craft tutorial step is pending. Each call advances craftCursor
        // by one row of recipe 48, whatever recipe is shown.
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            StageInfo recipe = ForgeRecipes.getRecipe(48);
            if (craftCursor < recipe.getRows().size()) {
                ++craftCursor;
                // Reads row craftCursor - 1 after the increment, so the first call reads row 0.
                IntArray ids = (IntArray) recipe.getRows().get(craftCursor - 1);
                Array<Actor> children = itemGroup.getChildren();
                int size = children.size;
                ItemSlot target = null;
                // Finds the first list item whose code equals any id of that row; the outer break
                // stops at that first match.
                for (int i = 0; i < size; ++i) {
                    ItemSlot slot = (ItemSlot) children.get(i);
                    int id = slot.getData().getCode();
                    for (int j = 0, n = ids.size; j < n; ++j) {
                        if (id == ids.get(j)) {
                            target = slot;
                            break;
                        }
                    }
                    if (target != null) break;
                }
                if (target != null) {
                    scroll.setFlickScroll(false);
                    // The item's bottom-left and top-right corners are converted to stage space
                    // and stored as a rectangle in step20Bounds. Flick scrolling stays off until a
                    // later branch turns it back on.
                    target.localToStageCoordinates(stageMin.set(0, 0));
                    target.localToStageCoordinates(stageMax.set(target.getWidth(), target.getHeight()));
                    SceneStage.step20Bounds.set(stageMin.x, stageMin.y, stageMax.x - stageMin.x, stageMax.y - stageMin.y);
                    GameStage gs = (GameStage) getStage();
                    if (gs != null) {
                        gs.getTransition().openAchievements();
                    }
                } else {
                    // No listed item matches the row, so flick scrolling comes back and the
                    // tutorial step is marked complete.
                    scroll.setFlickScroll(true);
                    GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
                    GameStage gs = (GameStage) getStage();
                    if (gs != null) {
                        gs.checkCraftTutorial();
                    }
                }
            } else {
                // Once all rows have been pointed at: if the slots now satisfy canCraft,
                // backButton's stage bounds go to step21Bounds; otherwise the step is completed.
                if (canCraft()) {
                    backButton.localToStageCoordinates(stageMin.set(0, 0));
                    backButton.localToStageCoordinates(stageMax.set(backButton.getWidth(), backButton.getHeight()));
                    SceneStage.step21Bounds.set(stageMin.x, stageMin.y, stageMax.x - stageMin.x, stageMax.y - stageMin.y);
                    GameStage gs = (GameStage) getStage();
                    if (gs != null) {
                        gs.getTransition().openSettings();
                    }
                } else {
                    if (GameStage.isTutorialPending(TutorialStep.craft)) {
                        GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
                        GameStage gs = (GameStage) getStage();
                        if (gs != null) {
                            gs.checkCraftTutorial();
                        }
                    }
                }
            }
        }
    }

    private void finishCraft() {
        // In the tutorial, every filled slot, including any filled by autoFillSlots, is returned
        // to the list and the cursor restarts at row 0. showHint then begins from the first
        // material.
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            int slotCount = recipe.getRows().size();
            for (int i = 0; i < slotCount; ++i) {
                if (slots[i].filled) {
                    consumeOne(slots[i]);
                }
            }
            craftCursor = 0;
        }
        showHint();
    }

    public void clearItems() {
        // Children go back to the pool before the group is cleared. items is not touched here.
        Pools.freeAll(itemGroup.getChildren());
        itemGroup.clear();
    }

    public ArrayList<Integer> getUsedIds() {
        // Returns the shared list, which is cleared on each call, so a kept reference changes on
        // the next call. Codes follow slot order, and empty slots are skipped.
        usedIds.clear();
        int count = recipe.getRows().size();
        for (int i = 0; i < count; ++i) {
            if (slots[i].filled) {
                usedIds.add(Integer.valueOf(slots[i].material.getCode()));
            }
        }
        return usedIds;
    }

    public void setButtonLabels() {
        craftButton.setText(Messages.getMessage(29));
        backButton.setPrimaryText(Messages.getMessage(40));
    }

    public void dropPending() {
        // No unit moves if the target slot was filled meanwhile or nothing is pending. On that
        // path, the tutorial step is marked complete if it is pending.
        if (slots[pendingSlot].filled || pendingItem == null) {
            if (GameStage.isTutorialPending(TutorialStep.craft)) {
                GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
                GameStage gs = (GameStage) getStage();
                if (gs != null) {
                    gs.checkCraftTutorial();
                }
            }
        } else {
            // Moves one unit into the slot, then passes the codes of the filled slots to the
            // window.
            returnItem(pendingItem, slots[pendingSlot]);
            screen.setMaterials(recipe, getUsedIds());
            if (GameStage.isTutorialPending(TutorialStep.craft)) {
                showHint();
            }
        }
        // Pending state is reset on both paths.
        pendingSlot = 0;
        pendingItem = null;
    }

    private void collectMaterialIds(StageInfo recipe) {
        // Cleared first so that ids from an earlier recipe do not widen the list filter. Ids
        // repeated across rows collapse in the set.
        materialIds.clear();
        ArrayList<IntArray> rows = recipe.getRows();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; ++i) {
            IntArray ids = rows.get(i);
            for (int j = 0, n = ids.size; j < n; ++j) {
                materialIds.add(ids.get(j));
            }
        }
    }

    private void autoFillSlots(StageInfo recipe) {
        Array<Actor> children = itemGroup.getChildren();
        ArrayList<IntArray> rows = recipe.getRows();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; ++i) {
            // The key for each row is its first id's stack limit, the same key that setRecipe
            // stores.
            int gemId = ((GemInfo) ItemRegistry.getItem(rows.get(i).get(0))).getStackLimit();
            for (int j = 0, n = children.size; j < n; ++j) {
                ItemSlot slot = (ItemSlot) children.get(j);
                // The first list item with a matching key sends one unit to the first empty slot.
                if (slot.getTrainingData().getStackLimit() != gemId) continue;
                int idx = firstEmptySlot();
                if (idx != -1) {
                    returnItem(slot, slots[idx]);
                }
                // The inner loop stops after the first match even when no slot is free, so each
                // row moves at most one unit. returnItem may rebuild itemGroup, and the next row
                // reads the live children array again.
                break;
            }
        }
        // Button state is refreshed once at the end here, and returnItem also refreshes it after
        // each placement.
        updateButtons();
    }

    private void setRecipe(StageInfo recipe) {
        // Must run first in show, because canCraft, firstEmptySlot and getUsedIds read this
        // recipe.
        this.recipe = recipe;
        requiredIds.clear();
        ArrayList<IntArray> rows = recipe.getRows();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; ++i) {
            // Only each row's first id decides that row's required key.
            ItemInfoBase item = (GemInfo) ItemRegistry.getItem(rows.get(i).get(0));
            requiredIds.add(Integer.valueOf(item.getStackLimit()));
        }
    }

    public void show(StageInfo stage) {
        setRecipe(stage);
        // The filter must exist before populateItems, and the slots must be cleared before
        // autoFillSlots places into them.
        collectMaterialIds(stage);
        layoutSlots(stage);
        populateItems(stage);
        autoFillSlots(stage);
        // The craft time goes on backButton as formatted seconds, and the speed-up cost for that
        // time goes on craftButton.
        long secs = ForgeRecipes.getCraftTimeSeconds(stage);
        backButton.setSecondaryText(TextFormatter.formatSeconds(secs));
        long cost = GameSync.resourceState.calcSpeedUpCost(secs);
        craftButton.setSubText(TextFormatter.clearedBuilder().append(cost));
        scroll.setFlickScroll(true);
        // Runs last, after auto-fill, so in the tutorial it can return the auto-filled materials.
        finishCraft();
    }

    private void setScrollOffset(float offset) {
        // With the zero insets from applyTheme, bottom is 0 and top is 210, so floor is 211.
        // Content height is therefore never below one unit more than the visible 210.
        float bottom = scroll.getStyle().background.getBottomHeight();
        float top = 210.0f - scroll.getStyle().background.getTopHeight();
        float floor = top - bottom + 1;
        if (offset < floor) {
            offset = floor;
        }
        Array<Actor> children = itemGroup.getChildren();
        int size = children.size;
        // Items were placed at negative y; shifting them by offset moves them into 0 to offset,
        // with the top row 4 below the top. For an offset of 208, the first row's y goes from -101
        // to 107.
        for (int i = 0; i < size; ++i) {
            ((Actor) children.get(i)).moveBy(0.0f, offset);
        }
        // The group's top edge stays at top, so its y is negative whenever the content is taller
        // than the pane.
        itemGroup.setBounds(0.0f, top - offset, 320.0f, offset);
        scroll.invalidate();
        // Scroll position returns to the top of the list after every relayout.
        scroll.setScrollX(0.0f);
        scroll.setScrollY(0.0f);
        scroll.updateVisualScroll();
    }

    private void positionItem(ItemSlot item, float start) {
        // n is the 1-based index the item will get. For item 5: rowCount is 2, origin is 1 and
        // column c is 1, giving x = 6 and y = -4 - 200 = -204.
        int n = itemGroup.getChildren().size + 1;
        int rowCount = (n + 3) / 4;
        int origin = rowCount - 1;
        int c = n - origin * 4;
        // Columns sit at x 6, 84, 162 and 240, with a 6 gap before each 72-wide cell. Rows are 97
        // tall with a 6 gap between them.
        item.setPosition(
                c * 6.0f + (c - 1) * 72.0f,
                start - (origin * 6.0f + rowCount * 97.0f));
        itemGroup.addActor(item);
    }

    public void applyTheme(CastleAssets theme) {
        // Stored for later item creation in populateItems, returnItem and consumeOne.
        context = theme;
        int slotCount = slots.length;
        for (int i = 0; i < slotCount; ++i) {
            slots[i].setupLabel(theme.slotRegion, theme.labelFont);
        }
        // All four insets are zeroed, which is what gives setScrollOffset a bottom of 0 and a top
        // of 210.
        NinePatchDrawable scrollBg = new NinePatchDrawable(theme.scrollPatch);
        scrollBg.setLeftWidth(0);
        scrollBg.setRightWidth(0);
        scrollBg.setTopHeight(0);
        scrollBg.setBottomHeight(0);
        scroll.getStyle().background = scrollBg;
        header.setPatch(theme.headerPatch);
        craftButton.setupRegions(theme.labelFont, theme.enabledRegion, theme.disabledRegion, theme.pressedRegion);
        // craftButton lines up with the pane's left edge, 12 above the panel's bottom.
        craftButton.setPosition(scroll.getX(), 12.0f);
        craftButton.setFontScales(0.6f, 0.6f);
        craftButton.setLabelPosition(22.0f, 17.0f);
        craftButton.setSubPosition(22.0f, -4.0f);
        craftButton.setOverlayPosition(22.0f, 10.0f);
        backButton.setEnabledAndDisabledRegions(theme.labelFont, theme.enabledRegion, theme.disabledRegion);
        // backButton's right edge lines up with the pane's right edge, using the width known after
        // the regions set just above.
        backButton.setPosition(scroll.getRight() - backButton.getWidth(), 12.0f);
        backButton.setFontScales(0.6f, 0.6f);
        backButton.setPrimaryPosition(0.0f, 15.0f);
        backButton.setSecondaryPosition(0.0f, -5.0f);
    }

    private void returnItem(ItemSlot item, CraftSlot slot) {
        // Fills the slot with the item's data, then takes one unit off the list item.
        GemInfo data = item.getTrainingData();
        slot.fillSlot(ItemRegistry.getQualityIcon(context, data.getRarity()),
                ItemTexts.getIconByIndex(data.getStackLimit(), context), data, item.getLevel());
        // Any earlier highlight is cleared before a possible new one, so at most one badge shows.
        if (highlighted != null) {
            highlighted.setBadgeVisible(false);
            highlighted = null;
        }
        item.setAmount(item.getAmount() - 1);
        // At zero, the item leaves the group and returns to the pool. The remaining children are
        // sorted and re-added so that the grid closes the gap.
        if (item.getAmount() <= 0) {
            itemGroup.removeActor(item);
            Pools.free(item);
            Array<Actor> remaining = itemGroup.getChildren();
            items.clear();
            for (int i = 0, n = remaining.size; i < n; ++i) {
                items.add((ItemSlot) remaining.get(i));
            }
            Sort.instance().sort(items, ForgeWindow.ItemComparator.instance);
            itemGroup.clear();
            layoutItems();
        } else {
            // Otherwise the item keeps its place and shows its badge as the current highlight.
            highlighted = item;
            highlighted.setBadgeVisible(true);
        }
        updateButtons();
    }

    /**
     * Returns a slot's material to the list. The first item with the same code whose amount is
     * below its getQuality value gets one more unit; for example, an item at 3 with a value of 3
     * is skipped.
     */
    void consumeOne(CraftSlot slot) {
        Array<Actor> children = itemGroup.getChildren();
        int count = children.size;
        boolean found = false;
        for (int i = 0; i < count; ++i) {
            ItemSlot child = (ItemSlot) children.get(i);
            if (child.getTrainingData().getCode() == slot.material.getCode()
                    && child.getAmount() < child.getTrainingData().getQuality()) {
                child.setAmount(child.getAmount() + 1);
                found = true;
                break;
            }
        }
        // If no such item exists, a new pooled ItemSlot with amount 1 is made from the slot's
        // material and position id, and the whole list is sorted and re-added.
        if (!found) {
            int rarity = slot.material.getRarity();
            int qty = slot.material.getStackLimit();
            ItemSlot restored = Pools.obtain(ItemSlot.class);
            restored.setupFrame(context.slotFrame, true, context.slotBadge, context.countFont);
            restored.setIcons(ItemRegistry.getQualityIcon(context, rarity), ItemTexts.getIconByIndex(qty, context));
            restored.setup(slot.material, slot.positionId, 1);
            restored.setListener(this);
            items.clear();
            items.add(restored);
            // count was read before the rebuild, so this loop copies exactly the old children.
            for (int i = 0; i < count; ++i) {
                items.add((ItemSlot) children.get(i));
            }
            Sort.instance().sort(items, ForgeWindow.ItemComparator.instance);
            itemGroup.clear();
            layoutItems();
        }
        slot.clearSlot();
        screen.setMaterials(recipe, getUsedIds());
        if (highlighted != null) {
            highlighted.setBadgeVisible(false);
            highlighted = null;
        }
        // An emptied slot makes canCraft false, so both buttons are disabled directly.
        backButton.setTouchable(Touchable.disabled);
        craftButton.setTouchable(Touchable.disabled);
    }

    @Override
    public void onItemClick(ItemSlot item) {
        // When every slot is full, only the generic sound plays and nothing moves.
        int free = firstEmptySlot();
        if (free != -1) {
            // A click during a running flight is ignored, so pendingItem is never replaced
            // mid-flight.
            if (flyIcon.getActions().size == 0) {
                pendingItem = item;
                pendingSlot = free;
                flyToSlot(slots[free], item);
                SoundPlayer.play("audio/place_material.ogg");
            }
        } else {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        // In the tutorial, the stage's transition gets showBlankAa after every click, whether or
        // not anything was placed.
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            GameStage gs = (GameStage) getStage();
            if (gs != null) {
                gs.getTransition().showBlankAa();
            }
        }
    }

    // Animates a copy of the item's icon from the list into the slot; the duration grows with the distance.
    private void flyToSlot(CraftSlot slot, ItemSlot item) {
        // tmpPos and onFlightEnd are created once and reused by every flight.
        if (tmpPos == null) {
            tmpPos = new Vector2();
        }
        if (onFlightEnd == null) {
            onFlightEnd = new HideAndRefreshRunnable(this);
        }
        PulsingImage icon = item.getIcon();
        float scale = icon.getScaleX();
        // The target is the icon centered in the slot's iconBox, converted from slot space to
        // panel space.
        float slotX = slot.iconBox.getX() + (slot.iconBox.getWidth() - icon.getWidth()) / 2.0f;
        float slotY = slot.iconBox.getY() + (slot.iconBox.getHeight() - icon.getHeight()) / 2.0f;
        slot.localToAscendantCoordinates(this, tmpPos.set(slotX, slotY));
        float tx = tmpPos.x;
        float ty = tmpPos.y;
        // The start point is the icon's own position inside the list item, converted to panel
        // space.
        item.localToAscendantCoordinates(this, tmpPos.set(icon.getX(), icon.getY()));
        float cx = tmpPos.x;
        float cy = tmpPos.y;
        float dx = tx - cx;
        float dy = ty - cy;
        // Travel speed is 1000 panel units per second: a 300 by 400 offset gives 500 units and
        // 0.5s. A zero offset gives a zero duration. The 0.1s rescale follows, then onFlightEnd.
        float duration = (float) (Math.sqrt(dx * dx + dy * dy) / 1000.0);
        // The shared flyIcon copies the item icon's region and scale and starts at its panel
        // position. It shrinks to 0.8 of that scale during the move and then returns to full
        // scale.
        flyIcon.setVisible(true);
        flyIcon.setRegion(icon.getRegion());
        flyIcon.centerOrigin();
        flyIcon.setScale(scale);
        flyIcon.setPosition(cx, cy);
        flyIcon.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(dx, dy, duration, Interpolation.pow2In),
                        Actions.scaleTo(0.8f * scale, 0.8f * scale, duration, Interpolation.swingOut)),
                Actions.scaleTo(scale, scale, 0.1f, Interpolation.swingOut),
                Actions.run(onFlightEnd)));
    }

    /**
     * One recipe slot: a 72 by 92 group with an icon box at y 20 over a 20-high name label. filled
     * and material describe what the slot holds.
     */
    static class CraftSlot extends ScalableGroup {
        private PulsingImage iconBox;
        private PulsingImage frameIcon;
        private PulsingImage countIcon;
        private TextLabel name;
        private GemInfo material;
        private int positionId;
        CraftPanel owner;
        /**
         * True between fillSlot and clearSlot; canCraft, firstEmptySlot and getUsedIds read it.
         */
        boolean filled;

        /**
         * Hides the overlays and the label but leaves iconBox visible. positionId keeps its last
         * value.
         */
        private void clearSlot() {
            filled = false;
            material = null;
            frameIcon.setVisible(false);
            countIcon.setVisible(false);
            name.setVisible(false);
        }

        private CraftSlot(CraftPanel owner) {
            setTouchable(Touchable.childrenOnly);
            setSize(72.0f, 92.0f);
            this.owner = owner;
            iconBox = new PulsingImage();
            iconBox.setTouchable(Touchable.enabled);
            addActor(iconBox);
            // iconBox is the only child made touchable here, and its listener receives the slot.
            iconBox.addListener(new PlaceMaterialListener(this));
            countIcon = new PulsingImage();
            addActor(countIcon);
            frameIcon = new PulsingImage();
            addActor(frameIcon);
            name = new TextLabel();
            addActor(name);
        }

        /**
         * Called from applyTheme for every slot. Alignment 1 is libGDX's Align.center.
         */
        private void setupLabel(TextureAtlas.AtlasRegion background, BitmapFont font) {
            iconBox.setRegion(background);
            iconBox.centerOrigin();
            iconBox.setScale(1.0f);
            iconBox.setPosition(0.0f, 20.0f);
            name.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_TANGERINE));
            name.setBounds(0.0f, 0.0f, 72.0f, 20.0f);
            name.setFontScale(0.5f);
            name.setAlignment(1);
        }

        /**
         * countIcon shows the quality region at y 20, and frameIcon shows the item icon centered
         * over it.
         */
        private void fillSlot(TextureAtlas.AtlasRegion quality, TextureAtlas.AtlasRegion icon, GemInfo item, int posId) {
            filled = true;
            material = item;
            positionId = posId;
            countIcon.setVisible(true);
            countIcon.setRegion(quality);
            countIcon.centerOrigin();
            countIcon.setScale(1.0f);
            countIcon.setPosition(0.0f, 20.0f);
            frameIcon.setVisible(true);
            frameIcon.setRegion(icon);
            frameIcon.centerOrigin();
            frameIcon.setScale(1.0f);
            float ix = countIcon.getX() + (countIcon.getWidth() - frameIcon.getWidth()) / 2.0f;
            float iy = countIcon.getY() + (countIcon.getHeight() - frameIcon.getHeight()) / 2.0f;
            frameIcon.setPosition(ix, iy);
            name.setVisible(true);
            // The label text is looked up by the material's stack limit.
            name.setText(ItemTexts.getItemNameText(material.getStackLimit()));
        }
    }
}
