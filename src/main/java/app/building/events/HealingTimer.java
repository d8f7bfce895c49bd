/*
 * Tracks the army healing event held in GameSync.militaryState and reports its progress and state
 * changes to registered listeners and one optional building observer. A per-frame update measures
 * elapsed time on the synced clock, broadcasts progress, and completes the event once elapsed
 * reaches the total. Refresh, pause and both boost paths first call a heal API method and then
 * notify listeners, so listeners see the state after the call. No timing values are kept here;
 * every read goes back to the shared military state.
 */
package app.building.events;

import app.billing.AlarmScheduler;
import app.city.GameSync;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.support.TextFormatter;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.HealingEvent;
import com.syvalia.protobuf.TroopData;

import java.util.HashMap;
import java.util.List;

public class HealingTimer extends EventTimer
{

    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static HealingTimer instance;

    private BuildingListener observer;
    /**
     * Kept in order, with initial capacity 4. Between begin and end, removals are deferred, so a
     * listener can remove itself during a callback without shifting the indices of the loop.
     */
    private DelayedRemovalArray<TimerListener> listeners = new DelayedRemovalArray<TimerListener>(true, 4);

    /**
     * Reused on every notification call. The alarm is given these builders themselves, which are
     * cleared and refilled each time.
     */
    private StringBuilder titleBuilder = new StringBuilder();
    private StringBuilder bodyBuilder = new StringBuilder();

    private HealingTimer()
    {

    }

    public static HealingTimer getInstance()
    {
        if (instance == null) instance = new HealingTimer();

        return instance;
    }

    /**
     * Reached from update once elapsed is at or past the total. It asks the heal API to normalize
     * the event, sends onComplete2 to each listener, then tells the observer.
     */
    private void complete()
    {
        GameApis.healApi.normalizeHeal();
        listeners.begin();

        // The size is read once, so a listener added during this pass is not called until the next
        // broadcast.
        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onComplete2();
        }

        listeners.end();

        if (observer != null) observer.onChanged();
    }

    /**
     * Called each frame by TimerManager.updateAll. The delta is ignored because progress comes
     * from the synced clock.
     */
    public void update(float delta)
    {
        if (GameSync.militaryState.isArmyHealing())
        {
            long elapsed = getElapsed();
            // Clamped so listeners never get more than the total. For example, with total 60000
            // and elapsed 61500, listeners get 60000 of 60000.
            elapsed = Math.min(elapsed, getTotalTime());

            listeners.begin();

            for (int i = 0, size = listeners.size; i < size; i++)
            {
                listeners.get(i).onProgress(elapsed, getTotalTime());
            }

            listeners.end();

            // Progress is broadcast before completion, so listeners receive the full value before
            // onComplete2.
            if (elapsed >= getTotalTime())
            {
                complete();
            }
        }
    }

    public boolean removeListener(TimerListener listener)
    {
        return this.listeners.removeValue(listener, true);
    }

    @Override
    public boolean isActive()
    {
        return GameSync.militaryState.isArmyHealing();
    }

    /**
     * Finishes healing through finishHeal and sends onRefresh. Does nothing when no healing is
     * running.
     */
    @Override
    public void refresh()
    {
        if (!GameSync.militaryState.isArmyHealing()) return;

        GameApis.healApi.finishHeal();
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onRefresh();
        }

        listeners.end();

        if (observer != null) observer.onChanged();
    }

    /**
     * Cancels healing through cancelHeal and sends onPause. Does nothing when no healing is
     * running.
     */
    public void pause()
    {
        if (!GameSync.militaryState.isArmyHealing()) return;

        GameApis.healApi.cancelHeal();
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onPause();
        }

        listeners.end();

        if (observer != null) observer.onChanged();
    }

    public void clearObserver()
    {
        observer = null;
    }

    public void clearListeners()
    {
        this.listeners.clear();
    }

    public long getElapsed()
    {
        // Milliseconds since the event began on the GameSync clock. The value is not clamped, so
        // it can exceed getTotalTime.
        return GameSync.getSyncedTime() - GameSync.militaryState.getArmyHealingEvent().beginTimeStamp;
    }

    public long getElapsedSeconds()
    {
        return getElapsed() / 1000;
    }

    /**
     * Adds the troop amounts in a long and formats the total into message 1262. Returns an empty
     * string when no healing is running.
     */
    public CharSequence getTroopSummary()
    {
        if (GameSync.militaryState.isArmyHealing())
        {
            List<TroopData> troopDataList = GameSync.militaryState.getArmyHealingEvent().troops;
            long amount = 0;

            for (int i = 0, size = troopDataList.size(); i < size; i++)
            {
                amount += troopDataList.get(i).amount;
            }

            CharSequence summary = Messages.formatMessage(1262, TextFormatter.formatLong(amount));
            return summary;
        }
        else
        {
            return "";
        }
    }

    public float getProgress()
    {
        // Fraction of the total that has elapsed; for example, 15000 of 60000 gives 0.25. Unlike
        // update, it is not clamped.
        float elapsed = getElapsed() * 1.0f;
        float progress = (elapsed / getTotalTime());
        return progress;
    }

    public long getTotalTime()
    {
        return GameSync.militaryState.getArmyHealingEvent().totalTime;
    }

    public long getTotalSeconds()
    {
        return getTotalTime() / 1000;
    }

    /**
     * Schedules a device alarm for the end of healing, only on Android and only while time
     * remains.
     */
    public void showNotification()
    {
        if (Gdx.app.getType() != Application.ApplicationType.Android) return;

        if (GameSync.militaryState.isArmyHealing())
        {
            HealingEvent healingEvent = GameSync.militaryState.getArmyHealingEvent();
            long elapsed = GameSync.getSyncedTime() - healingEvent.beginTimeStamp;
            // The variable now holds remaining time: begin 1000, synced now 4000 and total 10000
            // give 10000 - 3000 = 7000.
            elapsed = healingEvent.totalTime - elapsed;

            if (elapsed > 0)
            {
                List<TroopData> troops = healingEvent.troops;
                long total = 0;

                for (int i = 0, size = troops.size(); i < size; i++)
                {
                    total += troops.get(i).amount;
                }

                titleBuilder.setLength(0);
                titleBuilder.append(Messages.getMessage(1303));

                bodyBuilder.setLength(0);
                bodyBuilder.append(Messages.formatMessage(1311, TextFormatter.formatLong(total)));

                AlarmScheduler.AlarmInfo alarmInfo = Pools.obtain(AlarmScheduler.AlarmInfo.class);
                alarmInfo.type = 5;
                alarmInfo.title = titleBuilder;
                alarmInfo.content = bodyBuilder;
                // Remaining time from the synced clock is added to the device clock, so the alarm
                // is set in device time.
                alarmInfo.time = elapsed + System.currentTimeMillis();
                AlarmScheduler.addAlarm(alarmInfo);
            }
        }
    }

    @Override
    public long getTimeLeft()
    {
        // Each value is cut to whole seconds before the subtraction: a total of 10500 ms and
        // elapsed 2999 ms give 10 - 2 = 8.
        long elapsed = getElapsedSeconds();
        return getTotalSeconds() - elapsed;
    }

    /**
     * Starts a timed heal with the given boosts and duration, sends onResume to listeners and
     * tells the observer.
     */
    public void applyBoosts(HashMap<Integer, Long> usedBoosts, long totalTime)
    {
        GameApis.healApi.startHeal(usedBoosts, totalTime);
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onResume();
        }

        listeners.end();

        if (observer != null) observer.onChanged();
    }

    /**
     * Heals at once through instantHeal. Only listeners are told, through onBoostChanged; the
     * observer is not notified.
     */
    public void applyBoosts(HashMap<Integer, Long> usedBoosts)
    {
        GameApis.healApi.instantHeal(usedBoosts);
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onBoostChanged();
        }

        listeners.end();
    }

    public boolean addListener(TimerListener listener)
    {
        // The identity check keeps each listener registered at most once. A repeat add returns
        // false.
        if (!this.listeners.contains(listener, true))
        {
            this.listeners.add(listener);
            return true;
        }

        return false;
    }

    public void setObserver(BuildingListener observer)
    {
        this.observer = observer;
    }

    /**
     * Uses the same troop total as getTroopSummary, formatted with message 2579.
     */
    @Override
    public CharSequence getDescription()
    {
        if (GameSync.militaryState.isArmyHealing())
        {
            List<TroopData> troopDataList = GameSync.militaryState.getArmyHealingEvent().troops;
            long amount = 0;

            for (int i = 0, size = troopDataList.size(); i < size; i++)
            {
                amount += troopDataList.get(i).amount;
            }

            CharSequence summary = Messages.formatMessage(2579, TextFormatter.formatLong(amount));
            return summary;
        }
        else
        {
            return "";
        }
    }
}
