/*
 * Shows the gun crafting screen: a left scroll list with the gun's name, icon, level pips and what
 * crafting costs, four material slots, a right panel comparing this level's stats with the next,
 * and craft, speed-up and confirm buttons. open stores the return screen, loadGun resolves the
 * level data, recipe and owned materials, and refreshTexts rebuilds every panel from those fields.
 * act re-checks the buttons once per second. close, back and the two open methods queue at most
 * one Runnable in pendingAction, which onHidden runs once the window has been hidden.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ResourceInfo;

import app.building.events.CraftController;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.WindowManager;
import app.config.table.GemInfo;
import app.config.table.ItemRecord;
import app.config.table.Weapon;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.StageRegistry;
import app.level.WeaponStats;
import app.patrol.TutorialStep;
import app.support.DevicePerformance;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.data.ItemRegistry;
import game.data.ItemTexts;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Crafting Gun Screen.
 */
public class GunCraftWindow extends BaseWindow {

    /**
     * Content group of the stat panel; its bounds are reset to 320x210 on every refreshValues.
     */
    private ScalableGroup detailGroup;
    private ScrollPane detailPane;
    private FadePatchActor detailFrame;
    /**
     * Each stat row has three labels (caption, current value, change to next level), and the same
     * objects are also held in the three label arrays below, which the layout loops index.
     */
    private TextLabel captionLabel1;
    private TextLabel currentValueLabel1;
    private TextLabel deltaLabel1;
    private TextLabel captionLabel2;
    private TextLabel currentValueLabel2;
    private TextLabel deltaLabel2;
    private TextLabel captionLabel3;
    private TextLabel currentValueLabel3;
    private TextLabel deltaLabel3;
    private TextLabel captionLabel4;
    private TextLabel currentValueLabel4;
    private TextLabel deltaLabel4;
    private TextLabel captionLabel5;
    private TextLabel currentValueLabel5;
    private TextLabel deltaLabel5;
    private TextLabel captionLabel6;
    private TextLabel currentValueLabel6;
    private TextLabel deltaLabel6;

    /**
     * The single queued navigation action; while it is non-null, further close or open requests
     * are ignored, and it is cleared after running in onHidden or by refreshTexts.
     */
    Runnable pendingAction;
    private Runnable openAction;
    private Runnable closeAction;
    Runnable rowAction;
    private Runnable craftAction;
    private Runnable upgradeAction;
    private int gunId;
    ItemRecord recipe;
    /**
     * Null when the gun has no level yet (max level -1); refreshValues and refreshList then treat
     * the screen as a first craft.
     */
    private Weapon currentLevelData;
    private Weapon nextLevelData; // 下一等级数据
    private ScalableGroup listGroup;
    private ScrollPane listPane;
    private FadePatchActor listFrame;
    private TextLabel listTitleLabel;
    private PulsingImage gunImage;
    private PulsingImage lockIcon;
    private ScalableGroup pipGroup;
    /**
     * Five-pip level display: base pips are always shown, while active pips and badges are toggled
     * by the current level's getDamage value.
     */
    private PulsingImage[] pipIcons = new PulsingImage[5]; // 底色
    private PulsingImage[] pipActiveIcons = new PulsingImage[5];
    private PulsingImage[] pipBadgeIcons = new PulsingImage[5];
    private ItemSlot[] slots = new ItemSlot[4]; // 材料列表
    private Array<TextLabel> captionLabels = new Array<>(8); // 属性名
    private Array<TextLabel> currentValueLabels = new Array<>(8); // 当前值
    private Array<TextLabel> deltaLabels = new Array<>(8); // 差值
    /**
     * Holds the four ids taken from the recipe; its index matches materialOwned, and the two lists
     * are always cleared and refilled together in loadGun.
     */
    ArrayList<Integer> materialIds = new ArrayList<>(); // 材料ID列表
    private BooleanArray materialOwned = new BooleanArray(); // 已拥有材料
    private Array<CraftWindow3.CostRow> costRows = new Array<>(8); // 升级价格列表
    WindowManager.WindowType returnScreen = null; // 返回上一个界面
    /**
     * Seconds collected by advanceTimer since the last once-per-second button refresh.
     */
    private float elapsedTime = 0.0F;
    /**
     * Scratch vectors reused to convert the craft button's corners to stage coordinates without
     * allocating each time.
     */
    private Vector2 stageTopLeft = new Vector2();
    private Vector2 stageBottomRight = new Vector2();
    private TouchButton backButton = new TouchButton();
    private TextLabel leftTitle;
    private TextLabel rightTitle;
    private LabelButton confirmButton;
    private LabeledButton secondaryButton; // 加速
    private LabelButton2 craftButton; // 制造

    /**
     * Builds only the actor tree; textures, fonts and positions come later from applyScreen, and
     * the data comes from open.
     */
    public GunCraftWindow() {
        content.addActor(backButton); // 添加返回按钮
        leftTitle = new TextLabel();

        // 注册到对话框
        content.addActor(leftTitle);
        rightTitle = new TextLabel();
        content.addActor(rightTitle);

        // 生成左侧列表面板
        buildListPane();

        // 生成材料格子
        int length = slots.length;

        int index;
        for(index = 0; index < length; ++index) {
            slots[index] = new ItemSlot();
            content.addActor(slots[index]);
        }

        // 生成右侧详情面板
        buildDetailPane();

        // 生成底部按钮
        confirmButton = new LabelButton();
        content.addActor(confirmButton);
        secondaryButton = new LabeledButton();
        content.addActor(secondaryButton);
        craftButton = new LabelButton2();
        content.addActor(craftButton);

        // 设置按钮点击事件
        bindListeners();
    }

    /**
     * Runs the queued action at most once, then clears it so that a later close or open request
     * can queue again.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }

    }

    /**
     * Runs refreshButtons about once a second, so the speed-up cost of an ongoing craft follows
     * the time left.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (advanceTimer(delta)) {
            refreshButtons();
        }
    }

    /**
     * On each showing, checks whether the craft_gun tutorial step needs to continue.
     */
    @Override
    public void onShown() {
        super.onShown();
        onCraftButtonTapped();
    }

    /**
     * The four navigation methods share one pattern: only the first request is stored until
     * onHidden runs it, so a double tap cannot queue two actions. close queues closeAction and
     * passes (false, true) to setClosingMode.
     */
    @Override
    public void close() {
        if (pendingAction == null) {
            pendingAction = closeAction;
            setClosingMode(false, true);
        }

    }

    @Override
    public void onHidden() {
        runPendingAction();
        super.onHidden();
    }

    /**
     * Same pattern as close, but it queues openAction and passes (true, false).
     */
    @Override
    public void onBackPressed() {
        if (pendingAction == null) {
            pendingAction = openAction;
            setClosingMode(true, false);
        }

    }

    /**
     * Current gold amount from the synced resource state; canCraft and buildCostRows compare it
     * with recipe.getDuration().
     */
    public long getGold() {
        return GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount;
    }

    public void openCraftingView() {
        if (pendingAction == null) {
            pendingAction = upgradeAction;
            setClosingMode(false, true);
        }

    }

    public void openRecipeView() {
        if (pendingAction == null) {
            pendingAction = craftAction;
            setClosingMode(false, true);
        }

    }

    /**
     * Reloads the same gun and return screen, so the level, recipe and material ownership are read
     * again.
     */
    public void reopen() {
        open(gunId, returnScreen);
    }

    /**
     * Returns every pooled cost row to the Pools pool and then empties listGroup, which also
     * detaches the title, gun image, pips and lock icon; refreshList adds back the ones it needs.
     */
    private void clearCostRows() {
        Pools.freeAll(costRows);
        costRows.clear();
        listGroup.clear();
    }

    /**
     * Fills currentLevelData, nextLevelData and recipe from the gun's max level, then works out
     * which recipe materials the player owns.
     */
    private void loadGun(int gunId) {
        this.gunId = gunId;
        int gunLevel = WeaponStats.getMaxLevel(this.gunId); // 获取指定枪械ID的索引
        // With no level, the first level (index 0) is the target, and its recipe is looked up with
        // getStageById; with a level, the recipe comes from getStageByOrder on the current level's
        // id.
        if (gunLevel == -1) { // 没有等级数据
            currentLevelData = null;
            nextLevelData = WeaponStats.getWeapon(this.gunId, 0); // 下一等级数据
            recipe = StageRegistry.getStageById(WeaponStats.getWeapon(this.gunId, 0).getId()); // 升级配方
        } else { // 有等级数据
            currentLevelData = WeaponStats.getWeapon(this.gunId, gunLevel); // 获取指定枪械等级的属性
            // At the top level nextLevelData can be null; refreshValues then shows only the
            // current values.
            nextLevelData = WeaponStats.getWeapon(this.gunId, gunLevel + 1); // 获取指定等级的下一个等级的属性
            recipe = StageRegistry.getStageByOrder(currentLevelData.getId()); // 根据ID获取配方
        }

        int j;
        if (recipe != null) {
            materialIds.clear();
            // The four material ids are read from the recipe's getSpeed, getPower, getRange and
            // getSlots, in that order, which is the slot order used by refreshSlots and
            // buildCostRows.
            materialIds.add(recipe.getSpeed());
            materialIds.add(recipe.getPower());
            materialIds.add(recipe.getRange());
            materialIds.add(recipe.getSlots());
            materialOwned.clear();
            HashMap<Integer, Long> materialAmountsById = ItemRegistry.getMaterialAmountsById();
            j = materialIds.size();

            // Each requirement takes one unit from the count map, so repeated ids each need their
            // own unit. Example: the same id appears twice and the player has 1, so the first
            // entry is true, the count drops to 0 and the second entry is false.
            for(int i = 0; i < j; ++i) {
                int materialId = materialIds.get(i);
                long count = 0L;
                if (materialAmountsById.containsKey(materialId)) {
                    count = materialAmountsById.get(materialId).longValue();
                }

                if (count >= 1L) {
                    materialOwned.add(true);
                    materialAmountsById.put(materialId, count - 1L);
                } else {
                    materialOwned.add(false);
                }
            }
        } else {
            // Without a recipe both lists are emptied, so the slots stay blank and canCraft
            // returns false.
            materialIds.clear();
            materialOwned.clear();
        }

    }

    /**
     * True only while a gun recipe is being crafted and the crafted recipe leads, via
     * getStageByCode, getCost and getWeaponById, to a weapon whose getLevel equals this gunId;
     * refreshButtons then shows the speed-up state.
     */
    final boolean isRecipeForCurrentGun() {
        if (GameSync.itemState.isCrafting() && GameSync.itemState.getCraftEvent().isGunRecipe) {
            return WeaponStats.getWeaponById(StageRegistry.getStageByCode(GameSync.itemState.getCraftEvent().recipeId).getCost()).getLevel() == gunId;
        } else {
            return false;
        }
    }

    /**
     * Returns true once per second of accumulated time and resets to zero, dropping any overflow.
     * Example: deltas of 0.4 give 0.4, 0.8 and then 1.2, which returns true and restarts from 0.
     */
    private boolean advanceTimer(float delta) {
        elapsedTime += delta;
        if (elapsedTime >= 1.0F) {
            elapsedTime = 0.0F;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Crafting needs a recipe, every material marked owned and gold at least recipe.getDuration();
     * with no materials listed, only the gold check applies.
     */
    final boolean canCraft() {
        if (recipe == null) {
            return false;
        } else {
            for(int m = 0; m < materialOwned.size; ++m) {
                if (!materialOwned.get(m)) {
                    return false;
                }
            }
            return getGold() >= recipe.getDuration();
        }
    }

    /**
     * Acts only while the craft_gun tutorial step is pending. If crafting is possible, the craft
     * button's stage rectangle is stored in SceneStage.step24Bounds and missions are opened
     * through the stage transition. If not, the step is reported as completed and the stage
     * re-checks the craft tutorial.
     */
    private void onCraftButtonTapped() {
        if (GameStage.isTutorialPending(TutorialStep.craft_gun)) {
            if (canCraft()) {
                // The corners (0,0) and (width,height) are converted separately, and width and
                // height are their differences, so the rectangle stays correct under scaling of
                // parent groups.
                craftButton.localToStageCoordinates(stageTopLeft.set(0.0F, 0.0F));
                craftButton.localToStageCoordinates(stageBottomRight.set(craftButton.getWidth(), craftButton.getHeight()));
                SceneStage.step24Bounds.set(stageTopLeft.x, stageTopLeft.y, stageBottomRight.x - stageTopLeft.x, stageBottomRight.y - stageTopLeft.y);
                // getStage() is null while the window is not on a stage, and the cast assumes the
                // stage is a GameStage.
                GameStage gameStage = (GameStage)getStage();
                if (gameStage != null) {
                    gameStage.getTransition().openMissions();
                }
            } else if (GameStage.isTutorialPending(TutorialStep.craft_gun)) {
                GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.craft_gun.ordinal());
                GameStage gameStage = (GameStage)getStage();
                if (gameStage != null) {
                    gameStage.checkCraftTutorial();
                }
            }

        }
    }

    /**
     * Adds pooled rows downward from startY, each 30 units lower: first the gold cost, then one
     * row per material, and returns the last row's y. Example: startY -162 with four materials
     * puts rows at -192, -222, -252, -282 and -312, and returns -312.
     */
    private float buildCostRows(float startY) {
        CraftWindow3.CostRow costRow = Pools.obtain(CraftWindow3.CostRow.class);
        costRows.add(costRow);
        listGroup.addActor(costRow);
        costRow.setupLabel(assets.costRowRegion, assets.font);
        costRow.setBadge(assets.badgeRegion);
        Object[] textArgs = new Object[]{recipe.getDuration()};
        costRow.setText(Messages.formatMessage(1448, textArgs));
        // The gold row shows the ok icon when gold covers recipe.getDuration() and the missing
        // icon otherwise; material rows use the flags from loadGun.
        if (recipe.getDuration() <= getGold()) {
            costRow.setStatusIcon(assets.okIconRegion);
        } else {
            costRow.setStatusIcon(assets.missingIconRegion);
        }

        startY -= 30.0F;
        costRow.setPosition(0.0F, startY);

        for(int m = 0; m < materialIds.size(); ++m) {
            int id = materialIds.get(m);
            boolean owned = materialOwned.get(m);
            // The cast assumes every recipe material is registered as a GemInfo; its rarity picks
            // the quality frame, and getStackLimit picks both the icon and the name text.
            GemInfo item = (GemInfo)ItemRegistry.getItem(id);
            costRow = Pools.obtain(CraftWindow3.CostRow.class);
            costRows.add(costRow);
            listGroup.addActor(costRow);
            costRow.setupLabel(assets.costRowRegion, assets.font);
            costRow.setCostIcons(ItemRegistry.getQualityIcon(assets, item.getRarity()), ItemTexts.getIconByIndex(item.getStackLimit(), assets));
            if (owned) {
                costRow.setStatusIcon(assets.okIconRegion);
            } else {
                costRow.setStatusIcon(assets.missingIconRegion);
            }

            costRow.setText(ItemTexts.getItemNameText(item.getStackLimit()));
            startY -= 30.0F;
            costRow.setPosition(0.0F, startY);
        }

        return startY;
    }

    /**
     * Builds the list content at negative y below a fixed -157 line, then shifts every child up by
     * the content height so the group starts at y 0 inside the scroll pane.
     */
    private void refreshList() {
        clearCostRows();
        listTitleLabel.setText(WeaponStats.getWeaponNameOfType(gunId));
        listTitleLabel.setBounds(5.0F, -157.0F, 315.0F, 20.0F);
        listGroup.addActor(listTitleLabel);
        gunImage.setRegion(WeaponStats.getWeaponIconByLevel(gunId, assets));
        float y;
        // Low-performance devices show the gun icon at 1.5 scale, 50 units higher; other devices
        // use 0.7 at -157. Both are centred horizontally in the 325-wide pane.
        if (DevicePerformance.isLowPerformance()) {
            float x = (listPane.getWidth() - gunImage.getWidth()) / 2.0F;
            y = -157.0F + 50.0F;
            gunImage.setPosition(x, y);
            gunImage.centerOrigin();
            gunImage.setScale(1.5F);
        } else {
            float x = (listPane.getWidth() - gunImage.getWidth()) / 2.0F;
            y = -157.0F;
            gunImage.setPosition(x, y);
            gunImage.centerOrigin();
            gunImage.setScale(0.7F);
        }

        listGroup.addActor(gunImage);
        // Pips appear only for a gun that already has a level; a gun not yet crafted shows the
        // lock icon at the right edge instead.
        if (currentLevelData != null) {
            pipGroup.setBounds(100.0F, -157.0F, listGroup.getWidth(), pipIcons[0].getHeight());
            pipGroup.setOrigin(0.0F, 0.0F);
            listGroup.addActor(pipGroup);
            // Places five pips so that they end 30 units before the 325 right edge; each step is
            // the pip width plus a 5 gap, and each badge sits just to the right of its active pip.
            float tx = 325.0F - pipIcons[0].getWidth() * 5.0F - 20.0F - 10.0F;

            int m;
            for(m = 0; m < pipIcons.length; ++m) {
                pipIcons[m].setPosition(tx, 0.0F);
                pipActiveIcons[m].setPosition(tx, 0.0F);
                pipBadgeIcons[m].setPosition(pipActiveIcons[m].getWidth() + tx, 0.0F);
                tx += pipIcons[m].getWidth() + 5.0F;
            }

            // The level's getDamage value sets how many pips light up. Example: 3 shows active
            // pips and badges 0 to 2 and hides 3 and 4; values of 5 or more light all five.
            m = currentLevelData.getDamage();

            for(int i = 0; i < pipActiveIcons.length; ++i) {
                if (i < m) {
                    pipActiveIcons[i].setVisible(true);
                    pipBadgeIcons[i].setVisible(true);
                } else {
                    pipActiveIcons[i].setVisible(false);
                    pipBadgeIcons[i].setVisible(false);
                }
            }

            listGroup.removeActor(lockIcon);
        } else {
            listGroup.addActor(lockIcon);
            lockIcon.setPosition(315.0F - lockIcon.getWidth(), -157.0F);
        }

        y = -157.0F;
        // Cost rows start 5 below the title line. Without a recipe, y stays at -157 and no rows
        // are added.
        if (recipe != null) {
            y = buildCostRows(-162.0F);
        }

        // Turns the lowest y into a positive content height with a 2 unit margin, at least the
        // pane's inner height. Example: the last row at -312 gives 314, but applyScreen sets zero
        // background padding, so the minimum is 320 - 0 - 0 = 320 and y becomes 320.
        y = 0.0F - (y - 2.0F);
        float topMargin = listPane.getStyle().background.getBottomHeight();
        float bottomMargin = 320.0F - listPane.getStyle().background.getTopHeight();
        float maxScroll = bottomMargin - topMargin;
        if (y < maxScroll) {
            y = maxScroll;
        }

        Array<Actor> children = listGroup.getChildren();
        int size = children.size;

        // Moving every child by the height turns the negative layout into group-local coordinates.
        // Example: with height 320 the title moves from -157 to 163.
        for(int i = 0; i < size; ++i) {
            Actor actor = children.get(i);
            actor.moveBy(0.0F, y);
        }

        // The group is as tall as its content, and the pane is invalidated and scrolled to 0 so
        // that a reopened gun does not keep the old scroll offset.
        listGroup.setBounds(0.0F, bottomMargin - y, 325.0F, y);
        listPane.invalidate();
        listPane.setScrollX(0.0F); listPane.setScrollY(0.0F);
    }

    /**
     * Lays out the four slots in a row centred in the 320-wide right column at y 290, then fills
     * only the slots whose material is owned; unowned slots keep their empty frame.
     */
    private void refreshSlots() {
        int count = materialIds.size();
        if (count >= slots.length) {
            count = slots.length;
        }

        // Side margin = (320 - 4*72 - 3*4) / 2 = 10, so x starts at 425 and goes up by 76: 425,
        // 501, 577, 653.
        float width = (320.0F - (float)(72 * slots.length) - (float)(4 * (slots.length - 1))) / 2.0F;
        float x = 415.0F + width;
        int length = slots.length;
        int i = 0;

        for(int index = 0; index < length; x += 72.0F + 4.0F) {
            slots[index].setVisible(true);
            slots[index].setPosition(x, 290.0F);
            slots[index].reset();
            ++index;
        }

        // count is capped at the slot count, so a recipe with more material ids than slots cannot
        // index past the array.
        while(i < count) {
            if (materialOwned.get(i)) {
                GemInfo item = (GemInfo)ItemRegistry.getItem(materialIds.get(i));
                slots[i].setOwnedItem(ItemRegistry.getItemIconFor(assets, item), ItemTexts.getIconByIndex(item.getStackLimit(), assets), item);
            }

            ++i;
        }

    }

    /**
     * Uses the recipe's getExpireTime as the craft duration: it is shown as time on the craft
     * button, and its speed-up price in gold is shown on the secondary button; without a recipe
     * both show "0".
     */
    private void refreshGoldLabels() {
        if (recipe != null) {
            long craftTime = recipe.getExpireTime();
            craftButton.setSecondaryText(TextFormatter.formatSeconds(craftTime));
            long goldCost = GameSync.resourceState.calcSpeedUpCost(craftTime);
            secondaryButton.setSubText(TextFormatter.clearedBuilder().append(goldCost));
        } else {
            craftButton.setSecondaryText("0");
            secondaryButton.setSubText("0");
        }

    }

    /**
     * Fills the six stat rows. When exactly one of the two level records exists, its own values
     * are shown with blank changes; when both exist, current values are shown with next minus
     * current; when neither exists, all values are blank. Example: speed 10 going to 12 shows 10
     * with formatPlusInt(2).
     */
    private void refreshValues() {
        captionLabel1.setText(Messages.getMessage(2877));
        captionLabel2.setText(Messages.getMessage(2878));
        captionLabel3.setText(Messages.getMessage(2879));
        captionLabel4.setText(Messages.getMessage(2880));
        captionLabel5.setText(Messages.getMessage(2881));
        captionLabel6.setText(Messages.getMessage(2882));
        if (currentLevelData == null && nextLevelData != null || currentLevelData != null && nextLevelData == null) {
            Weapon wep = currentLevelData != null ? currentLevelData : nextLevelData;
            // Rows 1, 3 and 5 are integer fields formatted with formatInt; rows 2, 4 and 6 are
            // floats appended to the shared builder from clearedBuilder.
            currentValueLabel1.setText(TextFormatter.formatInt(wep.getCost()));
            deltaLabel1.setText("");
            currentValueLabel2.setText(TextFormatter.clearedBuilder().append(WeaponStats.getDps(wep)));
            deltaLabel2.setText("");
            currentValueLabel3.setText(TextFormatter.formatInt(wep.getSpeed()));
            deltaLabel3.setText("");
            currentValueLabel4.setText(TextFormatter.clearedBuilder().append(wep.getReload()));
            deltaLabel4.setText("");
            currentValueLabel5.setText(TextFormatter.formatInt(wep.getSlot()));
            deltaLabel5.setText("");
            currentValueLabel6.setText(TextFormatter.clearedBuilder().append(WeaponStats.getFireRate(wep)));
            deltaLabel6.setText("");
        } else if (currentLevelData != null && nextLevelData != null) {
            float delta;
            int deltaInt;
            deltaInt = nextLevelData.getCost() - currentLevelData.getCost();
            currentValueLabel1.setText(TextFormatter.formatInt(currentLevelData.getCost()));
            deltaLabel1.setText(TextFormatter.formatPlusInt(deltaInt));
            float cur = WeaponStats.getDps(currentLevelData);
            float next = WeaponStats.getDps(nextLevelData);
            delta = next - cur;
            currentValueLabel2.setText(TextFormatter.clearedBuilder().append(cur));
            deltaLabel2.setText(TextFormatter.formatSignedFloat(delta));
            deltaInt = nextLevelData.getSpeed() - currentLevelData.getSpeed();
            currentValueLabel3.setText(TextFormatter.formatInt(currentLevelData.getSpeed()));
            deltaLabel3.setText(TextFormatter.formatPlusInt(deltaInt));
            delta = nextLevelData.getReload() - currentLevelData.getReload();
            currentValueLabel4.setText(TextFormatter.clearedBuilder().append(currentLevelData.getReload()));
            deltaLabel4.setText(TextFormatter.formatSignedFloat(delta));
            deltaInt = nextLevelData.getSlot() - currentLevelData.getSlot();
            currentValueLabel5.setText(TextFormatter.formatInt(currentLevelData.getSlot()));
            deltaLabel5.setText(TextFormatter.formatPlusInt(deltaInt));
            cur = WeaponStats.getFireRate(currentLevelData);
            next = WeaponStats.getFireRate(nextLevelData);
            delta = next - cur;
            currentValueLabel6.setText(TextFormatter.clearedBuilder().append(cur));
            deltaLabel6.setText(TextFormatter.formatSignedFloat(delta));
        } else {
            currentValueLabel1.setText("");
            deltaLabel1.setText("");
            currentValueLabel2.setText("");
            deltaLabel2.setText("");
            currentValueLabel3.setText("");
            deltaLabel3.setText("");
            currentValueLabel4.setText("");
            deltaLabel4.setText("");
            currentValueLabel5.setText("");
            deltaLabel5.setText("");
            currentValueLabel6.setText("");
            deltaLabel6.setText("");
        }

        // Row 4 (reload) is shown only for rapid-type guns. Rapid guns lay out from 200 so that
        // six visible rows land at 170 to 20; other guns start at 185, and the hidden row 4, which
        // is last in the arrays, sits at the bottom.
        int startY;
        if (WeaponStats.isRapidType(gunId)) {
            captionLabel4.setVisible(true);
            currentValueLabel4.setVisible(true);
            deltaLabel4.setVisible(true);
            startY = 200;
            layoutCostRows((float)startY);
        } else {
            captionLabel4.setVisible(false);
            currentValueLabel4.setVisible(false);
            deltaLabel4.setVisible(false);
            startY = 185;
            layoutCostRows((float)startY);
        }

        // Keeps the content group the same size as the 320x210 pane, so the stat panel does not
        // scroll in practice.
        detailGroup.setBounds(0.0F, 0.0F, 320.0F, 210.0F);
        detailPane.invalidate();
    }

    /**
     * Clears any queued action, sets all fixed texts and then rebuilds the panels. refreshButtons
     * comes last because its gold labels read the recipe that loadGun set.
     */
    private void refreshTexts() {
        pendingAction = null;
        titleBar.setText(Messages.getMessage(2883));
        leftTitle.setText(Messages.getMessage(1444));
        rightTitle.setText(Messages.getMessage(1446));
        confirmButton.setLabelText(Messages.getMessage(1444));
        secondaryButton.setText(Messages.getMessage(29));
        // Message 40 is used for a first craft (no current level) and message 30 for an upgrade.
        if (currentLevelData == null) {
            craftButton.setPrimaryText(Messages.getMessage(40));
        } else {
            craftButton.setPrimaryText(Messages.getMessage(30));
        }

        refreshList();
        refreshSlots();
        refreshValues();
        refreshButtons();
    }

    /**
     * During an ongoing craft of this gun, only speed-up stays tappable, and its price comes from
     * the CraftController's remaining time. Otherwise both buttons follow canCraft, and the labels
     * show the full craft duration and its speed-up cost.
     */
    private void refreshButtons() {
        if (isRecipeForCurrentGun()) {
            craftButton.setTouchable(Touchable.disabled);
            secondaryButton.setTouchable(Touchable.enabled);
            long timePay = CraftController.getInstance().getTimeLeft();
            long goldCost = GameSync.resourceState.calcSpeedUpCost(timePay);
            secondaryButton.setSubText(TextFormatter.formatLong(goldCost));
        } else {
            if (canCraft()) {
                craftButton.setTouchable(Touchable.enabled);
                secondaryButton.setTouchable(Touchable.enabled);
            } else {
                craftButton.setTouchable(Touchable.disabled);
                secondaryButton.setTouchable(Touchable.disabled);
            }

            refreshGoldLabels();
        }

    }

    /**
     * The stored Runnables are the actions that onBackPressed, close, openCraftingView and
     * openRecipeView queue; the listeners are attached to the back, confirm, speed-up and craft
     * buttons.
     */
    private void bindListeners() {
        openAction = new NoOpRunnable3(this);
        closeAction = new ActiveWindowRefresher(this);
        backButton.setClickListener(new CloseClickListener5(this));
        rowAction = new ShopChestOpener(this);
        confirmButton.addListener(new OpenWindowListener(this));
        secondaryButton.addListener(new DiamondPurchaseClickListener(this));
        craftButton.addListener(new GatherClickListener(this));
        upgradeAction = new RecipeItemOpener(this);
        craftAction = new ForgeRefresher(this);
    }

    /**
     * The list pane scrolls only vertically and is 325x320 at (65,70); listFrame is added after it
     * so that it draws over the pane.
     */
    private void buildListPane() {
        listGroup = new ScalableGroup();
        listPane = new ScrollPane(listGroup);
        listPane.setScrollingDisabled(true, false);
        listPane.setBounds(65.0F, 70.0F, 325.0F, 320.0F);
        content.addActor(listPane);
        listFrame = new FadePatchActor();
        content.addActor(listFrame);
        listTitleLabel = new TextLabel();
        gunImage = new PulsingImage();
        lockIcon = new PulsingImage();
        // pipGroup is scaled to 0.7 and ignores touches. Base pips are added before active pips
        // and badges, so the later ones draw on top at the same position.
        pipGroup = new ScalableGroup();
        pipGroup.setTouchable(Touchable.disabled);
        pipGroup.setScale(0.7F);

        int i;
        for(i = 0; i < pipIcons.length; ++i) {
            pipIcons[i] = new PulsingImage();
            pipGroup.addActor(pipIcons[i]);
        }

        for(i = 0; i < pipActiveIcons.length; ++i) {
            pipActiveIcons[i] = new PulsingImage();
            pipGroup.addActor(pipActiveIcons[i]);
        }

        for(i = 0; i < pipBadgeIcons.length; ++i) {
            pipBadgeIcons[i] = new PulsingImage();
            pipGroup.addActor(pipBadgeIcons[i]);
        }

    }

    /**
     * Labels are added in row order 1, 2, 3, 5, 6, 4, so index 5 of each array is row 4. The loops
     * in applyScreen and layoutCostRows place rows by index, which puts the optional reload row
     * last.
     */
    private void buildDetailPane() {
        int i;
        detailGroup = new ScalableGroup();
        detailGroup.setBounds(0.0F, 0.0F, 320.0F, 210.0F);
        detailPane = new ScrollPane(detailGroup);
        detailPane.setScrollingDisabled(true, false);
        detailPane.setBounds(415.0F, 70.0F, 320.0F, 210.0F);
        content.addActor(detailPane);
        detailFrame = new FadePatchActor();
        content.addActor(detailFrame);
        captionLabel1 = new TextLabel();
        captionLabels.add(captionLabel1);
        currentValueLabel1 = new TextLabel();
        currentValueLabels.add(currentValueLabel1);
        deltaLabel1 = new TextLabel();
        deltaLabels.add(deltaLabel1);
        captionLabel2 = new TextLabel();
        captionLabels.add(captionLabel2);
        currentValueLabel2 = new TextLabel();
        currentValueLabels.add(currentValueLabel2);
        deltaLabel2 = new TextLabel();
        deltaLabels.add(deltaLabel2);
        captionLabel3 = new TextLabel();
        captionLabels.add(captionLabel3);
        currentValueLabel3 = new TextLabel();
        currentValueLabels.add(currentValueLabel3);
        deltaLabel3 = new TextLabel();
        deltaLabels.add(deltaLabel3);
        captionLabel5 = new TextLabel();
        captionLabels.add(captionLabel5);
        currentValueLabel5 = new TextLabel();
        currentValueLabels.add(currentValueLabel5);
        deltaLabel5 = new TextLabel();
        deltaLabels.add(deltaLabel5);
        captionLabel6 = new TextLabel();
        captionLabels.add(captionLabel6);
        currentValueLabel6 = new TextLabel();
        currentValueLabels.add(currentValueLabel6);
        deltaLabel6 = new TextLabel();
        deltaLabels.add(deltaLabel6);
        captionLabel4 = new TextLabel();
        captionLabels.add(captionLabel4);
        currentValueLabel4 = new TextLabel();
        currentValueLabels.add(currentValueLabel4);
        deltaLabel4 = new TextLabel();
        deltaLabels.add(deltaLabel4);

        // All captions are added first, then values, then changes, so draw order is grouped by
        // column and not by row.
        for(i = 0; i < captionLabels.size; ++i) {
            detailGroup.addActor(captionLabels.get(i));
        }

        for(i = 0; i < currentValueLabels.size; ++i) {
            detailGroup.addActor(currentValueLabels.get(i));
        }

        for(i = 0; i < deltaLabels.size; ++i) {
            detailGroup.addActor(deltaLabels.get(i));
        }

    }


    /**
     * loadGun must run before refreshTexts, because every refresh reads the fields it sets.
     */
    public void open(int gunId, WindowManager.WindowType screen) {
        super.show3();
        returnScreen = screen;
        loadGun(gunId); // 加载枪械数据
        refreshTexts(); // 刷新文字
    }

    /**
     * Applies textures, fonts and fixed positions on an 800-wide layout: the title bar at the top
     * centre, the back button at the left, the list banner at the right edge, and the two panes
     * with frames and column headers just above them.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        titleBar.setFontScale(1.0F);
        titleBar.setAlignment(1);
        titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        listPanel.setEnabledRegion(assets.listBanner);
        listPanel.setPosition(800.0F - listPanel.getWidth() - 10.0F, 425.0F);
        backButton.setEnabledRegion(assets.backIcon);
        backButton.setPosition(10.0F, 425.0F);
        Label.LabelStyle titleStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        leftTitle.setStyle(titleStyle);
        leftTitle.setBounds(listPane.getX(), listPane.getTop(), listPane.getWidth(), 30.0F);
        leftTitle.setFontScale(0.6F);
        // Align value 8 is left; later values of 17 (right and centre) and 9 (left and centre)
        // right-align the captions and left-align the values and changes.
        leftTitle.setAlignment(8);
        rightTitle.setStyle(titleStyle);
        rightTitle.setBounds(detailPane.getX(), leftTitle.getY(), detailPane.getWidth(), 30.0F);
        rightTitle.setFontScale(0.6F);
        rightTitle.setAlignment(8);
        // Zero padding on the pane background makes refreshList's margins 0 and 320, so the list
        // content is at least as tall as the pane.
        NinePatchDrawable listBg = new NinePatchDrawable(assets.panelPatch);
        listBg.setLeftWidth(0.0F);
        listBg.setRightWidth(0.0F);
        listBg.setTopHeight(0.0F);
        listBg.setBottomHeight(0.0F);
        listPane.getStyle().background = listBg;
        listFrame.setPatch(assets.framePatch);
        listFrame.setBounds(65.0F, 70.0F, 325.0F, 320.0F);
        listTitleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        listTitleLabel.setFontScale(0.7F);

        int i;
        for(i = 0; i < pipIcons.length; ++i) {
            pipIcons[i].setRegion(assets.pipRegion);
            pipActiveIcons[i].setRegion(assets.pipActiveRegion);
            pipBadgeIcons[i].setRegion(assets.pipBadgeRegion);
        }

        lockIcon.setRegion(assets.lockRegion);

        for(i = 0; i < slots.length; ++i) {
            slots[i].setItemInfo(assets.slotRegion, assets.font);
        }

        NinePatchDrawable detailBg = new NinePatchDrawable(assets.panelPatch);
        detailBg.setLeftWidth(0.0F);
        detailBg.setRightWidth(0.0F);
        detailBg.setTopHeight(0.0F);
        detailBg.setBottomHeight(0.0F);
        detailPane.getStyle().background = detailBg;
        detailFrame.setPatch(assets.framePatch);
        detailFrame.setBounds(415.0F, 70.0F, 320.0F, 210.0F);
        Label.LabelStyle captionStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE);
        Label.LabelStyle valueStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_TERRACOTTA);
        Label.LabelStyle deltaStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN);
        float y = 200.0F;

        // Gives each of the six rows a 30-tall caption (0 to 160), value (190 to 240) and change
        // (240 to 290). The y set here is replaced by layoutCostRows in refreshValues.
        for(i = 0; i < 6; ++i) {
            y -= 30.0F;
            TextLabel cap = captionLabels.get(i);
            cap.setStyle(captionStyle);
            cap.setFontScale(0.5F);
            cap.setAlignment(17);
            cap.setBounds(0.0F, y, 160.0F, 30.0F);
            TextLabel cur = currentValueLabels.get(i);
            cur.setStyle(valueStyle);
            cur.setFontScale(0.5F);
            cur.setAlignment(9);
            cur.setBounds(190.0F, y, 50.0F, 30.0F);
            TextLabel delta = deltaLabels.get(i);
            delta.setStyle(deltaStyle);
            delta.setFontScale(0.5F);
            delta.setAlignment(9);
            delta.setBounds(240.0F, y, 50.0F, 30.0F);
        }

        confirmButton.setupWithStates(assets.font, assets.enabledRegion, assets.disabledRegion);
        confirmButton.setLabelScale(0.6F);
        confirmButton.setLabelPosition(0.0F, 3.0F);
        // The confirm button is centred under the list pane; speed-up is aligned with the stat
        // pane's left edge and craft with its right edge, all at y 12.
        confirmButton.setPosition(listPane.getX() + listPane.getWidth() / 2.0F - confirmButton.getWidth() / 2.0F, 12.0F);
        secondaryButton.setupRegions(assets.font, assets.secondaryRegion, assets.disabledRegion, assets.overlayRegion);
        secondaryButton.setPosition(detailPane.getX(), 12.0F);
        secondaryButton.setFontScales(0.6F, 0.6F);
        secondaryButton.setLabelPosition(22.0F, 17.0F);
        secondaryButton.setSubPosition(22.0F, -4.0F);
        secondaryButton.setOverlayPosition(22.0F, 10.0F);
        craftButton.setEnabledAndDisabledRegions(assets.font, assets.enabledRegion, assets.disabledRegion);
        craftButton.setPosition(detailPane.getRight() - craftButton.getWidth(), 12.0F);
        craftButton.setFontScales(0.6F, 0.6F);
        craftButton.setPrimaryPosition(0.0F, 15.0F);
        craftButton.setSecondaryPosition(0.0F, -5.0F);
    }

    /**
     * Stacks the six stat rows downward from startY, each row lowered by its caption height (30
     * after applyScreen), and aligns all three columns of a row to the same y.
     */
    private void layoutCostRows(float startY) {
        for(int i = 0; i < 6; ++i) {
            Actor cap = captionLabels.get(i);
            Actor cur = currentValueLabels.get(i);
            Actor delta = deltaLabels.get(i);
            startY -= cap.getHeight();
            cap.setY(startY);
            cur.setY(startY);
            delta.setY(startY);
        }

    }

    /**
     * One material slot, 72x92: the frame icon at y 20 over a 20-tall name strip. reset leaves
     * only the frame visible, and setOwnedItem draws the item, its badge and its name.
     */
    private static class ItemSlot extends ScalableGroup {
        private boolean filled;
        private PulsingImage iconImage;
        private PulsingImage overlayImage;
        private PulsingImage ownedImage;
        private TextLabel name;

        private void reset() {
            filled = false;
            ownedImage.setVisible(false);
            overlayImage.setVisible(false);
            name.setVisible(false);
        }

        private ItemSlot() {
            setTouchable(Touchable.disabled);
            setSize(72.0F, 92.0F);
            iconImage = new PulsingImage();
            // The slot group ignores touches, but its frame icon is set touchable, so only the
            // icon can receive input.
            iconImage.setTouchable(Touchable.enabled);
            addActor(iconImage);
            overlayImage = new PulsingImage();
            addActor(overlayImage);
            ownedImage = new PulsingImage();
            addActor(ownedImage);
            name = new TextLabel();
            addActor(name);
        }

        private void setItemInfo(TextureAtlas.AtlasRegion imageRegion, BitmapFont font) {
            iconImage.setRegion(imageRegion);
            iconImage.centerOrigin();
            iconImage.setScale(1.0F);
            iconImage.setPosition(0.0F, 20.0F);
            name.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_TANGERINE));
            name.setBounds(0.0F, 0.0F, 72.0F, 20.0F);
            name.setFontScale(0.5F);
            name.setAlignment(1);
        }

        /**
         * The item image covers the frame at the same position, and the badge is centred over it.
         * Example: a 72-wide item and a 32-wide badge give badgeX = 0 + (72 - 32) / 2 = 20.
         */
        private void setOwnedItem(TextureAtlas.AtlasRegion item, TextureAtlas.AtlasRegion badgeRegion, GemInfo info) {
            filled = true;
            overlayImage.setVisible(true);
            overlayImage.setRegion(item);
            overlayImage.centerOrigin();
            overlayImage.setScale(1.0F);
            overlayImage.setPosition(0.0F, 20.0F);
            ownedImage.setVisible(true);
            ownedImage.setRegion(badgeRegion);
            ownedImage.centerOrigin();
            ownedImage.setScale(1.0F);
            float badgeX = overlayImage.getX() + (overlayImage.getWidth() - ownedImage.getWidth()) / 2.0F;
            float badgeY = overlayImage.getY() + (overlayImage.getHeight() - ownedImage.getHeight()) / 2.0F;
            ownedImage.setPosition(badgeX, badgeY);
            name.setVisible(true);
            name.setText(ItemTexts.getItemNameText(info.getStackLimit()));
        }
    }
}
