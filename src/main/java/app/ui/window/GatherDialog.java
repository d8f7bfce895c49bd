/*
 * Builds a dialog for choosing how many troops to send: one list of the castle's own primary units
 * and one of unexpired reinforcements from others, each row a pooled slider. configure or open
 * shows the window, and refreshView relabels it, computes the load cap, rebuilds both lists and
 * shows the army tab, prefilling the army rows when a resource point is set. Rows report changes
 * through updateTotals, which recomputes the selected population, the load and the march time
 * shown on timerButton. Text typed in an overlay reaches editRow through the static editPending
 * flag on the next act. Closing queues refreshAction, which release runs once before the rows go
 * back to their pool.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.ResourcePointInfo;
import com.syvalia.protobuf.TroopData;
import com.syvalia.zombie.MainActivity;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.Building;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.PulsingImage;
import game.army.units.BattleUtils;
import game.data.PlayerLevelTable;

import java.util.List;

/**
 * Adds its actors to the inherited root and styles the inherited titleLabel, innerPanel,
 * closeButton and assets in applyScreen, so applyScreen must run before open or configure lays
 * anything out.
 */
public class GatherDialog extends BaseWindow {
    /**
     * Static flag, consumed by applyPendingInput on the dialog's next act; it is cleared there
     * even when no row is being edited.
     */
    public static boolean editPending = false;

    /**
     * Shares its bounds with troopPane; showArmyTab and showTroopTab keep at most one of the two
     * panes attached to root.
     */
    private ScrollPane armyPane;

    private ScrollPane troopPane; // 部队列表

    /**
     * Placed at the same bounds as the panes; it is the anchor that the visible pane is inserted
     * in front of in root's child order.
     */
    private FadePatchActor listBackground;

    private FadePatchActor headerBar;

    private FadingImage iconSlot;

    private PulsingImage titleImage;

    private FadingImage arrowIcon;

    /**
     * A bare actor, sized in applyScreen to 5 px beyond iconSlot on every side, that only carries
     * the ClickToggleListener.
     */
    private Actor highlight;

    /**
     * Shows the selected population against the castle total, written by refreshView and
     * updateTotals.
     */
    private TextLabel capacityLabel;

    private TextLabel capacityValue;

    /**
     * Shows the load of the selected army rows, repositioned in refreshView by resource type.
     */
    private TextLabel outputLabel;

    private TextLabel outputValue;

    private LabelButton leftButton;

    private PulsingImage resourceTypeIcon;

    private LabelButton rightButton;


    /**
     * Its secondary text holds the march time; updateTotals makes it touchable only while some
     * army row has a selection.
     */
    private LabelButton2 timerButton;

    private TextLabel emptyLabel;

    private CollapsibleBox armyTab;

    private CollapsibleBox troopTab;

    /**
     * Set by requestClose and run once by runPending from release; refreshView clears it so a
     * reopened dialog accepts a new close.
     */
    Runnable pendingAction;

    private Runnable refreshAction;

    /**
     * Assigned in initListeners and left package-visible for code outside this class.
     */
    Runnable tickAction;

    /**
     * Chosen by setRallyState and passed to applyMarchSpeed in updateTotals.
     */
    boolean isRally;

    boolean isHome;

    boolean isScout;

    /**
     * Null means there is no resource target: refreshLists then fills rows by troop count instead
     * of by load, and the resource icon is hidden.
     */
    ResourcePointInfo resourcePoint;

    /**
     * Troop type to summed count of unexpired reinforcements, rebuilt by loadTroopCounts before
     * each fillTroopList.
     */
    private IntMap<Long> troopCounts = new IntMap<>(16);

    /**
     * Divided by the slowest selected unit value in updateTotals to get the time shown on
     * timerButton.
     */
    private long marchDuration;

    String title;


    /**
     * Created at field initialisation so the constructor can wrap it in armyPane.
     */
    ScalableGroup armyList = new ScalableGroup();

    ScalableGroup troopList;

    /**
     * The expanded tab; null after resetTabs so the next selectTab call always succeeds.
     */
    private CollapsibleBox selectedRow;

    /**
     * Row that receives overlay input; both clear methods null it so a row returned to the pool is
     * never written.
     */
    private GatherRow editRow;

    /**
     * Load cap from updateMaxGather, consumed by allocateCost when a resource point is set.
     */
    private long maxGather;

    /**
     * Stored by setTarget together with targetY and targetZone for code outside this class.
     */
    int targetX;

    int targetY;

    int targetZone;

    /**
     * Both panes are built here but neither joins root; showArmyTab or showTroopTab attaches one.
     * Actors join root in draw order, and initListeners runs last because it needs every actor.
     */
    public GatherDialog() {
        armyPane = new ScrollPane(armyList);
        armyPane.setScrollingDisabled(true, false);
        armyPane.setBounds(65f, 70f, 670f, 200f);

        {
            troopList = new ScalableGroup();
            troopPane = new ScrollPane(troopList);
            troopPane.setScrollingDisabled(true, false);
            troopPane.setBounds(65f, 70f, 670f, 200f);
        }
        listBackground = new FadePatchActor();
        listBackground.setBounds(65f, 70f, 670f, 200f);
        root.addActor(listBackground);

        headerBar = new FadePatchActor();
        root.addActor(headerBar);

        iconSlot = new FadingImage();
        root.addActor(iconSlot);

        titleImage = new PulsingImage();
        root.addActor(titleImage);

        arrowIcon = new FadingImage();
        root.addActor(arrowIcon);

        highlight = new Actor();
        root.addActor(highlight);

        capacityLabel = new TextLabel();
        root.addActor(capacityLabel);
        capacityValue = new TextLabel();
        root.addActor(capacityValue);

        outputLabel = new TextLabel();
        root.addActor(outputLabel);
        outputValue = new TextLabel();
        root.addActor(outputValue);

        resourceTypeIcon = new PulsingImage();
        root.addActor(resourceTypeIcon);

        leftButton = new LabelButton();
        root.addActor(leftButton);

        rightButton = new LabelButton();
        root.addActor(rightButton);

        timerButton = new LabelButton2();
        root.addActor(timerButton);

        emptyLabel = new TextLabel();
        root.addActor(emptyLabel);

        armyTab = new CollapsibleBox();
        armyTab.setExpandedBounds(274f, 270f, 126f, 42f);
        armyTab.setCollapsedBounds(274f, 270f, 126f, 42f);
        root.addActor(armyTab);

        troopTab = new CollapsibleBox();
        troopTab.setExpandedBounds(400f, 270f, 126f, 42f);
        troopTab.setCollapsedBounds(400f, 270f, 126f, 42f);
        root.addActor(troopTab);

        initListeners();
    }

    /**
     * Wires the actions and listeners; refreshAction is what requestClose later queues as
     * pendingAction.
     */
    private void initListeners() {
        refreshAction = new EmptyRunnable5(this);
        tickAction = new ShowTimedBoostRunnable(this);
        highlight.addListener(new ClickToggleListener(this));
        rightButton.addListener(new ClickRefreshListener(this));
        leftButton.addListener(new TabClickListener2(this));
        timerButton.addListener(new SendTroopsClickListener(this));
        armyTab.addListener(new OpenPanelListener2(this));
        troopTab.addListener(new PrimaryClickListener(this));
    }

    /**
     * Sets maxGather to the smaller of the point's resource amount and the castle troops' load,
     * then scales it down by the all_load boost; without a resource point maxGather keeps its last
     * value.
     */
    private void updateMaxGather() {
        if (resourcePoint == null) {
            return;
        }
        long totalresource = resourcePoint.resourceInfo.amount;

        // diamonds are counted in thousandths of the load capacity
        if (resourcePoint != null
                && resourcePoint.resourceInfo.type == ResourceInfo.ResourceType.Diamond) {
            // Example: a point holding 3 diamonds gives 3000 here, comparable with unit
            // capacities.
            totalresource *= 1000L;
        }
        // Remaining castle total, so at most that many troops are counted across all unit types.
        long admount = GameSync.militaryState.getCastleTotal();
        long capacity = 0;

        IntArray soldierIds = BattleUtils.getPrimaryIds();

        int id;
        Building troopData;
        long troopAmount;

        // Walks the primary ids in order; example: total 150, type A with 100 troops of capacity
        // 10 and type B with 100 of capacity 5 gives 1000 + 50 × 5 = 1250.
        for (int i = 0; i < soldierIds.size; i++) {
            id = soldierIds.get(i);
            troopData = BattleUtils.getUnit(id);
            troopAmount = GameSync.militaryState.getCastleTroopCount(id);
            // A negative count from the military state is treated as zero so it cannot lower the
            // capacity.
            if (troopAmount < 0) {
                troopAmount = 0;
            }
            if (admount >= troopAmount) {
                capacity += troopData.getCapacity() * troopAmount;
                admount -= troopAmount;
            } else {
                capacity += troopData.getCapacity() * admount;
                admount = 0;
            }
        }

        // The load bonus applies to the whole sum, after the per-type loop.
        capacity = GameSync.militaryState.applyLoadBonus(capacity);

        // The cap is whichever is smaller: what the point holds or what the troops can carry.
        if (totalresource <= capacity) {
            maxGather = totalresource;
        } else {
            maxGather = capacity;
        }

        // Example: maxGather 4000 and a boost of 25 give 4000 × 100 / 125 = 3200; with no boost
        // the value is unchanged.
        long globalBoost = GameSync.boostState.getTotalBoost(BoostType.all_load);
        maxGather = maxGather * 100 / (globalBoost + 100);
    }

    /**
     * Rebuilds armyList with one pooled row per primary unit type that has troops in the castle,
     * each row's maximum being that count.
     */
    private void fillArmyList() {
        clearArmyList();
        int id;
        long count;
        IntArray soldierIds = BattleUtils.getPrimaryIds();

        float offset = -6;
        for (int index = 0; index < soldierIds.size; index++) {
            id = soldierIds.get(index);
            count = GameSync.militaryState.getCastleTroopCount(id);
            if (count > 0) {
                // Rows are 70 tall and stack downward from a 6 px top margin, so the first row
                // sits at -76.
                offset -= 70;
                GatherRow row = Pools.obtain(GatherRow.class);
                row.bind(this, assets, id, count);
                row.setPosition(0, offset);
                armyList.addActor(row);
            }
        }

        // Total height including a 6 px bottom margin, at least the 200 px pane height. Example: 4
        // rows end at -286, giving 292.
        float add = 0 - (offset - 6);
        add = add <= 200 ? 200 : add;

        {
            Array<Actor> armyActors = armyList.getChildren();
            // Shifting every row up by that height moves them into positive coordinates with the
            // first row at the top; the group's bounds put its top at the top of the pane.
            for (int index = armyActors.size - 1; index >= 0; index--) {
                armyActors.get(index).moveBy(0, add);
            }
            armyList.setBounds(0, 200 - add, 670, add);
            armyPane.invalidate();
            armyPane.setScrollX(0); armyPane.setScrollY(0);
        }
    }

    /**
     * Same layout as fillArmyList, but the counts come from the reinforcement map that
     * loadTroopCounts rebuilds first.
     */
    private void fillTroopList() {
        clearTroopList();

        loadTroopCounts();
        IntArray soldierIds = BattleUtils.getPrimaryIds();

        float offset = -6;
        for (int index = 0; index < soldierIds.size; index++) {
            int id = soldierIds.get(index);
            // Types with no unexpired reinforcement get 0 and are skipped.
            long count = 0;
            if (troopCounts.containsKey(id)) {
                count = troopCounts.get(id);
            }

            if (count > 0) {
                offset -= 70;
                GatherRow row = Pools.obtain(GatherRow.class);
                row.bind(this, assets, id, count);
                row.setPosition(0, offset);
                troopList.addActor(row);
            }
        }

        float add = 0 - (offset - 6);
        add = add <= 200 ? 200 : add;
        {
            Array<Actor> armyActors = troopList.getChildren();
            for (int index = armyActors.size - 1; index >= 0; index--) {
                armyActors.get(index).moveBy(0, add);
            }
            troopList.setBounds(0, 200 - add, 670, add);
            troopPane.invalidate();
            troopPane.setScrollX(0); troopPane.setScrollY(0);
        }
    }

    /**
     * Sets both tab captions, collapses both tabs and forgets the selection so showArmyTab
     * afterwards is never a no-op.
     */
    private void resetTabs() {
        selectedRow = null;
        armyTab.setText(Messages.getMessage(2706));
        armyTab.collapse();
        troopTab.setText(Messages.getMessage(2707));
        troopTab.collapse();
    }

    /**
     * Steps run in order: updateMaxGather before refreshLists, which uses maxGather; resetTabs
     * before showArmyTab; and updateTotals only after both lists hold their new rows.
     */
    private void refreshView() {
        // Clearing the queued close lets requestClose work again after the dialog is reopened.
        pendingAction = null;
        titleLabel.setText(Messages.getMessage(2376));
        capacityLabel.setText(Messages.getMessage(2377));
        capacityValue.setText(TextFormatter.formatRatio(0, GameSync.militaryState.getCastleTotal()));
        outputLabel.setText(Messages.getMessage(2378));
        outputValue.setText(TextFormatter.formatInt(0));
        leftButton.setLabelText(Messages.getMessage(2380));
        rightButton.setLabelText(Messages.getMessage(2379));
        timerButton.setPrimaryText(Messages.getMessage(2381));

        // Centres the badge on iconSlot and copies its scale; setRallyState below may replace the
        // region.
        titleImage.setRegion(PlayerLevelTable.findBadgeRegion(GameSync.heroState.getLevel(), assets));
        titleImage.setPosition(
                iconSlot.getX() + (iconSlot.getWidth() - titleImage.getWidth()) / 2f,
                iconSlot.getY() + (iconSlot.getHeight() - titleImage.getHeight()) / 2f);
        titleImage.centerOrigin();
        titleImage.setScale(iconSlot.getScaleX(), iconSlot.getScaleY());

        if (resourcePoint != null) {
            switch (resourcePoint.resourceInfo.type) {
                case Food:
                    resourceTypeIcon.setRegion(assets.foodRegion);
                    break;
                case Wood:
                    resourceTypeIcon.setRegion(assets.woodRegion);
                    break;
                case Stone:
                    resourceTypeIcon.setRegion(assets.stoneRegion);
                    break;
                case Iron:
                    resourceTypeIcon.setRegion(assets.ironRegion);
                    break;
                case Gold:
                    resourceTypeIcon.setRegion(assets.goldRegion);
                    break;
                case Diamond:
                    resourceTypeIcon.setRegion(assets.diamondRegion);
                    break;
                default:
                    break;
            }
            resourceTypeIcon.setVisible(true);
            resourceTypeIcon.centerOrigin();
            resourceTypeIcon.setScale(0.6f);

            ResourceInfo.ResourceType type = resourcePoint.resourceInfo.type;
            // Gold and Diamond shift the icon and the output label 10 px to the left of the other
            // resource types.
            if (type != ResourceInfo.ResourceType.Gold && type != ResourceInfo.ResourceType.Diamond) {
                resourceTypeIcon.setPosition(500f, 392f - resourceTypeIcon.getHeight() / 2f);
                outputLabel.setBounds(420, 385, 80, 20);
            } else {
                resourceTypeIcon.setPosition(490f, 392f - resourceTypeIcon.getHeight() / 2f);
                outputLabel.setBounds(410, 385, 80, 20);
            }
        } else {
            resourceTypeIcon.setVisible(false);
            outputLabel.setBounds(445, 385, 80, 20);
        }

        updateMaxGather();

        // Rally mode applies only when the hero is not outside and there is no resource target.
        if (!GameSync.heroState.isOutside() && resourcePoint == null) {
            setRallyState(true);
        } else {
            setRallyState(false);
        }

        resetTabs();
        fillArmyList();
        fillTroopList();
        showArmyTab();
        updateTotals();

        // With a resource target the army rows are prefilled up to maxGather; otherwise every row
        // starts at zero.
        if (resourcePoint != null) {
            refreshLists();
        }
    }

    /**
     * Sums the selections across both lists: load counts only army rows, population counts both,
     * and the smallest per-unit getMaxLevel value among selected rows sets the march time.
     */
    final void updateTotals() {
        if (armyList == null) {
            return;
        }

        Actor actor;
        Building troopData;

        GatherRow row;
        // Stays at Long.MAX_VALUE when nothing is selected; it is then not used for a time.
        long minSpeed = Long.MAX_VALUE;

        int type;
        long selected = 0;
        long population = 0;
        long armyPopulation = 0;
        long capacity = 0;

        for (Actor child : armyList.getChildren()) {
            actor = child;
            if (actor instanceof GatherRow) {
                row = (GatherRow) actor;
                type = row.getTypeId();
                selected = row.getSelectedAmount();
                troopData = BattleUtils.getUnit(type);

                // Rows with nothing selected neither add load nor affect the minimum.
                if (selected > 0) {
                    population += selected;
                    armyPopulation += selected;
                    capacity += troopData.getCapacity() * selected;
                    long speed = troopData.getMaxLevel();
                    if (speed < minSpeed) {
                        minSpeed = speed;
                    }
                }
            }
        }
        // Reinforcement rows add to the population and the minimum but not to the load.
        for (Actor child : troopList.getChildren()) {
            actor = child;
            if (actor instanceof GatherRow) {
                row = (GatherRow) actor;
                type = row.getTypeId();
                selected = row.getSelectedAmount();
                troopData = BattleUtils.getUnit(type);

                if (selected > 0) {
                    population += selected;
                    long speed = troopData.getMaxLevel();
                    if (speed < minSpeed) {
                        minSpeed = speed;
                    }
                }
            }
        }
        // The load bonus and march speed adjustment apply only when something is selected.
        if (population > 0) {
            capacity = GameSync.militaryState.applyLoadBonus(capacity);

            // diamond capacity is shown in whole diamonds, rounded up
            if (resourcePoint != null
                    && resourcePoint.resourceInfo.type == ResourceInfo.ResourceType.Diamond
                    && capacity > 0) {
                // Rounds the load up to whole diamonds: 3000 gives 3, 2500 gives 3.
                if (capacity % 1000 == 0) {
                    capacity /= 1000;
                } else {
                    capacity = capacity / 1000 + 1;
                    if (capacity == 0) {
                        capacity = 1;
                    }
                }
            }
            // The adjustment depends on isRally, which setRallyState chose.
            minSpeed = GameSync.militaryState.applyMarchSpeed(minSpeed, isRally);
        }

        // The ratio is the selected population against the whole castle total, whichever lists the
        // selections come from.
        capacityValue.setText(TextFormatter.formatRatio(population, GameSync.militaryState.getCastleTotal()));

        outputValue.setText(TextFormatter.formatLong(capacity));
        long tmp;
        // A time appears only when an army row is selected; selections in the reinforcement list
        // alone leave the button disabled at 00:00.
        if (population > 0 && armyPopulation > 0) {
            tmp = marchDuration / minSpeed;
            timerButton.setTouchable(Touchable.enabled);
            timerButton.setSecondaryText(TextFormatter.formatSeconds(tmp));
        } else {
            timerButton.setSecondaryText("00:00");
            timerButton.setTouchable(Touchable.disabled);
        }
    }

    /**
     * selectTab returns false for the tab already shown, so the pane swap and the hint run only on
     * a change.
     */
    final void showArmyTab() {
        if (selectTab(armyTab)) {
            // Inserts armyPane just before listBackground in root's child order and detaches
            // troopPane, so only one list is in the tree.
            root.addActorBefore(listBackground, armyPane);
            root.removeActor(troopPane);
            setEmptyHint(armyList, 2382);
        }
    }

    /**
     * Mirror of showArmyTab for the reinforcement list, with its own empty hint.
     */
    final void showTroopTab() {
        if (selectTab(troopTab)) {
            root.addActorBefore(listBackground, troopPane);
            root.removeActor(armyPane);
            setEmptyHint(troopList, 2708);
        }
    }

    /**
     * Applies the overlay's text to editRow through the slider; the row then reconciles its
     * selection in its own act through syncSlider.
     */
    private void applyPendingInput() {
        if (!editPending)
            return;
        editPending = false;
        if (editRow == null)
            return;

        long value = 0;
        // Reads the text from the activity's game manager, so Gdx.app must be a MainActivity.
        String s = ((MainActivity) Gdx.app).gameManager.getMarchText();

        // Unparsable text leaves the value at 0 after the stack trace is printed.
        try {
            value = Long.parseLong(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: typing 500 for a row of 300 troops sets the slider to 300.
        if (value > editRow.getMaxAmount()) {
            value = editRow.getMaxAmount();
        }
        editRow.setSliderValue(value);
    }

    /**
     * Sums reinforcement counts by troop type, skipping entries whose expiry is at or before the
     * synced time and entries with no troops.
     */
    private void loadTroopCounts() {
        TroopData troopData;
        troopCounts.clear();

        long troopAmount;

        long currentTime = GameSync.getSyncedTime();
        List<TroopData> troops = GameSync.militaryState.getEnforcementFromOthers();
        int size = troops.size();
        for (int i = 0; i < size; i++) {
            troopData = troops.get(i);
            if (troopData.enforcementExpireTime <= currentTime) {
                continue;
            }

            // The existing total for the type is read first so duplicate entries of one type add
            // up.
            troopAmount = troopData.amount;
            if (troopAmount > 0) {
                troopAmount = 0;
                int troopType = troopData.troopType;
                if (troopCounts.containsKey(troopType)) {
                    troopAmount = troopCounts.get(troopType);
                }

                troopCounts.put(troopType,
                        troopAmount + troopData.amount);
            }
        }
    }

    /**
     * Without a resource point the castle total fills army rows first and any remainder fills
     * reinforcement rows; with one, only army rows fill, bounded by the maxGather load.
     */
    final void refreshLists() {
        if (resourcePoint == null) {
            long available = GameSync.militaryState.getCastleTotal();
            available = allocateCapacity(armyList.getChildren(), available);
            if (available > 0) {
                allocateCapacity(troopList.getChildren(), available);
            }
        } else {
            allocateCost(armyList.getChildren(), maxGather);
        }

        // setAmount does not update totals itself, so this call refreshes the labels once after
        // every row is set.
        updateTotals();
    }

    /**
     * Runs the queued action at most once, then clears it.
     */
    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Returns army rows to the pool, which calls each row's reset, and then detaches every child.
     */
    private void clearArmyList() {
        editRow = null;
        Array<Actor> rows = armyList.getChildren();
        for (int i = 0, n = rows.size; i < n; i++) {
            Actor actor = rows.get(i);
            if (actor instanceof GatherRow) {
                Pools.free(actor);
            }
        }
        armyList.clear();
    }

    private void clearTroopList() {
        editRow = null;
        Array<Actor> children = troopList.getChildren();
        int n = children.size;
        for (int i = 0; i < n; i++) {
            Actor actor = children.get(i);
            if (actor instanceof GatherRow) {
                Pools.free(actor);
            }
        }
        troopList.clear();
    }

    /**
     * Counts the selections in both lists, including the list whose pane is detached.
     */
    private long sumSelected() {
        long sum = 0;
        Actor actor;
        for (Actor child : armyList.getChildren()) {
            actor = child;
            if (actor instanceof GatherRow) {
                sum += ((GatherRow) actor).getSelectedAmount();
            }
        }

        for (Actor child : troopList.getChildren()) {
            actor = child;
            if (actor instanceof GatherRow) {
                sum += ((GatherRow) actor).getSelectedAmount();
            }
        }

        return sum;
    }

    /**
     * Overlay input is applied after the base act each frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        applyPendingInput();
    }

    /**
     * Reopens with the target, title and resource point left by the last configure call.
     */
    public void open() {
        super.show3();

        refreshView();
    }

    /**
     * Fills rows greedily in list order and returns what is left. Example: 150 available and rows
     * of 100 and 80 give 100 and 50, returning 0; later rows get 0.
     */
    private long allocateCapacity(Array<Actor> troops, long available) {
        for (int index = 0; index < troops.size; index++) {
            Actor actor = troops.get(index);
            if (actor instanceof GatherRow) {
                GatherRow row = (GatherRow) actor;
                long maxAmount = row.getMaxAmount();
                if (available > maxAmount) {
                    row.setAmount(maxAmount);
                    available -= maxAmount;
                } else {
                    row.setAmount(available);
                    available = 0;
                }
            }
        }
        return available;
    }

    /**
     * Rally mode shows the up arrow and the hero's level badge; otherwise the down arrow and a
     * placeholder badge.
     */
    final void setRallyState(boolean rally) {
        if (rally) {
            isRally = true;
            arrowIcon.setRegion(assets.arrowUpRegion);
            titleImage.setRegion(PlayerLevelTable.findBadgeRegion(GameSync.heroState.getLevel(), assets));
        } else {
            isRally = false;
            arrowIcon.setRegion(assets.arrowDownRegion);
            titleImage.setRegion(assets.placeholderRegion);
        }
    }

    /**
     * Runs the queued action before the rows are freed, then lets the base window release.
     */
    @Override
    public void release() {
        runPending();
        clearArmyList();
        clearTroopList();
        super.release();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    /**
     * Ignored while an action is already queued, so repeated taps do not requeue refreshAction.
     */
    @Override
    protected void requestClose() {
        if (this.pendingAction != null) {
            return;
        }

        this.pendingAction = this.refreshAction;
        setClosingMode(true, false);
    }

    /**
     * Fills rows in order up to a load budget, rounding the last partial row up to whole troops.
     * Example: budget 250 with capacity 20 and 100 troops needs 2000, so 250 / 20 = 12 remainder
     * 10 gives 13; every later row gets 0.
     */
    private long allocateCost(Array<Actor> troops, long available) {
        long addition;
        long needed;
        Building troopData;
        for (int index = 0; index < troops.size; index++) {
            Actor actor = troops.get(index);
            if (actor instanceof GatherRow) {
                GatherRow row = (GatherRow) actor;
                long maxAmount = row.getMaxAmount();
                troopData = BattleUtils.getUnit(row.getTypeId());
                long cost = troopData.getCapacity();
                addition = maxAmount * cost;

                if (available >= addition) {
                    row.setAmount(maxAmount);
                    available -= addition;
                } else {
                    needed = available / cost;
                    if (available % cost != 0) {
                        needed += 1;
                    }
                    // Rounding up can never give a row more than its maximum.
                    if (needed > maxAmount) {
                        needed = maxAmount;
                    }
                    row.setAmount(needed);
                    available = 0;
                }
            }
        }
        return available;
    }

    /**
     * Collapses the previous tab, expands the new one, and reports whether the selection changed.
     */
    private boolean selectTab(CollapsibleBox tab) {
        if (selectedRow == tab) {
            return false;
        }

        if (selectedRow != null) {
            selectedRow.collapse();
        }
        selectedRow = tab;
        selectedRow.expand();
        return true;
    }

    /**
     * Shows the window, stores the march target, title, home and scout flags and resource point,
     * then rebuilds the view from them.
     */
    public void configure(boolean needResource, long marchDurationMs, int coordX,
                          int coordY, int zone,
                          String title, boolean home, boolean isScou,
                          ResourcePointInfo resInfo) {
        super.show3();

        setTarget(marchDurationMs, coordX, coordY, zone);
        setTitle(title);
        this.isHome = home;
        this.isScout = isScou;
        this.resourcePoint = resInfo;

        refreshView();
    }

    private void setTarget(long marchDurationMs, int coordX, int coordY, int zone) {
        marchDuration = marchDurationMs;
        targetX = coordX;
        targetY = coordY;
        targetZone = zone;
    }

    private void setTitle(String value) {
        title = value;
    }


    /**
     * Shows the message only when the given list has no rows; the label is shared by both tabs.
     */
    private void setEmptyHint(ScalableGroup hintContainer, int messageId) {
        if (hintContainer.getChildren().size == 0) {
            emptyLabel.setVisible(true);
            emptyLabel.setText(Messages.getMessage(messageId));
        } else {
            emptyLabel.setVisible(false);
        }
    }

    /**
     * Lays out the header band at 65,330 sized 670×80; later positions derive from headerBar and
     * iconSlot, so this order must be kept.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);

        innerPanel.setRegion(assets.headerRegion);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2f);
        innerPanel.setPosition(96, 45);

        titleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        titleLabel.setBounds(300, 420, 200, 60);
        titleLabel.setFontScale(1f);
        titleLabel.setAlignment(Align.center);

        closeButton.setEnabledRegion(assets.closeRegion);
        closeButton.setPosition(800 - closeButton.getWidth() - 10, 425);

        // Zero insets let the patch fill the pane with no padding around the list.
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(assets.scrollPatch);
        ninePatchDrawable.setLeftWidth(0);
        ninePatchDrawable.setRightWidth(0);
        ninePatchDrawable.setTopHeight(0);
        ninePatchDrawable.setBottomHeight(0);
        armyPane.getStyle().background = ninePatchDrawable;

        {
            // Each pane gets its own drawable built from the same patch.
            NinePatchDrawable ninePatchDrawable2 = new NinePatchDrawable(assets.scrollPatch);
            ninePatchDrawable2.setLeftWidth(0);
            ninePatchDrawable2.setRightWidth(0);
            ninePatchDrawable2.setTopHeight(0);
            ninePatchDrawable2.setBottomHeight(0);
            troopPane.getStyle().background = ninePatchDrawable2;
        }

        listBackground.setPatch(assets.bannerPatch);

        headerBar.setPatch(assets.headerPatch);
        headerBar.setBounds(65, 330, 670, 80);

        iconSlot.setRegion(assets.slotRegion);
        // Centres the slot vertically within the header band at its left edge.
        iconSlot.setPosition(headerBar.getX(), headerBar.getY() + (headerBar.getHeight() - iconSlot.getHeight()) / 2);
        iconSlot.centerOrigin();
        iconSlot.setScale(0.8f);

        arrowIcon.setPosition(
                iconSlot.getRight() - 35f + 2f,
                iconSlot.getY() + 5f - 2f);

        highlight.setBounds(
                iconSlot.getX() - 5f,
                iconSlot.getY() - 5f,
                iconSlot.getWidth() + 10f,
                iconSlot.getHeight() + 10f);

        capacityLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        capacityLabel.setBounds(245, 385, 80, 20);
        capacityLabel.setFontScale(0.6f);
        capacityLabel.setAlignment(Align.right);

        capacityValue.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN));
        capacityValue.setBounds(330, 385, 200, 20);
        capacityValue.setFontScale(0.6f);
        capacityValue.setAlignment(Align.left);

        outputLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
        outputLabel.setBounds(430, 385, 80, 20);
        outputLabel.setFontScale(0.6f);
        outputLabel.setAlignment(Align.right);

        outputValue.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN));
        outputValue.setBounds(530, 385, 200, 20);
        outputValue.setFontScale(0.6f);
        outputValue.setAlignment(Align.left);

        leftButton.setupLabelAndImage(assets.font, assets.leftRegion);
        leftButton.setBaseScale(0.8f);
        leftButton.setLabelScale(0.7f);
        leftButton.setLabelPosition(0, 5);
        // The three buttons are centred 190, 382 and 574 px from the header's left edge, all on
        // leftButton's y.
        leftButton.setPosition(
                headerBar.getX() + 190 - leftButton.getWidth() / 2f,
                headerBar.getY());

        rightButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        rightButton.setBaseScale(0.8f);
        rightButton.setLabelScale(0.7f);
        rightButton.setLabelPosition(0, 5);
        rightButton.setPosition(
                headerBar.getX() + 382 - rightButton.getWidth() / 2f,
                leftButton.getY());

        timerButton.setEnabledAndDisabledRegions(assets.font, assets.buttonRegion, assets.buttonPressedRegion);
        timerButton.setBaseScale(0.8f);
        timerButton.setFontScales(0.6f, 0.6f);
        timerButton.setPrimaryPosition(0, 13);
        timerButton.setSecondaryPosition(0, -5);
        timerButton.setPosition(
                headerBar.getX() + 574 - timerButton.getWidth() / 2f,
                leftButton.getY());
        // Placeholder until updateTotals writes a time.
        timerButton.setSecondaryText("00:00");

        emptyLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.8f);
        emptyLabel.setWrap(true);
        emptyLabel.setAlignment(Align.center);
        emptyLabel.setBounds(85, 70, 630, 200);

        // Both tabs share one label style.
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        armyTab.setRegions(assets.expandedRegion, assets.collapsedRegion,
                labelStyle);

        troopTab.setRegions(assets.expandedRegion, assets.collapsedRegion,
                labelStyle);
    }

    /**
     * Every closing mode change also hides the march edit text overlay.
     */
    @Override
    public void setClosingMode(boolean closingMode, boolean immediate) {
        super.setClosingMode(closingMode, immediate);
        EditTextOverlay.sendAction(
                EditTextOverlay.EditAction.hide_march_edittext);
    }

    /**
     * Marks the row that the next overlay input goes to and shows the overlay.
     */
    public void setEditRow(GatherRow row) {
        editRow = row;
        EditTextOverlay.sendAction(
                EditTextOverlay.EditAction.show_march_edittext);
    }

    /**
     * A poolable 670×70 list row: unit icon in a frame, name, slider, and the remaining and
     * selected counts.
     */
    public static class GatherRow extends ScalableGroup implements Pool.Poolable {
        /**
         * Set by bind; reported through getTypeId to updateTotals and allocateCost.
         */
        private int typeId;
        private long maxAmount;
        /**
         * The accepted selection, which may lag the slider until syncSlider runs.
         */
        private long selectedAmount;
        private FadePatchActor barBackground = new FadePatchActor();
        private PulsingImage rowIcon;

        private TextLabel nameLabel;

        private FadePatchActor sliderBackground;

        private TextLabel remainingLabel;

        private FadePatchActor rightBackground;

        private TextLabel selectedLabel;

        private FadingImage lockIcon;

        /**
         * Covers the selected count box and extends 10 px above and below it; its listener is
         * SlotClickListener2.
         */
        private TextureActor maxButton;

        private Slider slider;

        /**
         * Set in bind; syncSlider does nothing until it is set.
         */
        GatherDialog owner;

        /**
         * Children draw in the order added; the slider is created later, on the first bind, and
         * therefore draws on top.
         */
        public GatherRow() {
            this.addActor(barBackground);
            rowIcon = new PulsingImage();
            this.addActor(rowIcon);

            nameLabel = new TextLabel();
            this.addActor(nameLabel);

            sliderBackground = new FadePatchActor();
            this.addActor(sliderBackground);

            remainingLabel = new TextLabel();
            this.addActor(remainingLabel);

            rightBackground = new FadePatchActor();
            this.addActor(rightBackground);

            selectedLabel = new TextLabel();
            this.addActor(selectedLabel);

            lockIcon = new FadingImage();
            this.addActor(lockIcon);

            maxButton = new TextureActor();
            this.addActor(maxButton);
            maxButton.addListener(new SlotClickListener2(this));
            this.setSize(670, 70);
        }

        // keeps the total selection within the available troops
        private void syncSlider() {
            // Accepts a decrease as is but limits an increase to the castle total minus all
            // selections. Example: total 100 and 80 selected including this row's 30; moving the
            // slider to 60 accepts only 50.
            long value = (long) slider.getValue();

            if (selectedAmount != value) {
                if (owner == null) {
                    return;
                }

                // The sum includes this row's current selection, so available is what stays
                // unassigned in either list.
                long sumSelected = owner.sumSelected();
                long available = Math.max(0, GameSync.militaryState.getCastleTotal() - sumSelected);
                if (value - selectedAmount > available) {
                    selectedAmount += available;
                } else {
                    selectedAmount = value;
                }
                // Snaps the slider back to the accepted value so the next act sees no difference.
                slider.setValue(selectedAmount);
                remainingLabel.setText(TextFormatter.formatLong(maxAmount - selectedAmount));
                selectedLabel.setText(TextFormatter.formatLong(selectedAmount));
                owner.updateTotals();
            }
        }

        /**
         * Guards buildStyle so styles and the slider are built once per pooled row.
         */
        private boolean styled = false;


        /**
         * Runs syncSlider every frame while the row is attached and acting.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            syncSlider();
        }

        /**
         * Only moves the slider; selectedAmount follows on the row's next act, within the castle
         * total.
         */
        public void setSliderValue(long value) {
            slider.setValue(value);
        }

        public long getSelectedAmount() {
            return selectedAmount;
        }

        public long getMaxAmount() {
            return maxAmount;
        }

        public int getTypeId() {
            return typeId;
        }

        /**
         * Called when the row is returned to the pool; it needs the slider, which exists only
         * after a first bind.
         */
        @Override
        public void reset() {
            selectedAmount = 0;
            slider.setValue(0);
        }

        /**
         * Clears the selection before anything else so the labels below show the full maximum as
         * remaining and zero as selected.
         */
        public void bind(GatherDialog owner, CastleAssets assets, int typeId, long maxAmount) {
            selectedAmount = 0;
            this.typeId = typeId;
            this.maxAmount = maxAmount;
            this.owner = owner;

            rowIcon.setRegion(BattleUtils.getUnitTexture(true, typeId, assets));
            rowIcon.setScale(0.5f);

            barBackground.setPatch(assets.barPatch);
            barBackground.setSize(
                    rowIcon.getWidth() * rowIcon.getScaleX() + 4f,
                    rowIcon.getHeight() * rowIcon.getScaleY() + 4f);
            // Centres the frame in a 68 px band with 2 px extra offset from the bottom, then the
            // icon sits 2 px inside it.
            barBackground.setPosition(20f, (68f - barBackground.getHeight()) / 2f + 2f);

            rowIcon.setPosition(
                    barBackground.getX() + 2f,
                    barBackground.getY() + 2f);

            buildStyle(assets);
            nameLabel.setText(BattleUtils.getUnitName(true, typeId));
            remainingLabel.setText(TextFormatter.formatLong(maxAmount - selectedAmount));
            selectedLabel.setText(TextFormatter.formatLong(selectedAmount));
            // The range replaces the initial 0 to 1000 so the slider steps from 0 to this row's
            // maximum.
            slider.setRange(0, maxAmount);
            slider.setValue(0);
        }

        /**
         * Builds label styles, the slider and fixed positions on the first bind only, using that
         * bind's assets.
         */
        private void buildStyle(CastleAssets assets) {
            if (styled) {
                return;
            }
            styled = true;

            nameLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
            nameLabel.setFontScale(0.5f);
            nameLabel.setBounds(100, 50, 200, 20);
            nameLabel.setAlignment(Align.left);

            // The null check keeps one slider per row even if styled is reset.
            if (slider == null) {
                Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
                sliderStyle.background = new NinePatchDrawable(assets.sliderTrackPatch);
                // Negative side insets let the track extend past the slider bounds.
                sliderStyle.background.setLeftWidth(-2);
                sliderStyle.background.setRightWidth(-2);
                sliderStyle.background.setMinHeight(15);
                sliderStyle.knob = new TextureRegionDrawable(assets.knobRegion);
                slider = new Slider(0, 1000, 1, false, sliderStyle);
                slider.setBounds(200f, 0f, 350f, 50f);
                this.addActor(slider);
                slider.addListener(new ConsumeTouchListener2(this));
            }

            sliderBackground.setPatch(assets.sliderPatch);
            sliderBackground.setBounds(100f, 12f, 74f, 30f);

            remainingLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
            remainingLabel.setFontScale(0.6f);
            remainingLabel.setBounds(
                    sliderBackground.getX(),
                    sliderBackground.getY() + 2f,
                    sliderBackground.getWidth(),
                    sliderBackground.getHeight());
            remainingLabel.setAlignment(Align.center);

            rightBackground.setPatch(assets.sliderPatch);
            rightBackground.setBounds(576f, sliderBackground.getY(),
                    sliderBackground.getWidth(), sliderBackground.getHeight());

            selectedLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
            selectedLabel.setFontScale(0.6f);
            selectedLabel.setBounds(
                    rightBackground.getX(),
                    rightBackground.getY() + 2f,
                    rightBackground.getWidth(),
                    rightBackground.getHeight());
            selectedLabel.setAlignment(Align.center);

            maxButton.setTexture(assets.maxRegion);
            maxButton.setBounds(
                    rightBackground.getX(),
                    rightBackground.getY() - 10f,
                    rightBackground.getWidth(),
                    rightBackground.getHeight() + 20f);

            // Centres the lock icon horizontally in the 670 px row at the bottom edge.
            lockIcon.setRegion(assets.lockRegion);
            lockIcon.setPosition(
                    (670f - lockIcon.getWidth()) / 2f,
                    0f);
        }

        /**
         * Sets the selection directly without the castle total check in syncSlider; matching the
         * slider keeps syncSlider from changing it, and the caller refreshes the totals.
         */
        public void setAmount(long value) {
            slider.setValue(value);
            selectedAmount = value;
            remainingLabel.setText(TextFormatter.formatLong(maxAmount - selectedAmount));
            selectedLabel.setText(TextFormatter.formatLong(selectedAmount));
        }
    }
}
