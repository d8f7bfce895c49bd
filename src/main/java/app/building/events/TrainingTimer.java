/*
 * Tracks the army training event held in GameSync.militaryState and reports its progress and
 * changes to registered listeners and an optional building observer. Each frame, update reads the
 * synced clock; once elapsed reaches the total, it logs a completion message, normalizes the event
 * through the training API, notifies everyone and plays a sound. A stored troop id, count and
 * duration, set through setTrainingState, feed resume and cancelTraining, while startTraining and
 * instantTrain take their values as arguments. Every training API call here passes false as its
 * flag.
 */
package app.building.events;

import app.billing.AlarmScheduler;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.support.TextFormatter;
import game.army.units.BattleUtils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.TrainingEvent;

public class TrainingTimer extends EventTimer
{

    private static TrainingTimer instance;

    private BuildingListener observer;
    /**
     * Kept in order, with initial capacity 4. Between begin and end, removals are deferred, so a
     * listener can remove itself during a callback.
     */
    private DelayedRemovalArray<TimerListener> listeners = new DelayedRemovalArray<TimerListener>(true, 4);
    /**
     * Pending training parameters. They are 0 until setTrainingState runs, and cancelTraining
     * resets them to -1, 0 and 0.
     */
    private int troopId;
    private long count;
    private long duration;

    private StringBuilder titleBuilder = new StringBuilder();
    private StringBuilder bodyBuilder = new StringBuilder();

    private TrainingTimer()
    {

    }

    public static TrainingTimer getInstance()
    {
        if (instance == null) instance = new TrainingTimer();

        return instance;
    }

    /**
     * The message is shown first, while the training event can still be read as it is, before
     * normalizeTraining is called. After that, onComplete2 goes out, the observer is told and the
     * sound plays.
     */
    private void complete()
    {
        showCompletionMessage();
        GameApis.trainingApi.normalizeTraining(false);
        listeners.begin();

        // The size is read once, so a listener added during this pass is not called until the next
        // broadcast.
        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onComplete2();
        }

        listeners.end();

        if (observer != null) observer.onChanged();

        SoundPlayer.play("audio/training_complete.ogg");
    }

    /**
     * Logs message 2523 in green with the unit name and the unformatted amount. Does nothing when
     * no training is running.
     */
    private static void showCompletionMessage()
    {
        if (GameSync.militaryState.isArmyTraining())
        {
            TrainingEvent event = GameSync.militaryState.getArmyTrainingEvent();
            CharSequence unitName = BattleUtils.getUnitName(true, event.troopType);
            MessageLog.showMessage(Messages.formatMessage(2523, unitName, event.amount), GameConfig.COLOR_GRASS_GREEN);
        }
    }

    /**
     * The delta is unused because timing comes from the synced clock. Progress is broadcast before
     * completion, so listeners see the full value first.
     */
    public void update(float delta)
    {
        if (GameSync.militaryState.isArmyTraining())
        {
            long elapsed = getElapsed();
            // Clamped to the total, so a total of 20000 and elapsed 20700 report 20000 of 20000.
            elapsed = Math.min(elapsed, getTotalTime());

            listeners.begin();

            for (int i = 0, size = listeners.size; i < size; i++)
            {
                listeners.get(i).onProgress(elapsed, getTotalTime());
            }

            listeners.end();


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
        return GameSync.militaryState.isArmyTraining();
    }

    /**
     * Does nothing when no training is running. Otherwise it logs the completion message before
     * finishTraining, so the event is read before the call, then sends onRefresh, tells the
     * observer and plays the completion sound.
     */
    @Override
    public void refresh()
    {
        if (!GameSync.militaryState.isArmyTraining()) return;

        showCompletionMessage();
        GameApis.trainingApi.finishTraining(false);
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onRefresh();
        }

        listeners.end();

        if (observer != null) observer.onChanged();

        SoundPlayer.play("audio/training_complete.ogg");
    }

    /**
     * Restarts training with the stored parameters. Because it goes through startTraining,
     * listeners get onResume, the observer is told and the start sound plays.
     */
    public void resume()
    {
        startTraining(troopId, count, duration);
    }

    /**
     * Cancels training through the API and sends onPause. Does nothing when no training is
     * running.
     */
    public void pause()
    {
        if (!GameSync.militaryState.isArmyTraining()) return;

        GameApis.trainingApi.cancelTraining(false);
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

    public void cancelTraining()
    {
        // Calls finishAndTrainNew with the stored parameters and then resets them. The observer is
        // not told, and both the completion sound and the start sound play.
        GameApis.trainingApi.finishAndTrainNew(troopId, count, false, this.duration);

        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onRefresh();
        }

        listeners.end();

        // This is a second full pass, so every listener gets onRefresh before any listener gets
        // onResume.
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onResume();
        }

        listeners.end();

        troopId = -1;
        count = 0;
        duration = 0;

        SoundPlayer.play("audio/training_complete.ogg");
        SoundPlayer.play("audio/train_button.ogg");
    }

    public long getElapsed()
    {
        // Milliseconds since training began on the GameSync clock. The value is not clamped, so it
        // can pass the total.
        return GameSync.getSyncedTime() - GameSync.militaryState.getArmyTrainingEvent().beginTimeStamp;
    }

    public long getElapsedSeconds()
    {
        long elapsed = (getElapsed()) / 1000;
        return elapsed;
    }

    public CharSequence getDescriptionText()
    {
        // Formats message 1260 with the unit name and the amount formatted by TextFormatter.
        // Returns an empty string when no training is running.
        if (GameSync.militaryState.isArmyTraining())
        {
            TrainingEvent event = GameSync.militaryState.getArmyTrainingEvent();

            final CharSequence unitName = BattleUtils.getUnitName(true, event.troopType);
            final CharSequence message = Messages.formatMessage(1260, unitName, TextFormatter.formatLong(event.amount));
            return message;
        }
        else
        {
            return "";
        }
    }

    public float getProgress()
    {
        // Fraction elapsed, not clamped; for example, 5000 of 20000 gives 0.25.
        float elapsed = getElapsed() * 1.0f;
        float progress = (elapsed / getTotalTime());
        return progress;
    }

    public long getTotalTime()
    {
        return GameSync.militaryState.getArmyTrainingEvent().totalTime;
    }

    public long getTotalSeconds()
    {
        return getTotalTime() / 1000;
    }

    /**
     * On Android only, schedules an alarm for the end of training, with the unit name and amount
     * in message 1308. Skipped when no time remains.
     */
    public void showNotification()
    {
        if (Gdx.app.getType() != Application.ApplicationType.Android) return;

        if (GameSync.militaryState.isArmyTraining())
        {
            TrainingEvent event = GameSync.militaryState.getArmyTrainingEvent();
            long elapsed = GameSync.getSyncedTime() - event.beginTimeStamp;
            // The variable now holds remaining time: begin 1000, synced now 7000 and total 16000
            // give 16000 - 6000 = 10000.
            elapsed = event.totalTime - elapsed;

            if (elapsed > 0)
            {
                CharSequence unitName = BattleUtils.getUnitName(true, event.troopType);

                titleBuilder.setLength(0);
                titleBuilder.append(Messages.getMessage(1303));

                bodyBuilder.setLength(0);
                bodyBuilder.append(Messages.formatMessage(1308, unitName, event.amount));

                AlarmScheduler.AlarmInfo alarmInfo = Pools.obtain(AlarmScheduler.AlarmInfo.class);
                alarmInfo.type = 3;
                alarmInfo.title = titleBuilder;
                alarmInfo.content = bodyBuilder;
                // Synced remaining time is added to the device clock, so the alarm is set in
                // device time.
                alarmInfo.time =  System.currentTimeMillis() + elapsed;
                AlarmScheduler.addAlarm(alarmInfo);
            }
        }
    }

    @Override
    public long getTimeLeft()
    {
        // Both values are cut to whole seconds first: 16500 ms total and 6900 ms elapsed give 16 -
        // 6 = 10.
        long elapsed = getElapsedSeconds();
        return getTotalSeconds() - elapsed;
    }

    /**
     * Only stores the values. Nothing starts until resume or cancelTraining reads them.
     */
    public void setTrainingState(int troopId, long count, long duration)
    {
        this.troopId = troopId;
        this.count = count;
        this.duration = duration;
    }

    /**
     * Starts training with the given values, sends onResume, tells the observer and plays the
     * start sound. The stored parameters are not changed.
     */
    public void startTraining(int troopId, long count, long duration)
    {
        GameApis.trainingApi.startTraining(troopId, count, false, duration);

        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onResume();
        }

        listeners.end();

        if (observer != null) observer.onChanged();

        SoundPlayer.play("audio/train_button.ogg");
    }

    public void instantTrain(int troopId, long quantity)
    {
        // The completion message is logged before the API call and names the troop through
        // getLabelText. Listeners get onBoostChanged, and the observer is not told.
        MessageLog.showMessage(Messages.formatMessage(2523, BattleUtils.getLabelText(true, troopId), quantity), GameConfig.COLOR_GRASS_GREEN);
        GameApis.trainingApi.instantTrain(troopId, quantity, false);
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onBoostChanged();
        }

        listeners.end();

        SoundPlayer.play("audio/instant_train.ogg");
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
     * Same unit name and formatted amount as getDescriptionText, but formatted with message 2577.
     */
    @Override
    public CharSequence getDescription()
    {
        if (GameSync.militaryState.isArmyTraining())
        {
            TrainingEvent event = GameSync.militaryState.getArmyTrainingEvent();

            final CharSequence unitName = BattleUtils.getUnitName(true, event.troopType);
            final CharSequence message = Messages.formatMessage(2577, unitName, TextFormatter.formatLong(event.amount));
            return message;
        }
        else
        {
            return "";
        }
    }
}
