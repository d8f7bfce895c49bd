/*
 * Tracks the one craft in GameSync.itemState and reports on it to TimerListeners and one optional
 * observer. Each update call derives elapsed time from synced time, floors it so progress never
 * falls back, reports it, and calls complete once it reaches the total. A craft starts either from
 * explicit arguments through startCraft, or from parameters stored earlier by setCraft through
 * applyCraft and commitCraft. refresh, complete and queueCraft pass the shared CraftMessageTask to
 * the item api.
 */
package app.building.events;

import app.billing.AlarmScheduler;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.config.table.ItemInfoBase;
import app.config.table.Weapon;
import app.level.StageRegistry;
import app.level.WeaponStats;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.CraftEvent;

import java.util.ArrayList;

public class CraftController extends EventTimer {
    private static CraftController instance;
    /**
     * Ordered, with an initial capacity of 4. The begin/end pair around each dispatch defers
     * removals that listeners make during a callback.
     */
    private DelayedRemovalArray<TimerListener> listeners = new DelayedRemovalArray<>(true, 4);
    /**
     * -1 means no floor yet; startCraft and applyCraft reset it so the next update seeds it from
     * the new craft.
     */
    private long lastElapsed = -1L;
    /**
     * slot, itemIds and craftCount hold the pending craft set by setCraft and read by applyCraft
     * and commitCraft.
     */
    private int slot;
    private ArrayList<Integer> itemIds;
    private long craftCount;
    private StringBuilder titleBuilder = new StringBuilder();
    private StringBuilder bodyBuilder = new StringBuilder();
    /**
     * One task, built with this controller, is passed to the item api on finish, normalize and
     * instant craft requests.
     */
    private Runnable tickTask = new CraftMessageTask(this);
    private BuildingListener observer;

    /**
     * Gets the singleton instance of CraftController.
     *
     * @return the CraftController instance
     */
    public static CraftController getInstance() {
        if (instance == null)
            instance = new CraftController();
        return instance;
    }

    /**
     * delta is ignored; elapsed comes from synced time. Listeners get the floored elapsed before
     * the completion test, so on the last frame they may see more than totalTime, e.g. 61000 of
     * 60000, just before complete runs.
     */
    public void update(float delta) {
        if (GameSync.itemState.isCrafting()) {
            CraftEvent craftEvent = GameSync.itemState.getCraftEvent();
            long elapsed = GameSync.getSyncedTime() - craftEvent.beginTimeStamp;
            if (lastElapsed == -1L) {
                lastElapsed = elapsed;
            } else if (elapsed < lastElapsed) {
                elapsed = lastElapsed;
            } else {
                lastElapsed = elapsed;
            }
            long totalTime = craftEvent.totalTime;
            listeners.begin();
            for (int i = 0, n = listeners.size; i < n; i++)
                listeners.get(i).onProgress(elapsed, totalTime);
            listeners.end();
            if (elapsed >= totalTime) {
                complete();
            }
        }
    }

    /**
     * Commits the currently configured craft.
     *
     * @param boost whether to send the boosted craft request
     */
    public void commitCraft(boolean boost) {
        // refresh runs first, and during a craft it asks the api to finish that craft before the
        // stored one starts. setCraft must already have supplied slot, itemIds and craftCount.
        refresh();
        startCraft(boost, slot, itemIds, craftCount);
    }

    @Override
    public boolean isActive() {
        return GameSync.itemState.isCrafting();
    }

    @Override
    public void refresh() {
        // When not crafting, this returns before anything is sent.
        if (GameSync.itemState.isCrafting() == false)
            return;
        GameApis.itemApi.finishCraft(tickTask);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onRefresh();
        listeners.end();
        if (observer != null)
            observer.onChanged();
    }

    /**
     * Pauses the current craft if active.
     */
    public void pause() {
        if (GameSync.itemState.isCrafting() == false)
            return;
        // cancelCraft is sent only while a craft is running; listeners then get onPause.
        GameApis.itemApi.cancelCraft();
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onPause();
        listeners.end();
        if (observer != null)
            observer.onChanged();
    }

    /**
     * Clears the observer reference.
     */
    public void clearObserver() {
        observer = null;
    }

    /**
     * Clears all timer listeners.
     */
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Marks the craft as complete and notifies listeners.
     */
    public void complete() {
        // Unlike refresh, this has no isCrafting guard; update calls it once elapsed reaches the
        // total.
        GameApis.itemApi.normalizeCraft(tickTask);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onComplete2();
        listeners.end();
        if (observer != null)
            observer.onChanged();
    }

    public long getElapsed() {
        // Raw ms from the craft event, with no floor and no isCrafting check, so call it only
        // while a craft exists.
        return GameSync.getSyncedTime() - GameSync.itemState.getCraftEvent().beginTimeStamp;
    }

    public long getElapsedSeconds() {
        // Integer division truncates: 59999 ms gives 59.
        return getElapsed() / 1000L;
    }

    public CharSequence getCraftText() {
        if (GameSync.itemState.isCrafting()) {
            CharSequence itemName;
            // Gun recipes look up the stage by recipeId and use its getCost() as the weapon id,
            // naming the weapon by tier. Other recipes take the item from the recipe's first tile.
            if (GameSync.itemState.getCraftEvent().isGunRecipe) {
                Weapon weapon = WeaponStats.getWeaponById(StageRegistry.getStageByCode(GameSync.itemState.getCraftEvent().recipeId).getCost());
                itemName = WeaponStats.getWeaponName(weapon.getTier());
            } else {
                ItemInfoBase itemInfoBase = ItemRegistry.getItem(ForgeRecipes.getRecipe(GameSync.itemState.getCraftEvent().recipeId).getTiles().get(0));
                itemName = ItemRegistry.getItemName(itemInfoBase);
            }
            return Messages.formatMessage(1264, itemName);
        }
        return "";
    }

    public float getProgress() {
        // Raw ratio, neither floored nor clamped, unlike the value update reports.
        return getElapsed() * 1.0f / getTotalTime();
    }

    public long getTotalTime() {
        return GameSync.itemState.getCraftEvent().totalTime;
    }

    public long getTotalSeconds() {
        return getTotalTime() / 1000L;
    }

    /**
     * Schedules a notification for when the craft completes (Android only).
     */
    public void showNotification() {
        // Only Android schedules a notification.
        if (Gdx.app.getType() != Application.ApplicationType.Android)
            return;
        if (GameSync.itemState.isCrafting()) {
            CraftEvent craftEvent = GameSync.itemState.getCraftEvent();
            long timeLeft = craftEvent.totalTime - (GameSync.getSyncedTime() - craftEvent.beginTimeStamp);
            // Only a positive remaining time schedules one; the deadline adds it to the device
            // clock.
            if (timeLeft > 0) {
                CharSequence itemName;
                if (craftEvent.isGunRecipe) {
                    Weapon weapon = WeaponStats.getWeaponById(StageRegistry.getStageByCode(craftEvent.recipeId).getCost());
                    itemName = WeaponStats.getWeaponName(weapon.getTier());
                } else {
                    ItemInfoBase itemInfoBase = ItemRegistry.getItem(ForgeRecipes.getRecipe(craftEvent.recipeId).getTiles().get(0));
                    itemName = ItemRegistry.getItemName(itemInfoBase);
                }
                titleBuilder.setLength(0);
                titleBuilder.append(Messages.getMessage(1303));
                bodyBuilder.setLength(0);
                bodyBuilder.append(Messages.formatMessage(1310, itemName));
                AlarmScheduler.AlarmInfo alarmInfo = Pools.obtain(AlarmScheduler.AlarmInfo.class);
                // A pooled alarm with type 6, where the building alarms use 1.
                alarmInfo.type = 6;
                alarmInfo.title = titleBuilder;
                alarmInfo.content = bodyBuilder;
                alarmInfo.time = timeLeft + System.currentTimeMillis();
                AlarmScheduler.addAlarm(alarmInfo);
            }
        }
    }

    @Override
    public long getTimeLeft() {
        if (GameSync.itemState.isCrafting()) {
            CraftEvent craftEvent = GameSync.itemState.getCraftEvent();
            long remainingMillis = craftEvent.totalTime - (GameSync.getSyncedTime() - craftEvent.beginTimeStamp);
            // Integer division truncates toward zero.
            return remainingMillis / 1000L;
        }
        return 0L;
    }

    /**
     * Removes a timer listener.
     *
     * @param listener listener to remove
     * @return true if the listener was removed
     */
    public boolean removeListener(TimerListener listener) {
        // Matches by identity; inside a dispatch, the removal waits until end().
        return listeners.removeValue(listener, true);
    }

    /**
     * Sets the craft parameters for the next craft operation.
     *
     * @param slot crafting slot
     * @param itemIds item ids
     * @param count craft count
     */
    public void setCraft(int slot, ArrayList<Integer> itemIds, long count) {
        this.slot = slot;
        // The list reference is stored as given, so later changes to that list show up in the next
        // applyCraft or commitCraft.
        this.itemIds = itemIds;
        craftCount = count;
    }

    /**
     * Starts a new craft operation.
     *
     * @param boost whether to send the boosted craft request
     * @param slot crafting slot
     * @param itemIds item ids
     * @param count craft count
     */
    public void startCraft(boolean boost, int slot, ArrayList<Integer> itemIds, long count) {
        // The floor is reset before the request so the next update seeds it from the new craft.
        // boost selects craftGunRecipe, otherwise craftItem is sent.
        lastElapsed = -1L;
        if (boost)
            GameApis.itemApi.craftGunRecipe(slot, itemIds, count);
        else
            GameApis.itemApi.craftItem(slot, itemIds, count);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onResume();
        listeners.end();
        if (observer != null)
            observer.onChanged();
        // The sound plays after the listener and observer notices.
        SoundPlayer.play("audio/craft_button.ogg");
    }

    /**
     * Applies the previously set craft parameters.
     *
     * @param boost whether to send the boosted craft request
     */
    public void applyCraft(boolean boost) {
        // Same steps as startCraft, but the arguments come from the fields set by setCraft.
        lastElapsed = -1L;
        if (boost)
            GameApis.itemApi.craftGunRecipe(slot, itemIds, craftCount);
        else
            GameApis.itemApi.craftItem(slot, itemIds, craftCount);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onResume();
        listeners.end();
        if (observer != null)
            observer.onChanged();
        SoundPlayer.play("audio/craft_button.ogg");
    }

    /**
     * Sends a craft request together with the craft message task.
     *
     * @param boost whether to send the boosted craft request
     * @param slot crafting slot
     * @param itemIds item ids
     */
    public void queueCraft(boolean boost, int slot, ArrayList<Integer> itemIds) {
        // The instant variants carry tickTask. Only onBoostChanged fires: there is no floor reset,
        // observer notice or sound.
        if (boost)
            GameApis.itemApi.instantCraftGunRecipe(slot, itemIds, tickTask);
        else
            GameApis.itemApi.instantCraft(slot, itemIds, tickTask);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onBoostChanged();
        listeners.end();
    }

    /**
     * Adds a timer listener to receive craft event notifications.
     *
     * @param listener listener to add
     * @return true if the listener was added
     */
    public boolean addListener(TimerListener listener) {
        // Identity check: a duplicate is not added and false is returned.
        if (listeners.contains(listener, true) == false) {
            listeners.add(listener);
            return true;
        }
        return false;
    }

    @Override
    public CharSequence getDescription() {
        // Same item-name lookup as getCraftText, formatted with a different message id.
        if (GameSync.itemState.isCrafting()) {
            CharSequence itemName;
            if (GameSync.itemState.getCraftEvent().isGunRecipe) {
                Weapon weapon = WeaponStats.getWeaponById(StageRegistry.getStageByCode(GameSync.itemState.getCraftEvent().recipeId).getCost());
                itemName = WeaponStats.getWeaponName(weapon.getTier());
            } else {
                ItemInfoBase itemInfoBase = ItemRegistry.getItem(ForgeRecipes.getRecipe(GameSync.itemState.getCraftEvent().recipeId).getTiles().get(0));
                itemName = ItemRegistry.getItemName(itemInfoBase);
            }
            return Messages.formatMessage(2580, itemName);
        }
        return "";
    }

    public void setObserver(BuildingListener observer) {
        this.observer = observer;
    }
}
