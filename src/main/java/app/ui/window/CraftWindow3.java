/*
 * Shows a two-pane crafting screen: the right pane lists equipment recipes of one type as a grid
 * of pooled cells, and the left pane shows the selected recipe's detail, four material slots,
 * effect lines and cost rows with pass or fail icons. Selecting a cell picks the best owned
 * material for each cost row, derives slot percentages from their rarities and rebuilds the left
 * pane; the right pane can instead be swapped for a sub panel. Each close request stores one
 * Runnable in pendingAction and starts the closing slide, and onClosed runs it before labels, rows
 * and cells return to their pools. switchType must run first, since it sets the equipment type and
 * fills the list.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.ResourceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.castle.assets.CastleAssets;
import game.data.BoostRegistry;
import game.data.EquipmentHelper;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;
import game.data.ItemTexts;
import app.i18n.Messages;
import app.config.table.BoostInfo2;
import app.config.table.EquipmentData;
import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.StageInfo;
import app.config.table.UnitStats;
import app.building.events.CraftController;
import app.guild.ui.CraftPanel;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.ui.statemachine.SimpleEntry;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.city.GameConfig;
import app.city.GameSync;
import app.patrol.TutorialStep;
import app.support.LabelPool;
import app.support.TextFormatter;

public class CraftWindow3 extends SlidingPanel {
    /**
     * One slot per material position; layoutSlots places as many as the recipe has tiles, so a
     * recipe must have at most four tiles.
     */
    private MaterialSlot[] slots = new MaterialSlot[4];
    /**
     * Index of the highlighted slot, or -1 when none; it also picks which tile of the recipe
     * showDetail describes.
     */
    private int selectedIndex = -1;
    /**
     * Chosen material item id per position: -1 marks a cost row with nothing chosen, 0 marks a
     * position beyond the recipe's cost rows.
     */
    private int[] materialIds = new int[4];
    /**
     * Scratch array for autoFill, holding the rarities of materialIds before sorting, with 0 for
     * unused positions.
     */
    private int[] sortedIds = new int[4];
    /**
     * Scratch copy for addCostRows: each chosen gem is looked up once and cleared by consumeSlot
     * when it satisfies a cost row, so one gem never satisfies two rows.
     */
    private GemInfo[] equippedItems = new GemInfo[4];
    private ScalableGroup materialGroup;
    private ScrollPane materialScroll;
    private ScalableGroup recipeGroup;
    private ScrollPane recipeScroll;
    private PulsingImage materialBox;
    private PulsingImage resultBox;
    private TextLabel materialLabel;
    private CraftPanel subController;
    private HeroInfo.EquipmentType equipmentType;
    /**
     * True while the recipe list and its buttons occupy the right pane; false while the sub panel
     * replaces them.
     */
    private boolean previewing;
    private LabelButton craftButton;
    private LabelButton refineButton;
    private TextLabel leftTitle;
    private TextLabel rightTitle;
    private FadePatchActor leftBackground;
    private FadePatchActor rightBackground;
    /**
     * Action run once by onClosed; the request methods only set it when it is null, so the first
     * close request wins until the panel has closed.
     */
    Runnable pendingAction;
    /**
     * Cell whose check mark is visible; its recipe drives the left pane. Null after loadEquipment
     * until a cell is chosen.
     */
    RecipeCell selectedCell;
    /**
     * Labels and rows currently inside materialGroup, kept so clearLists can return them to their
     * pools.
     */
    private Array<TextLabel> leftLabels = new Array<>(8);
    private Array<TextLabel> rightLabels = new Array<>(8);
    private Array<CostRow> costRows = new Array<>(8);
    /**
     * Cells collected by loadEquipment so they can be sorted before placement.
     */
    private Array<RecipeCell> recipeCells = new Array<>(16);
    private TouchButton backButton = new TouchButton();
    /**
     * Scratch vectors for converting actor corners to stage coordinates in the tutorial methods.
     */
    private Vector2 tmpStart = new Vector2();
    private Vector2 tmpEnd = new Vector2();
    /**
     * Scratch count of cost rows per gem type for isCraftable.
     */
    private HashMap<Integer, Long> needCounts = new HashMap<Integer, Long>(4);
    /**
     * Scratch count per gem type for hasMaterials, decremented as chosen materials are matched.
     */
    private HashMap<Integer, Integer> remainingCounts = new HashMap<Integer, Integer>(4);
    Runnable closeAction;
    private Runnable craftAction;
    private Runnable upgradeAction;
    private Runnable refreshAction;
    private Runnable fuseAction;

    /**
     * Children draw in the order they are added, so the left fade background, added after the
     * material scroll, draws over it. The recipe scroll and both buttons are not added to content
     * here; showPreview adds them. bindActions runs last because it attaches listeners to the
     * buttons created just above.
     */
    public CraftWindow3() {
        content.addActor(this.backButton);
        this.leftTitle = new TextLabel();
        content.addActor(this.leftTitle);
        this.rightTitle = new TextLabel();
        content.addActor(this.rightTitle);
        this.initMaterials();
        this.leftBackground = new FadePatchActor();
        content.addActor(this.leftBackground);
        this.initRecipes();
        this.rightBackground = new FadePatchActor();
        content.addActor(this.rightBackground);
        this.craftButton = new LabelButton();
        this.refineButton = new LabelButton();
        this.subController = new CraftPanel(this);
        this.bindActions();
    }

    /**
     * Returns every effect label to LabelPool and every cost row to its pool, then empties
     * materialGroup, which also detaches the slots, name label and icon boxes; showDetail re-adds
     * them on each rebuild.
     */
    private void clearLists() {
        int i = this.leftLabels.size - 1;
        while (i >= 0) {
            LabelPool.release(this.leftLabels.get(i));
            --i;
        }
        this.leftLabels.clear();
        i = this.rightLabels.size - 1;
        while (i >= 0) {
            LabelPool.release(this.rightLabels.get(i));
            --i;
        }
        this.rightLabels.clear();
        Pools.freeAll(this.costRows);
        this.costRows.clear();
        this.materialGroup.clear();
    }

    /**
     * Every child of recipeGroup is a RecipeCell from placeRecipe, so all go back to their pool
     * before the group is emptied.
     */
    private void clearCosts() {
        Pools.freeAll(this.recipeGroup.getChildren());
        this.recipeGroup.clear();
    }

    /**
     * Creates the Runnables used as pendingAction and attaches click handlers: craftAction backs
     * requestClose, upgradeAction the back key while the list shows, refreshAction requestCraft
     * and fuseAction requestFuse. closeAction is only stored in a package field here.
     */
    private void bindActions() {
        this.craftAction = new OwnerNoopTask(this);
        this.upgradeAction = new ForgeDetailRefreshTask(this);
        this.backButton.setClickListener(new BackClick2(this));
        this.craftButton.addListener(new ItemClickListener2(this));
        this.refineButton.addListener(new ToggleClickListener3(this));
        this.closeAction = new OpenRecipesChestRunnable(this);
        this.refreshAction = new RefreshForgeRunnable(this);
        this.fuseAction = new ShopOpenRunnable(this);
    }

    /**
     * Zero paddings keep the scroll content from being inset, and showDetail's minimum height
     * reads these same paddings, giving 320 - 0 - 0 + 1 = 321.
     */
    private void styleMaterials() {
        BaseDrawable bg = new NinePatchDrawable(this.assets.ninePatch);
        bg.setLeftWidth(0.0f);
        bg.setRightWidth(0.0f);
        bg.setTopHeight(0.0f);
        bg.setBottomHeight(0.0f);
        this.materialScroll.getStyle().background = bg;
        this.materialLabel.setStyle(new Label.LabelStyle(this.assets.font, GameConfig.COLOR_BROWN));
        // Alignment 1 is libGDX's Align.center.
        this.materialLabel.setAlignment(1);
        this.materialLabel.setFontScale(0.6f);
        // Each slot gets its own icon region but all share the check icon and font; layout also
        // rewrites the slot size shared by every slot.
        this.slots[0].layout(this.assets.slotIcon0, this.assets.slotCheck, this.assets.font);
        this.slots[1].layout(this.assets.slotIcon1, this.assets.slotCheck, this.assets.font);
        this.slots[2].layout(this.assets.slotIcon2, this.assets.slotCheck, this.assets.font);
        this.slots[3].layout(this.assets.slotIcon3, this.assets.slotCheck, this.assets.font);
    }

    private void styleRecipes() {
        BaseDrawable bg = new NinePatchDrawable(this.assets.ninePatch);
        bg.setLeftWidth(0.0f);
        bg.setRightWidth(0.0f);
        bg.setTopHeight(0.0f);
        bg.setBottomHeight(0.0f);
        this.recipeScroll.getStyle().background = bg;
    }

    /**
     * Run on each switchType: drops any pending close action and restores button and title texts
     * for a fresh open.
     */
    private void resetState() {
        this.pendingAction = null;
        this.craftButton.setLabelText(Messages.getMessage(2625));
        this.refineButton.setLabelText(Messages.getMessage(2624));
        this.leftTitle.setText(Messages.getMessage(1444));
        this.subController.setButtonLabels();
    }

    /**
     * Vertical scrolling only; the bounds match leftBackground in applyScreen. The name label,
     * icon boxes and slots are created here but only added to materialGroup by showDetail.
     */
    private void initMaterials() {
        this.materialGroup = new ScalableGroup();
        this.materialScroll = new ScrollPane((Actor)this.materialGroup);
        this.materialScroll.setScrollingDisabled(true, false);
        this.materialScroll.setBounds(65.0f, 70.0f, 325.0f, 320.0f);
        content.addActor(this.materialScroll);
        this.materialLabel = new TextLabel();
        this.materialBox = new PulsingImage();
        this.resultBox = new PulsingImage();
        int i = 0;
        int n = this.slots.length;
        while (i < n) {
            this.slots[i] = new MaterialSlot();
            this.slots[i].setIndex(i);
            this.slots[i].setOwner(this);
            ++i;
        }
    }

    /**
     * Same setup as the material pane, placed at the right; the scroll joins content only in
     * showPreview.
     */
    private void initRecipes() {
        this.recipeGroup = new ScalableGroup();
        this.recipeScroll = new ScrollPane((Actor)this.recipeGroup);
        this.recipeScroll.setScrollingDisabled(true, false);
        this.recipeScroll.setBounds(415.0f, 70.0f, 320.0f, 320.0f);
    }

    /**
     * Used when the list is empty: clears the left pane and sizes its group to exactly the 325 by
     * 320 viewport, scrolled to the top.
     */
    private void resetScroll() {
        this.clearLists();
        this.materialGroup.setBounds(0.0f, 320.0f, 325.0f, 320.0f);
        this.materialScroll.invalidate();
        this.materialScroll.setScrollX(0.0f);
        this.materialScroll.setScrollY(0.0f);
        this.materialScroll.updateVisualScroll();
    }

    /**
     * Returns the right pane to the recipe list: the sub panel is removed, the list, background
     * and buttons are added, and applyType reloads the recipes, which selects the first cell
     * again.
     */
    private void showPreview() {
        this.previewing = true;
        content.removeActor(this.subController);
        content.addActor(this.recipeScroll);
        content.addActor(this.rightBackground);
        content.addActor(this.craftButton);
        content.addActor(this.refineButton);
        this.applyType(this.equipmentType);
        this.rightTitle.setText(Messages.getMessage(1445));
    }

    /**
     * Static entry point so code outside this instance can reach the private selectSlot.
     */
    static void access$1800(CraftWindow3 panel, int index) {
        panel.selectSlot(index);
    }

    /**
     * Builds the left pane top to bottom with negative y values measured down from 0, then shifts
     * everything up once the total height is known. Name at -26, slots at -66, the quality box at
     * y -145 with the item icon centred on it, effect lines from -65 for equipment, then cost rows
     * starting 10 below the last effect. Returns early with an empty pane when no recipe or no
     * slot is selected.
     */
    private void showDetail(StageInfo recipe) {
        this.clearLists();
        if (recipe == null) {
            return;
        }
        if (this.selectedIndex < 0 || this.selectedIndex >= this.slots.length) {
            return;
        }
        // The selected slot index also indexes the recipe's tiles, so it must be below the tile
        // count.
        ItemInfoBase equipment = ItemRegistry.getItem(recipe.getTiles().get(this.selectedIndex));
        this.materialLabel.setText(ItemRegistry.getItemName(equipment));
        this.materialLabel.setBounds(0.0f, -26.0f, 325.0f, 20.0f);
        this.materialGroup.addActor(this.materialLabel);
        this.layoutSlots(recipe, -66.0f);
        // Quality icons are numbered from 1, hence index + 1.
        this.materialBox.setRegion(ItemRegistry.getQualityIcon(this.assets, this.selectedIndex + 1));
        this.materialBox.setPosition(30.0f, -145.0f);
        this.materialGroup.addActor(this.materialBox);
        this.resultBox.setRegion(ItemRegistry.getItemIcon(equipment, this.assets));
        // Centres the item icon inside the quality box; layoutEntries later reads resultBox's y,
        // so this must happen before it.
        this.resultBox.setPosition(this.materialBox.getX() + (this.materialBox.getWidth() - this.resultBox.getWidth()) / 2.0f, this.materialBox.getY() + (this.materialBox.getHeight() - this.resultBox.getHeight()) / 2.0f);
        this.materialGroup.addActor(this.resultBox);
        float y = -66.0f;
        if (equipment.getItemType() == ItemInfo.ItemType.Equipment) {
            EquipmentData equip = (EquipmentData)equipment;
            y = this.layoutEntries(equip.getEffects(), -65.0f);
        }
        // Content height: the last cost row's y less a 6 px margin, negated. Example: a
        // non-equipment recipe with two cost rows puts rows at -106, -136, -166 and -196, so
        // totalY = 202.
        float totalY = 0.0f - (this.addCostRows(recipe, y - 10.0f) - 6.0f);
        float bottomBorder = this.materialScroll.getStyle().background.getBottomHeight();
        float concatH = 320.0f - this.materialScroll.getStyle().background.getTopHeight();
        // With zero paddings the threshold is 321, one pixel taller than the 320 viewport, so
        // shorter content is raised to that height; in the example 202 becomes 321.
        float threshold = concatH - bottomBorder + 1.0f;
        if (totalY < threshold) {
            totalY = threshold;
        }
        Array<Actor> children = this.materialGroup.getChildren();
        int j = 0;
        int n = children.size;
        // Moves every child up by the height so the content's top meets the group's top; unpadded,
        // the lowest row lands at y 6, and in the example the name label lands at 295.
        while (j < n) {
            children.get(j).moveBy(0.0f, totalY);
            ++j;
        }
        // Placing the group's bottom at concatH - totalY puts its top at the viewport top; the
        // scroll is then reset to the top.
        this.materialGroup.setBounds(0.0f, concatH - totalY, 325.0f, totalY);
        this.materialScroll.invalidate();
        this.materialScroll.setScrollX(0.0f);
        this.materialScroll.setScrollY(0.0f);
        this.materialScroll.updateVisualScroll();
    }

    /**
     * Only during the craft tutorial: converts the craft button's corners to stage coordinates,
     * stores the rectangle in SceneStage.step19Bounds and asks the stage's transition to open its
     * next view, which is skipped when the panel has no stage.
     */
    final void reportCraftBounds() {
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            this.craftButton.localToStageCoordinates(this.tmpStart.set(0.0f, 0.0f));
            this.craftButton.localToStageCoordinates(this.tmpEnd.set(this.craftButton.getWidth(), this.craftButton.getHeight()));
            SceneStage.step19Bounds.set(this.tmpStart.x, this.tmpStart.y, this.tmpEnd.x - this.tmpStart.x, this.tmpEnd.y - this.tmpStart.y);
            GameStage gameStage = (GameStage)this.getStage();
            if (gameStage != null) {
                gameStage.getTransition().openRewards();
            }
        }
    }

    private void runPending() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Flick scrolling is re-enabled on every hold and switched off only while the tutorial points
     * at a cell. During the craft tutorial the first cell whose recipe's getWidth is 48 is the
     * target: it is deselected if selected, so the next tap passes selectRecipe's same-cell check,
     * and its stage rectangle goes into step18Bounds. With no such cell the step is reported
     * complete and the stage re-checks the tutorial.
     */
    @Override
    public void onHold() {
        super.onHold();
        this.recipeScroll.setFlickScroll(true);
        if (GameStage.isTutorialPending(TutorialStep.craft)) {
            RecipeCell target = null;
            Array<Actor> children = this.recipeGroup.getChildren();
            int i = 0;
            int n = children.size;
            while (i < n) {
                RecipeCell cell = (RecipeCell)children.get(i);
                if (cell.recipe.getWidth() == 48) {
                    target = cell;
                    break;
                }
                ++i;
            }
            if (target != null) {
                this.recipeScroll.setFlickScroll(false);
                if (target == this.selectedCell) {
                    this.selectedCell.hideMark();
                    this.selectedCell = null;
                }
                target.localToStageCoordinates(this.tmpStart.set(0.0f, 0.0f));
                target.localToStageCoordinates(this.tmpEnd.set(target.getWidth(), target.getHeight()));
                SceneStage.step18Bounds.set(this.tmpStart.x, this.tmpStart.y, this.tmpEnd.x - this.tmpStart.x, this.tmpEnd.y - this.tmpStart.y);
                GameStage gameStage = (GameStage)this.getStage();
                if (gameStage != null) {
                    gameStage.getTransition().openRanking();
                }
                return;
            }
            // The step is reported through the guide API by the enum constant's ordinal.
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft.ordinal());
            GameStage gameStage = (GameStage)this.getStage();
            if (gameStage != null) {
                gameStage.checkCraftTutorial();
            }
        }
    }

    /**
     * The back key has two levels: with the sub panel showing it only restores the list; with the
     * list showing it closes the panel and queues upgradeAction, unless a close is already
     * pending.
     */
    @Override
    public void onBackPressed() {
        if (this.previewing) {
            if (this.pendingAction == null) {
                this.pendingAction = this.upgradeAction;
                this.setClosingMode(false, true);
            }
        } else {
            this.showPreview();
        }
    }

    /**
     * Closing through the base panel queues craftAction; a second request while one is pending is
     * ignored.
     */
    @Override
    protected void requestClose() {
        if (this.pendingAction == null) {
            this.pendingAction = this.craftAction;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Current gold from the synced resource state; addCostRows and isCraftable compare it with
     * recipe.getHeight() as the gold cost.
     */
    public long getGold() {
        return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount;
    }

    /**
     * Closes the panel with fuseAction queued; craftOrRequest calls it when diamonds fall short.
     */
    public void requestFuse() {
        if (this.pendingAction == null) {
            this.pendingAction = this.fuseAction;
            this.setClosingMode(false, true);
        }
    }

    /**
     * Closes the panel with refreshAction queued; tryCraft calls it after starting a craft.
     */
    public void requestCraft() {
        if (this.pendingAction == null) {
            this.pendingAction = this.refreshAction;
            this.setClosingMode(false, true);
        }
    }

    /**
     * Reopens with the current type, which resets texts and rebuilds both panes from the latest
     * inventory.
     */
    public void refresh() {
        this.switchType(this.equipmentType, false);
    }

    /**
     * When the chosen materials fully cover the recipe, their rarities pick a stats row whose four
     * values fill the slot percentages, and the highest-numbered slot with a positive value is
     * selected. Otherwise every slot reads 0 and slot 0 is selected. selectedIndex is set to -1
     * first so selectSlot never skips the call as unchanged and the left pane is always rebuilt.
     */
    private void autoFill(StageInfo recipe) {
        if (this.hasMaterials(recipe)) {
            int i = this.materialIds.length - 1;
            while (i >= 0) {
                // Unused positions count as rarity 0.
                if (this.materialIds[i] == 0) {
                    this.sortedIds[i] = 0;
                } else {
                    GemInfo gem = (GemInfo)ItemRegistry.getItem(this.materialIds[i]);
                    this.sortedIds[i] = gem.getRarity();
                }
                --i;
            }
            // Sorting makes the key independent of which slot holds which gem.
            Arrays.sort(this.sortedIds);
            // The sorted rarities form a base-5 lookup key.
            int key = 0;
            int[] ids = this.sortedIds;
            int count = ids.length;
            int x = 0;
            // Example: sorted rarities 0, 1, 2, 3 give ((0 * 5 + 1) * 5 + 2) * 5 + 3 = 38; keys
            // stay distinct while every rarity is below 5.
            while (x < count) {
                int id = ids[x];
                key = key * 5 + id;
                ++x;
            }
            // The row's crit rate, crit damage, dodge rate and move speed become the values of
            // slots 0 to 3 in that order.
            UnitStats ratio = ForgeRecipes.getSlot(key);
            int maxIndex = 0;
            // maxIndex ends as the last slot whose value is positive, or 0 when none is.
            float max = ratio.getCritRate();
            this.slots[0].setValue(max);
            if (max > 0.0f) {
                maxIndex = 0;
            }
            max = ratio.getCritDamage();
            this.slots[1].setValue(max);
            if (max > 0.0f) {
                maxIndex = 1;
            }
            max = ratio.getDodgeRate();
            this.slots[2].setValue(max);
            if (max > 0.0f) {
                maxIndex = 2;
            }
            max = ratio.getMoveSpeed();
            this.slots[3].setValue(max);
            if (max > 0.0f) {
                maxIndex = 3;
            }
            // Check marks are cleared here because selectSlot only unchecks the previously
            // selected index, which is now -1.
            this.selectedIndex = -1;
            int j = 0;
            int slotCount = this.slots.length;
            while (j < slotCount) {
                this.slots[j].setSelected(false);
                ++j;
            }
            this.selectSlot(maxIndex);
        } else {
            this.selectedIndex = -1;
            int maxIndex = 0;
            int n = this.slots.length;
            while (maxIndex < n) {
                this.slots[maxIndex].setValue(0.0f);
                this.slots[maxIndex].setSelected(false);
                ++maxIndex;
            }
            this.selectSlot(0);
        }
    }

    /**
     * Swaps the recipe list, its background and both buttons for the sub panel and shows the
     * recipe there; previewing becomes false so the back key returns to the list.
     */
    final void enterPreview(StageInfo recipe) {
        this.previewing = false;
        content.removeActor(this.recipeScroll);
        content.removeActor(this.rightBackground);
        content.removeActor(this.craftButton);
        content.removeActor(this.refineButton);
        content.addActor(this.subController);
        this.subController.show(recipe);
        this.rightTitle.setText(Messages.getMessage(1446));
    }

    /**
     * Pays with diamonds: the craft time in seconds becomes a speed-up cost, and if the diamond
     * balance covers it the craft is queued and the list reappears; otherwise the panel closes
     * with fuseAction pending. The recipe's getWidth value is what the controller receives.
     */
    public void craftOrRequest(StageInfo recipe, ArrayList<Integer> selectedIds) {
        long craftTime  = ForgeRecipes.getCraftTimeSeconds(recipe);
        long cost = GameSync.resourceState.calcSpeedUpCost(craftTime);
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= cost) {
            CraftController.getInstance().queueCraft(false, recipe.getWidth(), selectedIds);
            this.showPreview();
        } else {
            this.requestFuse();
        }
    }

    /**
     * Static entry point so code outside this instance can reach the private selectRecipe.
     */
    static void access$3000(CraftWindow3 panel, RecipeCell cell) {
        panel.selectRecipe(cell);
    }

    /**
     * Applies textures, fonts and fixed positions for an 800 px wide layout. Titles sit in a 30 px
     * strip on top of each scroll, so the scroll bounds set in the constructor must already be in
     * place. Buttons sit at y 12, craft flush with the list's left edge and refine flush with its
     * right edge.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.innerPanelRegion);
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.2f);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.listPanel.setEnabledRegion(assets.listBackground);
        // Keeps the list button 10 px from the right edge of the 800 px layout.
        this.listPanel.setPosition(800.0f - this.listPanel.getWidth() - 10.0f, 425.0f);
        this.backButton.setEnabledRegion(assets.backIcon);
        this.backButton.setPosition(10.0f, 425.0f);
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        this.leftTitle.setStyle(labelStyle);
        this.leftTitle.setBounds(this.materialScroll.getX(), this.materialScroll.getTop(), this.materialScroll.getWidth(), 30.0f);
        this.leftTitle.setFontScale(0.6f);
        // Alignment 8 is Align.left.
        this.leftTitle.setAlignment(8);
        this.rightTitle.setStyle(labelStyle);
        this.rightTitle.setBounds(this.recipeScroll.getX(), this.recipeScroll.getTop(), this.recipeScroll.getWidth(), 30.0f);
        this.rightTitle.setFontScale(0.6f);
        this.rightTitle.setAlignment(8);
        this.styleMaterials();
        this.leftBackground.setPatch(assets.fadePatch);
        this.leftBackground.setBounds(65.0f, 70.0f, 325.0f, 320.0f);
        this.styleRecipes();
        this.rightBackground.setPatch(assets.fadePatch);
        this.rightBackground.setBounds(415.0f, 70.0f, 320.0f, 320.0f);
        this.craftButton.setupWithStates(assets.font, assets.buttonUp, assets.buttonDown);
        this.craftButton.setLabelScale(0.6f);
        this.craftButton.setLabelPosition(0.0f, 3.0f);
        this.craftButton.setPosition(this.recipeScroll.getX(), 12.0f);
        this.refineButton.setupWithStates(assets.font, assets.buttonUp, assets.buttonDown);
        this.refineButton.setLabelScale(0.6f);
        this.refineButton.setLabelPosition(0.0f, 3.0f);
        this.refineButton.setPosition(this.recipeScroll.getRight() - this.refineButton.getWidth(), 12.0f);
        this.subController.applyTheme(assets);
    }

    /**
     * Takes materials chosen elsewhere in place of the inventory picks from fillSlots: positions
     * for cost rows start at -1, the rest at 0, then the given ids overwrite from the front.
     * selectedIds must hold at most four ids, the array length, and hasMaterials reads only the
     * first cost-row-count positions, so the ids must fill those.
     */
    public void setMaterials(StageInfo recipe, ArrayList<Integer> selectedIds) {
        int i = 0;
        int n = recipe.getRows().size();
        while (i < n) {
            this.materialIds[i] = -1;
            ++i;
        }
        i = recipe.getRows().size();
        int n2 = this.materialIds.length;
        while (i < n2) {
            this.materialIds[i] = 0;
            ++i;
        }
        i = 0;
        n2 = selectedIds.size();
        while (i < n2) {
            this.materialIds[i] = selectedIds.get(i).intValue();
            ++i;
        }
        this.autoFill(recipe);
    }

    /**
     * Appends pooled 30 px rows below y: hero level against recipe.getLevel(), gold against
     * recipe.getHeight(), then one row per cost row. Each cost row needs a gem of the type given
     * by the stack limit of its first candidate id, and consumeSlot hands each chosen gem to at
     * most one row. Returns the y of the last row; y = -76 with two cost rows yields -106, -136,
     * -166 and -196.
     */
    private float addCostRows(StageInfo recipe, float y) {
        CostRow row = (CostRow)Pools.obtain(CostRow.class);
        this.costRows.add(row);
        this.materialGroup.addActor(row);
        row.setupLabel(this.assets.costRowBg, this.assets.font);
        row.setBadge(this.assets.levelIcon);
        row.setText(Messages.formatMessage(1447, recipe.getLevel()));
        if (recipe.getLevel() <= GameSync.heroState.getLevel()) {
            row.setStatusIcon(this.assets.okIcon);
        } else {
            row.setStatusIcon(this.assets.failIcon);
        }
        float rowY = y - 30.0f;
        row.setPosition(0.0f, rowY);
        row = (CostRow)Pools.obtain(CostRow.class);
        this.costRows.add(row);
        this.materialGroup.addActor(row);
        row.setupLabel(this.assets.costRowBg, this.assets.font);
        row.setBadge(this.assets.goldIcon);
        row.setText(Messages.formatMessage(1448, recipe.getHeight()));
        if (recipe.getHeight() <= this.getGold()) {
            row.setStatusIcon(this.assets.okIcon);
        } else {
            row.setStatusIcon(this.assets.failIcon);
        }
        rowY -= 30.0f;
        row.setPosition(0.0f, rowY);
        int i = 0;
        int n = this.materialIds.length;
        // Ids of -1 or 0 mean nothing was picked, so those positions hold null and never match a
        // row.
        while (i < n) {
            if (this.materialIds[i] == -1 || this.materialIds[i] == 0) {
                this.equippedItems[i] = null;
            } else {
                this.equippedItems[i] = (GemInfo)ItemRegistry.getItem(this.materialIds[i]);
            }
            ++i;
        }
        ArrayList<IntArray> costRows = recipe.getRows();
        int n2 = costRows.size();
        int slot = 0;
        while (slot < n2) {
            IntArray costRow = costRows.get(slot);
            // The same type rule is used in isCraftable and hasMaterials.
            int gemType = ((GemInfo)ItemRegistry.getItem(costRow.get(0))).getStackLimit();
            row = (CostRow)Pools.obtain(CostRow.class);
            this.costRows.add(row);
            this.materialGroup.addActor(row);
            row.setupLabel(this.assets.costRowBg, this.assets.font);
            int equippedSlot = consumeSlot(gemType);
            // Both branches show the same type icon with no badge; only the status icon differs.
            if (equippedSlot == -1) {
                row.setCostIcons(null, ItemTexts.getIconByIndex(gemType, this.assets));
                row.setStatusIcon(this.assets.failIcon);
            } else {
                row.setCostIcons(null, ItemTexts.getIconByIndex(gemType, this.assets));
                row.setStatusIcon(this.assets.okIcon);
            }
            row.setText(ItemTexts.getItemNameText(gemType));
            rowY -= 30.0f;
            row.setPosition(0.0f, rowY);
            ++slot;
        }
        return rowY;
    }

    /**
     * Finds the first remaining chosen gem of the given type and nulls it so later rows need
     * another gem. Returns that gem's rarity, or -1 when none is left; the caller only tests for
     * -1.
     */
    private int consumeSlot(int itemType) {
        int i = 0;
        int n = this.equippedItems.length;
        while (i < n) {
            if (this.equippedItems[i] != null && this.equippedItems[i].getStackLimit() == itemType) {
                int slot = this.equippedItems[i].getRarity();
                this.equippedItems[i] = null;
                return slot;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Picks from inventory, per cost row, the candidate id of highest rarity with at least one
     * unit left; on equal rarity the earlier candidate stays. After each row the pick is
     * subtracted so a later row cannot claim the same unit. Example: two rows both listing id A
     * with one unit owned: row 0 gets A, row 1 stays -1.
     */
    private void fillSlots(StageInfo recipe) {
        ArrayList<IntArray> rows = recipe.getRows();
        int i = 0;
        int n = rows.size();
        while (i < n) {
            this.materialIds[i] = -1;
            ++i;
        }
        i = rows.size();
        n = this.materialIds.length;
        while (i < n) {
            this.materialIds[i] = 0;
            ++i;
        }
        // This counts map is changed in place below.
        HashMap<Integer, Long> available = ItemRegistry.getMaterialAmountsById();
        int slot = 0;
        n = rows.size();
        while (slot < n) {
            IntArray row = rows.get(slot);
            int i2 = 0;
            int n2 = row.size;
            while (i2 < n2) {
                int id = row.get(i2);
                // Ids missing from the map count as not owned.
                if (available.containsKey(id) && available.get(id).longValue() >= 1L) {
                    if (this.materialIds[slot] == -1) {
                        this.materialIds[slot] = id;
                    } else {
                        int currentRarity = ((GemInfo)ItemRegistry.getItem(this.materialIds[slot])).getRarity();
                        int candidateRarity = ((GemInfo)ItemRegistry.getItem(id)).getRarity();
                        if (candidateRarity > currentRarity) {
                            this.materialIds[slot] = id;
                        }
                    }
                }
                ++i2;
            }
            // Rows with no owned candidate stay -1 and nothing is subtracted.
            if (this.materialIds[slot] != -1) {
                available.put(this.materialIds[slot], available.get(this.materialIds[slot]) - 1L);
            }
            ++slot;
        }
    }

    /**
     * Ignores the current index and any index outside the slots. Moves the check mark and, when a
     * recipe is selected, rebuilds the left pane and colours the item name with
     * ItemRegistry.rarityColors at that index.
     */
    private void selectSlot(int index) {
        if (this.selectedIndex == index) {
            return;
        }
        if (index >= 0 && index < this.slots.length) {
            if (this.selectedIndex >= 0 && this.selectedIndex <= this.slots.length - 1) {
                this.slots[this.selectedIndex].setSelected(false);
            }
            this.selectedIndex = index;
            this.slots[this.selectedIndex].setSelected(true);
            if (this.selectedCell != null) {
                this.showDetail(this.selectedCell.recipe);
                this.materialLabel.getStyle().fontColor = ItemRegistry.rarityColors[index];
            }
        }
    }

    /**
     * Entry point for showing the panel: opens the sliding panel, remembers the type, resets texts
     * and the pending action, and shows the list, which loads that type's recipes.
     */
    public void switchType(HeroInfo.EquipmentType type, boolean x) {
        super.open(x);
        this.equipmentType = type;
        this.resetState();
        this.showPreview();
    }

    /**
     * The pending action runs first, while lists and cells are still in place; then labels, rows
     * and cells return to their pools and the sub panel clears its items.
     */
    @Override
    public void onClosed() {
        this.runPending();
        this.clearLists();
        this.clearCosts();
        this.subController.clearItems();
        super.onClosed();
    }

    public void tryCraft(StageInfo recipe, ArrayList<Integer> selectedIds) {
        // While a craft runs and nothing is pending, the craft is queued with its duration. With
        // a close already pending, nothing happens. With no craft running, the craft is sent
        // with its time and the panel closes.
        if (GameSync.itemState.isCrafting()) {
            if (this.pendingAction == null) {
                // Milliseconds here, unlike the seconds used for the diamond cost in
                // craftOrRequest.
                long delay = ForgeRecipes.getCraftTimeMillis(recipe);
                CraftController.getInstance().setCraft(recipe.getWidth(), selectedIds, delay);
                // The confirm window is looked up by type; nothing opens when none is registered.
                BuildActionPanel panel = (BuildActionPanel)WindowManager.getWindow(WindowManager.WindowType.confirmWindow);
                if (panel != null) {
                    panel.openCraft(false, true);
                }
            }
        } else {
            long delay = ForgeRecipes.getCraftTimeMillis(recipe);
            CraftController.getInstance().startCraft(false, recipe.getWidth(), selectedIds, delay);
            this.requestCraft();
        }
    }

    /**
     * Sets the title to the type's name and reloads the recipe grid.
     */
    private void applyType(HeroInfo.EquipmentType type) {
        this.titleBar.setText(EquipmentHelper.getEquipmentTypeName(type));
        this.loadEquipment(type);
    }

    /**
     * Decides a cell's colour and sort group from inventory totals by gem type, not from the slot
     * picks: each gem type must be owned at least as often as the cost rows need it, gold must
     * cover recipe.getHeight() and the hero level must reach recipe.getLevel(). Example: two rows
     * of type 3 with one owned gem of type 3 fails.
     */
    private boolean isCraftable(StageInfo recipe, HashMap<Integer, Long> available) {
        this.needCounts.clear();
        ArrayList<IntArray> cost = recipe.getRows();
        int i = 0;
        int n = cost.size();
        while (i < n) {
            IntArray row = cost.get(i);
            int gemType = ((GemInfo)ItemRegistry.getItem(row.get(0))).getStackLimit();
            if (this.needCounts.containsKey(gemType)) {
                this.needCounts.put(gemType, this.needCounts.get(gemType) + 1L);
            } else {
                this.needCounts.put(gemType, 1L);
            }
            ++i;
        }
        for (Map.Entry<Integer, Long> entry : this.needCounts.entrySet()) {
            if (available.containsKey(entry.getKey()) && entry.getValue() <= available.get(entry.getKey())) continue;
            return false;
        }
        if (this.getGold() < recipe.getHeight()) {
            return false;
        }
        return GameSync.heroState.getLevel() >= recipe.getLevel();
    }

    // Recipe cells are laid out four per row, 72 px wide with 6 px gaps.
    private void placeRecipe(RecipeCell cell, float y) {
        int n = this.recipeGroup.getChildren().size + 1;
        int line = (n + 3) / 4;
        int index = n - (line - 1) * 4;
        float x = (float)(index - 1) * (72.0f + 6.0f) + 6.0f;
        float ly = y - ((float)(line - 1) * 6.0f + (float)line * 72.0f);
        cell.setPosition(x, ly);
        this.recipeGroup.addActor(cell);
    }

    /**
     * Sizes recipeGroup from the number of grid lines: lines * 72 plus 6 per gap, adjusted by the
     * offsets. With loadEquipment's arguments (0, -4, 4) this is the grid height + 8; six cells
     * give 150 + 8 = 158, raised to the 321 minimum, and no cells give 2, also raised. Children
     * then shift up and the scroll resets, as in showDetail.
     */
    private void adjustRecipeScroll(float startY, float t, float t2) {
        int lines = (this.recipeGroup.getChildren().size + 4 - 1) / 4;
        float totalY = startY - (t - ((float)lines * 72.0f + (float)(lines - 1) * 6.0f) - t2);
        float bottomBorder = this.recipeScroll.getStyle().background.getBottomHeight();
        float concatH = 320.0f - this.recipeScroll.getStyle().background.getTopHeight();
        float threshold = concatH - bottomBorder + 1.0f;
        if (totalY < threshold) {
            totalY = threshold;
        }
        Array<Actor> children = this.recipeGroup.getChildren();
        int i = 0;
        int n = children.size;
        while (i < n) {
            children.get(i).moveBy(0.0f, totalY);
            ++i;
        }
        this.recipeGroup.setBounds(0.0f, concatH - totalY, 320.0f, totalY);
        this.recipeScroll.invalidate();
        this.recipeScroll.setScrollX(0.0f);
        this.recipeScroll.setScrollY(0.0f);
        this.recipeScroll.updateVisualScroll();
    }

    /**
     * Ignores the already selected cell; otherwise moves the check mark, fills the slots from
     * inventory and lets autoFill compute values and rebuild the left pane.
     */
    private void selectRecipe(RecipeCell cell) {
        if (this.selectedCell == cell) {
            return;
        }
        if (this.selectedCell != null) {
            this.selectedCell.hideMark();
        }
        this.selectedCell = cell;
        this.selectedCell.showMark();
        StageInfo stageRecipe = this.selectedCell.recipe;
        this.fillSlots(stageRecipe);
        this.autoFill(stageRecipe);
    }

    /**
     * Lays out effect lines in two passes, 24 px apart going down from baseY. Explore-category
     * effects go first in a narrow column at x 120 beside the quality box; the others start 10 px
     * below the lower of the last explore line and the icon's y, in a wider column from x 40. Each
     * line pairs a name and a value from LabelPool, tracked so clearLists can return them. Returns
     * the last line's y.
     */
    private float layoutEntries(ArrayList<SimpleEntry<Integer, Integer>> effects, float baseY) {
        float y = baseY;
        int i = 0;
        int n = effects.size();
        while (i < n) {
            SimpleEntry<Integer, Integer> entry = effects.get(i);
            int id = entry.getKey();
            int amount = entry.getValue();
            BoostInfo2 boost = BoostRegistry.getBoostById(id);
            if (boost.getCategory() == BoostInfo2.BoostCategory.explore) {
                y -= 24.0f;
                TextLabel left = LabelPool.obtain(LabelPool.LabelKind.shader, this.assets);
                left.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
                // Alignment 16 is Align.right, so names end at the value column.
                left.setAlignment(16);
                left.setFontScale(0.6f);
                left.setText(Messages.formatMessage(1267, BoostRegistry.getBoostLabel(boost.getDuration())));
                left.setBounds(120.0f, y, 100.0f, 24.0f);
                this.leftLabels.add(left);
                this.materialGroup.addActor(left);
                TextLabel right = LabelPool.obtain(LabelPool.LabelKind.shader, this.assets);
                right.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                right.setAlignment(8);
                right.setFontScale(0.6f);
                right.setText(BoostRegistry.getBoostValueTextByType(boost.getType(), amount));
                right.setBounds(230.0f, y, 70.0f, 24.0f);
                this.rightLabels.add(right);
                this.materialGroup.addActor(right);
            }
            ++i;
        }
        // Example: one explore effect from -65 ends at -89; if the icon's y is lower, the second
        // pass starts 10 below the icon instead.
        float x = y >= this.resultBox.getY() ? this.resultBox.getY() : y;
        x -= 10.0f;
        y = x;
        i = 0;
        n = effects.size();
        while (i < n) {
            SimpleEntry<Integer, Integer> entry = effects.get(i);
            int id = entry.getKey();
            int amount = entry.getValue();
            BoostInfo2 boost = BoostRegistry.getBoostById(id);
            if (boost.getCategory() != BoostInfo2.BoostCategory.explore) {
                y -= 24.0f;
                TextLabel left = LabelPool.obtain(LabelPool.LabelKind.shader, this.assets);
                left.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
                left.setAlignment(16);
                left.setFontScale(0.6f);
                left.setText(Messages.formatMessage(1267, BoostRegistry.getBoostLabel(boost.getDuration())));
                left.setBounds(40.0f, y, 180.0f, 24.0f);
                this.leftLabels.add(left);
                this.materialGroup.addActor(left);
                TextLabel right = LabelPool.obtain(LabelPool.LabelKind.shader, this.assets);
                right.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
                right.setAlignment(8);
                right.setFontScale(0.6f);
                right.setText(BoostRegistry.getBoostValueTextByType(boost.getType(), amount));
                right.setBounds(230.0f, y, 70.0f, 24.0f);
                this.rightLabels.add(right);
                this.materialGroup.addActor(right);
            }
            ++i;
        }
        return y;
    }

    /**
     * Centres the slots in the 325 px pane with 8 px gaps. Example: four tiles of width 64 give
     * (325 - 256 - 24) / 2 = 22.5, so slots start at 22.5, 94.5, 166.5 and 238.5.
     */
    private void layoutSlots(StageInfo recipe, float y) {
        IntArray tiles = recipe.getTiles();
        float left = 325.0f - (float)tiles.size * MaterialSlot.slotWidth;
        float estimatedPageHeight = left - (float)(tiles.size - 1) * 8.0f;
        float startX = estimatedPageHeight / 2.0f;
        int slot = 0;
        int n = tiles.size;
        while (slot < n) {
            this.slots[slot].setPosition(startX, y);
            this.materialGroup.addActor(this.slots[slot]);
            startX += MaterialSlot.slotWidth + 8.0f;
            ++slot;
        }
    }

    /**
     * Checks that the chosen ids in the first cost-row-count positions match, in any order, the
     * gem types the cost rows require. Fails on a missing item, a type the recipe does not need or
     * a type used more often than required.
     */
    private boolean hasMaterials(StageInfo recipe) {
        this.remainingCounts.clear();
        ArrayList<IntArray> costRows = recipe.getRows();
        int i = 0;
        int n = costRows.size();
        while (i < n) {
            IntArray costRow = costRows.get(i);
            int gemType = ((GemInfo)ItemRegistry.getItem(costRow.get(0))).getStackLimit();
            if (this.remainingCounts.containsKey(gemType)) {
                this.remainingCounts.put(gemType, this.remainingCounts.get(gemType) + 1);
            } else {
                this.remainingCounts.put(gemType, 1);
            }
            ++i;
        }
        i = 0;
        n = costRows.size();
        while (i < n) {
            ItemInfoBase material = ItemRegistry.getItem(this.materialIds[i]);
            if (material == null) {
                return false;
            }
            int materialType = ((GemInfo)material).getStackLimit();
            if (this.remainingCounts.containsKey(materialType)) {
                if (this.remainingCounts.get(materialType) >= 1) {
                    this.remainingCounts.put(materialType, this.remainingCounts.get(materialType) - 1);
                } else {
                    return false;
                }
            } else {
                return false;
            }
            ++i;
        }
        return true;
    }

    /**
     * Rebuilds the grid: frees old cells, then keeps each recipe whose first tile is equipment of
     * the requested type and is not marked locked. Each kept cell gets its craftability from
     * inventory totals by type, then all are sorted, placed and the first is selected; an empty
     * list clears the left pane.
     */
    private void loadEquipment(HeroInfo.EquipmentType filterType) {
        this.clearCosts();
        this.selectedCell = null;
        HashMap<Integer, Long> available = ItemRegistry.getMaterialAmountsByType();
        this.recipeCells.clear();
        ArrayList<StageInfo> items = ForgeRecipes.getAllRecipes();
        int i = 0;
        int n = items.size();
        while (i < n) {
            StageInfo item = items.get(i);
            ItemInfoBase equipment = ItemRegistry.getItem(item.getTiles().get(0));
            if (equipment.getItemType() == ItemInfo.ItemType.Equipment) {
                EquipmentData equipmentBase = (EquipmentData)equipment;
                // A reference comparison with Boolean.FALSE: only that value from isUnlocked hides
                // a recipe.
                if (equipmentBase.getEquipmentType() == filterType && Boolean.FALSE != item.isUnlocked()) {
                    RecipeCell cell = (RecipeCell)Pools.obtain(RecipeCell.class);
                    cell.layoutCell(this.assets.cellBackground, EquipmentHelper.findAtlasRegion(equipmentBase.getStackLimit(), this.assets), this.assets.cellCheckMark, this.assets.font);
                    cell.setRecipe(item);
                    cell.setOwner(this);
                    cell.hideMark();
                    // Uses the totals by type fetched once above for the whole list.
                    cell.canCraft = this.isCraftable(item, available);
                    cell.refreshCount();
                    this.recipeCells.add(cell);
                }
            }
            ++i;
        }
        // Sorting comes before placement because placeRecipe positions each cell by the current
        // child count.
        Sort.instance().sort(this.recipeCells, RecipeComparator.instance);
        int i2 = 0;
        int n2 = this.recipeCells.size;
        while (i2 < n2) {
            this.placeRecipe(this.recipeCells.get(i2), -4.0f);
            ++i2;
        }
        this.adjustRecipeScroll(0.0f, -4.0f, 4.0f);
        if (this.recipeCells.size > 0) {
            this.selectRecipe(this.recipeCells.get(0));
        } else {
            this.resetScroll();
        }
    }

    /**
     * Orders craftable cells before the rest, and within each group higher recipe levels first;
     * equal levels compare as 0.
     */
    private static class RecipeComparator implements Comparator<RecipeCell> {
        private static RecipeComparator instance = new RecipeComparator();

        @Override
        public int compare(RecipeCell a, RecipeCell b) {
            int aLevel = a.recipe.getLevel();
            int bLevel = b.recipe.getLevel();
            if (a.canCraft && b.canCraft) {
                if (aLevel > bLevel) {
                    return -1;
                }
                if (aLevel < bLevel) {
                    return 1;
                }
                return 0;
            }
            if (a.canCraft && !b.canCraft) {
                return -1;
            }
            if (!a.canCraft && b.canCraft) {
                return 1;
            }
            if (aLevel > bLevel) {
                return -1;
            }
            if (aLevel < bLevel) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * One 325 by 30 line of the cost list, obtained from Pools; reset does nothing, so the
     * initialized flag survives reuse and setupLabel styles each instance only once.
     */
    public static class CostRow extends ScalableGroup implements Pool.Poolable {
        private FadingImage icon = new FadingImage();
        private FadingImage badge;
        private FadingImage costIcon;
        private TextLabel name;
        private FadingImage statusIcon;
        private boolean initialized;

        private CostRow() {
            this.addActor(this.icon);
            this.badge = new FadingImage();
            this.addActor(this.badge);
            this.costIcon = new FadingImage();
            this.addActor(this.costIcon);
            this.name = new TextLabel();
            this.addActor(this.name);
            this.statusIcon = new FadingImage();
            this.addActor(this.statusIcon);
            this.setSize(325.0f, 30.0f);
        }

        @Override
        public void reset() {
        }

        public void setupLabel(TextureRegion bgRegion, BitmapFont font) {
            if (this.initialized) {
                return;
            }
            this.initialized = true;
            this.icon.setRegion(bgRegion);
            // icon serves as a 2 px divider along the row's top edge.
            this.icon.setBounds(5.0f, 28.0f, 315.0f, 2.0f);
            this.name.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_TANGERINE));
            this.name.setFontScale(0.5f);
            this.name.setAlignment(8);
            this.name.setBounds(65.0f, 2.0f, 160.0f, 30.0f);
        }

        /**
         * Used for the level and gold rows: hides the badge and shows the region in costIcon, 20
         * px high with its width scaled by integer division, so a 30 by 16 region gets 30 * 20 /
         * 16 = 37.
         */
        public void setBadge(TextureRegion region) {
            this.badge.setVisible(false);
            this.costIcon.setRegion(region);
            this.costIcon.setBounds(30.0f, 4.0f, region.getRegionWidth() * 20 / region.getRegionHeight(), 20.0f);
        }

        public void setText(CharSequence text) {
            this.name.setText(text);
        }

        /**
         * A null iconRegion hides the badge; costIcon is always resized to 16 px, replacing the
         * size setBadge may have left on a reused row.
         */
        public void setCostIcons(TextureRegion iconRegion, TextureRegion costIconRegion) {
            if (iconRegion == null) {
                this.badge.setVisible(false);
            } else {
                this.badge.setRegion(iconRegion);
                this.badge.setVisible(true);
                this.badge.setBounds(30.0f, 2.0f, 22.0f, 22.0f);
            }
            this.costIcon.setRegion(costIconRegion);
            this.costIcon.setBounds(33.0f, 5.0f, 16.0f, 16.0f);
        }

        public void setStatusIcon(TextureRegion region) {
            this.statusIcon.setRegion(region);
            // Vertically centres the icon in the 28 px under the divider: a 20 px region lands at
            // (30 - 2 - 20) / 2 = 4.
            this.statusIcon.setPosition(270.0f, (30.0f - this.icon.getHeight() - (float)region.getRegionHeight()) / 2.0f);
        }
    }

    /**
     * A 72 px square grid cell with background, item icon, check mark and a label showing the
     * recipe level; clicks go through ClickDismissListener. reset clears recipe and owner, while
     * canCraft and the visuals are set again by loadEquipment on reuse.
     */
    static class RecipeCell extends ScalableGroup implements Pool.Poolable {
        StageInfo recipe;
        CraftWindow3 owner;
        private PulsingImage resultIcon;
        private PulsingImage materialIcon;
        private PulsingImage checkMark;
        private TextLabel countLabel;
        private boolean canCraft;

        private RecipeCell() {
            this.resultIcon = new PulsingImage();
            this.addActor(this.resultIcon);
            this.materialIcon = new PulsingImage();
            this.addActor(this.materialIcon);
            this.checkMark = new PulsingImage();
            this.addActor(this.checkMark);
            this.countLabel = new TextLabel();
            this.addActor(this.countLabel);
            this.addListener(new ClickDismissListener(this));
        }

        private void showMark() {
            this.checkMark.setVisible(true);
        }

        private void hideMark() {
            this.checkMark.setVisible(false);
        }

        /**
         * Green for craftable, red otherwise, written into this cell's label style.
         */
        public void refreshCount() {
            this.countLabel.setText(Messages.formatMessage(2932, this.recipe.getLevel()));
            if (this.canCraft) {
                this.countLabel.getStyle().fontColor = Color.GREEN;
            } else {
                this.countLabel.getStyle().fontColor = Color.RED;
            }
        }

        @Override
        public void reset() {
            this.recipe = null;
            this.owner = null;
        }

        private void layoutCell(TextureAtlas.AtlasRegion bgRegion, TextureAtlas.AtlasRegion iconRegion, TextureAtlas.AtlasRegion checkRegion, BitmapFont font) {
            this.resultIcon.setRegion(bgRegion);
            this.resultIcon.setPosition((72.0f - this.resultIcon.getWidth()) / 2.0f, (72.0f - this.resultIcon.getHeight()) / 2.0f);
            this.resultIcon.centerOrigin();
            this.resultIcon.setScale(1.0f);
            this.materialIcon.setRegion(iconRegion);
            this.materialIcon.setPosition((72.0f - this.materialIcon.getWidth()) / 2.0f, (72.0f - this.materialIcon.getHeight()) / 2.0f);
            this.materialIcon.centerOrigin();
            this.materialIcon.setScale(1.0f);
            this.checkMark.setRegion(checkRegion);
            this.checkMark.setPosition(0.0f, 0.0f);
            // The style is created once per cell and kept when the cell comes back from the pool.
            if (this.countLabel.getStyle() == null) {
                this.countLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
            }
            this.countLabel.setFontScale(0.5f);
            this.countLabel.setBounds(2.0f, 2.0f, 70.0f, 20.0f);
            this.countLabel.setAlignment(8);
            this.setSize(72.0f, 72.0f);
        }

        private void setRecipe(StageInfo recipe) {
            this.recipe = recipe;
        }

        private void setOwner(CraftWindow3 owner) {
            this.owner = owner;
        }
    }

    /**
     * One clickable slot with an icon, check mark and percent label; clicks reach the owner
     * through ApplyListener.
     */
    static class MaterialSlot extends ScalableGroup {
        private FadingImage icon = new FadingImage();
        private FadingImage checkIcon;
        private TextLabel countLabel;
        /**
         * slotWidth and slotHeight are shared by all slots and rewritten by each layout call, so
         * the last slot laid out sets the spacing used by layoutSlots.
         */
        private static float slotWidth = 64.0f;
        private static float slotHeight = 25.0f;
        int index;
        CraftWindow3 owner;

        private MaterialSlot() {
            this.addActor(this.icon);
            this.checkIcon = new FadingImage();
            this.addActor(this.checkIcon);
            this.countLabel = new TextLabel();
            this.addActor(this.countLabel);
            this.addListener(new ApplyListener(this));
        }

        private void setIndex(int index) {
            this.index = index;
        }

        private void setValue(float value) {
            // Integer division keeps only the whole part: 37.5 gives 3750 / 100 = 37.
            int percent = (int)(value * 100.0f) / 100;
            this.countLabel.setText(TextFormatter.formatPercent(percent));
        }

        private void setSelected(boolean selected) {
            this.checkIcon.setVisible(selected);
        }

        private void layout(TextureRegion bgRegion, TextureRegion checkRegion, BitmapFont font) {
            // The slot is 2 px wider and 10 px taller than its icon, which sits 1 px in and 5 px
            // up.
            slotWidth = bgRegion.getRegionWidth() + 2;
            slotHeight = bgRegion.getRegionHeight() + 10;
            this.setSize(slotWidth, slotHeight);
            this.icon.setRegion(bgRegion);
            this.icon.setPosition(1.0f, 5.0f);
            this.checkIcon.setRegion(checkRegion);
            // The check mark sits 5 px left of and below the icon's corner.
            this.checkIcon.setPosition(this.icon.getX() - 5.0f, this.icon.getY() - 5.0f);
            this.countLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
            this.countLabel.setFontScale(0.5f);
            this.countLabel.setAlignment(1);
            this.countLabel.setBounds(0.0f, 3.0f, slotWidth, slotHeight);
        }

        private void setOwner(CraftWindow3 owner) {
            this.owner = owner;
        }
    }

}
