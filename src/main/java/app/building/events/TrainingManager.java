/*
 * Runs one lazily created training timer whose live state sits in GameSync.militaryState's trap
 * training event, not in this object. update compares synced elapsed time with the event's total
 * each frame and pushes progress to the registered TimerListeners. When the total is reached it
 * reports the result and normalizes training through trainingApi. The other actions (refresh,
 * pause, startTraining, complete, instantTrain) each call the matching trainingApi operation,
 * notify the listeners and, for some of them, the single BuildingListener, and play a sound.
 * setupTraining only stores a troop type, start time and duration, which resume and complete
 * replay later.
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

public class TrainingManager extends EventTimer {
    /**
     * Set on the first getInstance call; the private constructor keeps it the only instance.
     */
    private static TrainingManager instance;

    /**
     * Values stored by setupTraining and passed back to the API by resume and complete; complete
     * resets them to -1, 0 and 0.
     */
    private int troopType;
    private long startTime, duration;

    /**
     * Ordered, with an initial capacity of 4. Each loop is wrapped in begin/end, so a listener
     * removed during a callback is only taken out at end() and the index loop stays valid.
     */
    private DelayedRemovalArray<TimerListener> listeners = new DelayedRemovalArray<TimerListener>(true, 4);
    /**
     * Receives onChanged after finishing, refreshing, pausing and starting, but not after complete
     * or instantTrain; it may be null.
     */
    private BuildingListener listener;
    /**
     * Reused for every alarm and cleared with setLength(0) before each one is built.
     */
    private StringBuilder titleBuilder = new StringBuilder();
    private StringBuilder messageBuilder = new StringBuilder();

    public static TrainingManager getInstance() {
        if (instance == null) {
            instance = new TrainingManager();
        }
        return instance;
    }

    private TrainingManager() {
    }

    /**
     * Reached only from update once elapsed hits the total. The report runs before
     * normalizeTraining, so the message reads the event as it stood when the timer ran out.
     */
    private void finishTraining() {
        reportTrainingEvent();
        GameApis.trainingApi.normalizeTraining(true);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            TimerListener elem = listeners.get(i);
            elem.onComplete2();
        }
        listeners.end();
        if (listener != null) {
            listener.onChanged();
        }
        SoundPlayer.play("audio/trap_training.ogg");
    }

    /**
     * Does nothing when no training runs; otherwise shows message 2523 in green, built from the
     * unit name and the amount.
     */
    private static void reportTrainingEvent() {
        if (!GameSync.militaryState.isTrapTraining()) {
            return;
        }
        TrainingEvent training = GameSync.militaryState.getTrapTrainingEvent();
        MessageLog.showMessage(Messages.formatMessage(2523, BattleUtils.getUnitName(false, training.troopType),
                training.amount), GameConfig.COLOR_GRASS_GREEN);
    }

    public void update(float deltaTime) {
        if (GameSync.militaryState.isTrapTraining()) {
            // Clamped so listeners never see more than the total: with a total of 60000 and 61500
            // elapsed, they receive 60000 of 60000 and training finishes.
            long elapsed = Math.min(getElapsedMillis(), getTotalTime());
            listeners.begin();
            for (int i = 0, n = listeners.size; i < n; i++) {
                listeners.get(i).onProgress(elapsed, getTotalTime());
            }
            listeners.end();
            if (elapsed >= getTotalTime()) {
                finishTraining();
            }
        }
    }

    @Override
    public long getTimeLeft() {
        // Each side is truncated to whole seconds before the subtraction: a total of 90500 ms
        // gives 90, elapsed 30999 ms gives 30, so 60 is left. The result turns negative once
        // elapsed passes the total.
        return getTotalSeconds() - getElapsedSeconds();
    }

    @Override
    public boolean isActive() {
        return GameSync.militaryState.isTrapTraining();
    }

    @Override
    public void refresh() {
        if (!GameSync.militaryState.isTrapTraining()) {
            return;
        }
        reportTrainingEvent();
        GameApis.trainingApi.finishTraining(true);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            listeners.get(i).onRefresh();
        }
        listeners.end();
        if (listener != null) {
            listener.onChanged();
        }
        SoundPlayer.play("audio/trap_training.ogg");
    }

    /**
     * Replays the stored setup; after complete has run, this sends troop type -1, start 0 and
     * duration 0.
     */
    public void resume() {
        this.startTraining(troopType, startTime, duration);
    }

    /**
     * Cancels through the API and sends onPause; it returns early when no training runs.
     */
    public void pause() {
        if (!GameSync.militaryState.isTrapTraining()) {
            return;
        }
        GameApis.trainingApi.cancelTraining(true);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            listeners.get(i).onPause();
        }
        listeners.end();
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Drops only the BuildingListener; clearListeners empties the TimerListener array.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void complete() {
        // Uses the stored setup. Every listener gets onRefresh in one pass and then onResume in a
        // second pass, never interleaved.
        GameApis.trainingApi.finishAndTrainNew(troopType, startTime, true, duration);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            listeners.get(i).onRefresh();
        }
        listeners.end();

        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            listeners.get(i).onResume();
        }
        listeners.end();
        // reset the stored training setup
        troopType = -1;
        startTime = 0;
        duration = 0;
        SoundPlayer.play("audio/trap_training.ogg");
        SoundPlayer.play("audio/train_button.ogg");
    }

    public long getElapsedMillis() {
        // Measured against the synced clock and read straight from the event without checking
        // isTrapTraining.
        return GameSync.getSyncedTime() - GameSync.militaryState.getTrapTrainingEvent().beginTimeStamp;
    }

    public long getElapsedSeconds() {
        return getElapsedMillis() / 1000;
    }

    public CharSequence getDescription2() {
        if (GameSync.militaryState.isTrapTraining()) {
            TrainingEvent training = GameSync.militaryState.getTrapTrainingEvent();
            return Messages.formatMessage(1261, BattleUtils.getUnitName(false, training.troopType),
                    TextFormatter.formatLong(training.amount));
        } else {
            return "";
        }
    }

    public float getProgress() {
        // Not clamped: 45000 of 60000 gives 0.75, and the value goes past 1 after the end. With a
        // total of 0, float division gives Infinity or NaN.
        return (float) getElapsedMillis() / (float) getTotalTime();
    }

    public long getTotalTime() {
        return GameSync.militaryState.getTrapTrainingEvent().totalTime;
    }

    public long getTotalSeconds() {
        return getTotalTime() / 1000;
    }

    public int getTroopType() {
        // Read from the live event, not from the troopType field stored by setupTraining.
        return GameSync.militaryState.getTrapTrainingEvent().troopType;
    }

    // Schedules an Android alarm for when the running training ends.
    public void showNotification() {
        // Returns immediately on any other platform.
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            return;
        }

        if (GameSync.militaryState.isTrapTraining()) {
            TrainingEvent training = GameSync.militaryState.getTrapTrainingEvent();
            // The remaining time comes from synced time, but the alarm is then set on the device
            // clock: a total of 60000 with 20000 elapsed leaves 40000, so the alarm fires 40
            // seconds after now.
            long remains = training.totalTime - (GameSync.getSyncedTime() - training.beginTimeStamp);
            if (remains > 0) {
                CharSequence troopName = BattleUtils.getUnitName(false, training.troopType);
                titleBuilder.setLength(0);
                titleBuilder.append(Messages.getMessage(1303));
                messageBuilder.setLength(0);
                messageBuilder.append(Messages.formatMessage(1309, troopName, training.amount));
                // Taken from the libGDX Pools pool instead of being created new; the type is set
                // to 4.
                AlarmScheduler.AlarmInfo alarm = Pools.obtain(AlarmScheduler.AlarmInfo.class);
                alarm.type = 4;
                alarm.title = titleBuilder;
                alarm.content = messageBuilder;
                alarm.time = System.currentTimeMillis() + remains;
                AlarmScheduler.addAlarm(alarm);
            }
        }
    }

    /**
     * Only stores the values; nothing is sent to the API and no listener is notified.
     */
    public void setupTraining(int troopType, long startTime, long duration) {
        this.troopType = troopType;
        this.startTime = startTime;
        this.duration = duration;
    }

    /**
     * Sends onResume to the listeners, then notifies the BuildingListener and plays the train
     * sound.
     */
    public void startTraining(int troopType, long startTime, long duration) {
        GameApis.trainingApi.startTraining(troopType, startTime, true, duration);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            listeners.get(i).onResume();
        }
        listeners.end();
        if (listener != null) {
            listener.onChanged();
        }
        SoundPlayer.play("audio/train_button.ogg");
    }

    public void instantTrain(int troopType, long totalAmount) {
        // The message is shown before the API call and uses getLabelText, not getUnitName.
        // Listeners get onBoostChanged, and the BuildingListener is not notified.
        MessageLog.showMessage(Messages.formatMessage(2523, BattleUtils.getLabelText(false, troopType), totalAmount),
                GameConfig.COLOR_GRASS_GREEN);
        GameApis.trainingApi.instantTrain(troopType, totalAmount, true);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++) {
            listeners.get(i).onBoostChanged();
        }
        listeners.end();
        SoundPlayer.play("audio/instant_train.ogg");
    }

    public boolean addListener(TimerListener listener) {
        // Checks by identity, so adding the same instance again returns false and leaves the array
        // unchanged.
        if (!listeners.contains(listener, true)) {
            listeners.add(listener);
            return true;
        }
        return false;
    }

    public void setListener(BuildingListener listener) {
        this.listener = listener;
    }

    @Override
    public CharSequence getDescription() {
        if (GameSync.militaryState.isTrapTraining()) {
            TrainingEvent training = GameSync.militaryState.getTrapTrainingEvent();
            // Same as getDescription2 except that it uses message 2577 instead of 1261.
            return Messages.formatMessage(2577, BattleUtils.getUnitName(false, training.troopType),
                    TextFormatter.formatLong(training.amount));
        } else {
            return "";
        }
    }
}
