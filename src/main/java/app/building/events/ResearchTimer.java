/*
 * Tracks the running research held in GameSync.researchState and reports its progress and state
 * changes to registered listeners and an optional building observer. The per-frame update takes
 * elapsed time from the synced clock, broadcasts progress, and completes the research once the
 * total is reached. A pending research id, kept apart from the running research's id, is set
 * through setPendingResearchId and used by commitResearch and cancelResearch. Start, help, pause
 * and finish actions call the research API first, then notify listeners or the observer, and some
 * play a sound.
 */
package app.building.events;

import app.billing.AlarmScheduler;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.config.table.ActivityData;
import app.game.api.GameApis;
import app.i18n.Messages;
import game.data.BuildingTable;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ResearchEvent;

public class ResearchTimer extends EventTimer
{

    private static ResearchTimer instance;

    private BuildingListener observer;
    private DelayedRemovalArray<TimerListener> listeners = new DelayedRemovalArray<TimerListener>(true, 4);
    /**
     * Id of the research to start next. -1 means none is pending, and cancelResearch sets it back
     * to -1 after use.
     */
    private int researchId = -1;

    private StringBuilder titleBuilder = new StringBuilder();
    private StringBuilder bodyBuilder = new StringBuilder();

    private ResearchTimer()
    {

    }

    public static ResearchTimer getInstance()
    {
        if (instance == null) instance = new ResearchTimer();

        return instance;
    }

    /**
     * Called from update once elapsed reaches the total. It asks the research API to normalize
     * with a null argument, sends onComplete2 to each listener, then tells the observer.
     */
    private void complete()
    {
        GameApis.researchApi.normalizeResearch(null);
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
     * The delta is unused because timing comes from the synced clock. Elapsed is clamped to the
     * total (total 30000 with elapsed 30400 reports 30000), and progress goes out before
     * completion.
     */
    public void update(float delta)
    {
        if (isActive())
        {
            long elapsed = getElapsed();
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

    /**
     * Finishes the research at once through instantFinish with the given value. Only listeners are
     * told, through onBoostChanged.
     */
    public void applyBoost(int usedBoosts)
    {
        GameApis.researchApi.instantFinish(usedBoosts);
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onBoostChanged();
        }

        listeners.end();
    }

    @Override
    public boolean isActive()
    {
        return GameSync.researchState.isResearchActive();
    }

    @Override
    public void refresh()
    {
        if (!isActive()) return;

        GameApis.researchApi.finishResearch();
        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onRefresh();
        }

        listeners.end();

        if (observer != null) observer.onChanged();
    }

    /**
     * Asks for help on the running research, tells the observer and plays a sound. Listeners are
     * not notified, and nothing happens when no research is active.
     */
    public void openHelp()
    {
        if (!isActive()) return;

        GameApis.researchApi.askResearchHelp();

        if (observer != null) observer.onChanged();

        SoundPlayer.play("audio/help.ogg");
    }

    /**
     * Starts the pending id with its duration from BuildingTable.buildMillis. Unlike
     * startResearch, it reads the id from the field, and it leaves that field as it is.
     */
    public void commitResearch()
    {
        GameApis.researchApi.startResearch(researchId, BuildingTable.buildMillis(researchId));

        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onResume();
        }

        listeners.end();

        if (observer != null) observer.onChanged();

        SoundPlayer.play("audio/research_button.ogg");
    }

    /**
     * Cancels the running research through the API and sends onPause. Does nothing when no
     * research is active.
     */
    public void pauseResearch()
    {
        if (!isActive()) return;

        GameApis.researchApi.cancelResearch();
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

    public void cancelResearch()
    {
        // Calls finishAndStartNew with the pending id and its buildMillis duration, notifies
        // listeners, then clears the pending id. The observer is not told.
        GameApis.researchApi.finishAndStartNew(researchId, BuildingTable.buildMillis(researchId));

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

        this.researchId = -1;
    }

    public int getResearchId()
    {
        // Reads the running research's id from the shared state, not from the pending field.
        return GameSync.researchState.getCurrentResearch().currentResearchId;
    }

    public long getElapsed()
    {
        return GameSync.getSyncedTime() - GameSync.researchState.getCurrentResearch().beginTimeStamp;
    }

    public long getElapsedSeconds()
    {
        return getElapsed() / 1000;
    }

    public CharSequence getStatusText()
    {
        // Formats message 1263 with the research name and rank from BuildingTable. Returns an
        // empty string when no research is active.
        if (GameSync.researchState.isResearchActive())
        {
            ActivityData levelData = BuildingTable.getLevelById(GameSync.researchState.getCurrentResearch().currentResearchId);
            return Messages.formatMessage(1263, BuildingTable.getName(levelData.getCode()), levelData.getRank());
        }
        else
        {
            return "";
        }
    }

    public boolean canResearch() {
        // True only when the guild state is initialized and no help request for research is
        // outstanding.
        return GameSync.guildState.isInitialized() && !GameSync.researchState.isHelpRequested();
    }

    public float getProgress()
    {
        // Fraction elapsed, not clamped; for example, 45000 of 90000 gives 0.5.
        float elapsed = getElapsed() * 1.0f;
        float progress = (elapsed / getTotalTime());
        return progress;
    }

    public int getPendingResearchId()
    {
        return researchId;
    }

    public long getTotalTime()
    {
        return GameSync.researchState.getCurrentResearch().totalTime;
    }

    public long getTotalSeconds()
    {
        return getTotalTime() / 1000;
    }

    /**
     * On Android only, schedules an alarm for the end of the research, with its name and rank in
     * message 1307. Skipped when no time remains.
     */
    public void showNotification()
    {
        if (Gdx.app.getType() != Application.ApplicationType.Android) return;

        if (GameSync.researchState.isResearchActive())
        {
            ResearchEvent researchEvent = GameSync.researchState.getCurrentResearch();
            ActivityData levelData = BuildingTable.getLevelById(researchEvent.currentResearchId);
            CharSequence name = BuildingTable.getName(levelData.getCode());
            int level = levelData.getRank();

            long elapsed = GameSync.getSyncedTime() - researchEvent.beginTimeStamp;
            // The variable now holds remaining time: begin 2000, synced now 5000 and total 9000
            // give 9000 - 3000 = 6000, which is then added to the device clock.
            elapsed = researchEvent.totalTime - elapsed;

            if (elapsed > 0)
            {
                titleBuilder.setLength(0);
                titleBuilder.append(Messages.getMessage(1303));

                bodyBuilder.setLength(0);
                bodyBuilder.append(Messages.formatMessage(1307, name, level));

                AlarmScheduler.AlarmInfo alarmInfo = Pools.obtain(AlarmScheduler.AlarmInfo.class);
                alarmInfo.type = 2;
                alarmInfo.title = titleBuilder;
                alarmInfo.content = bodyBuilder;
                alarmInfo.time = elapsed + System.currentTimeMillis();
                AlarmScheduler.addAlarm(alarmInfo);
            }
        }
    }

    public void setPendingResearchId(int researchId)
    {
        this.researchId = researchId;
    }

    @Override
    public long getTimeLeft()
    {
        // Both values are cut to whole seconds first: 9999 ms total and 1500 ms elapsed give 9 - 1
        // = 8.
        long elapsed = getElapsedSeconds();
        return getTotalSeconds() - elapsed;
    }

    public boolean removeListener(TimerListener listener)
    {
        return this.listeners.removeValue(listener, true);
    }

    public void setObserver(BuildingListener observer)
    {
        this.observer = observer;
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

    /**
     * Starts the given id with its buildMillis duration, sends onResume, tells the observer and
     * plays a sound. The pending field is not read or changed.
     */
    public void startResearch(int researchId)
    {
        GameApis.researchApi.startResearch(researchId, BuildingTable.buildMillis(researchId));

        listeners.begin();

        for (int i = 0, size = listeners.size; i < size; i++)
        {
            listeners.get(i).onResume();
        }

        listeners.end();

        if (observer != null) observer.onChanged();

        SoundPlayer.play("audio/research_button.ogg");
    }

    /**
     * Formats message 2578 with only the research name, with no rank. Returns an empty string when
     * no research is active.
     */
    @Override
    public CharSequence getDescription()
    {
        if (GameSync.researchState.isResearchActive())
        {
            ActivityData levelData = BuildingTable.getLevelById(GameSync.researchState.getCurrentResearch().currentResearchId);
            return Messages.formatMessage(2578, BuildingTable.getName(levelData.getCode()));
        }
        else
        {
            return "";
        }
    }
}
