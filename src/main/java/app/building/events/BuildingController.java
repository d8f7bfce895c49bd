/*
 * Drives the one building event kept in GameSync.buildingState: the upgrade, construction or
 * demolition at the event building index. Each start method sends an api request, registers the
 * building as a BuildingEventListener, and resets the progress floor and the VIP flag. After that,
 * update reports floored progress on each call, opens or closes the VIP window, and runs
 * finishEvent once synced time passes the event's total. Speed-up, help and cancel methods act on
 * the same index. Every dispatch is wrapped in begin/end on a DelayedRemovalArray, so listeners
 * may remove themselves inside a callback, and the single optional observer gets onChanged after
 * most state changes.
 */
package app.building.events;

import app.billing.AlarmScheduler;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.support.EventTracker;
import app.ui.building.info.BuildingPanels;
import game.data.VipTitleCache;
import game.ui.building.BuildingActor2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.android.ChatWindow;
import com.syvalia.protobuf.BuildingEvent;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

/**
 * Central controller for building construction, upgrade and demolition events.
 * Manages event lifecycle and notifies listeners of progress and completion.
 */
public class BuildingController extends EventTimer {
    
    // Singleton instance
    private static BuildingController instance;
    
    // Building state observer for UI updates
    private BuildingListener observer;
    
    // Collection of building event listeners
    private DelayedRemovalArray<BuildingEventListener> listeners = new DelayedRemovalArray<>(true, 2);
    
    // Progress tracking to prevent backward movement
    private long lastElapsed = -1L;
    
    // VIP warning state flag
    private boolean warned = false;
    
    // Message builders for notifications
    private StringBuilder titleBuilder = new StringBuilder();
    /**
     * Both builders are reused by scheduleCompletionAlarm and emptied with setLength(0) before
     * each message is appended.
     */
    private StringBuilder bodyBuilder = new StringBuilder();

    /**
     * Private, so the only instance comes from getInstance; it starts with no listeners, no
     * observer and lastElapsed at -1.
     */
    private BuildingController() {
    }

    /**
     * Creates the instance on the first call, with no locking; every later call returns that same
     * object.
     */
    public static BuildingController getInstance() {
        if (instance == null)
            instance = new BuildingController();
        return instance;
    }

    /**
     * Completes the current building event and notifies all listeners.
     */
    private void finishEvent() {
        // The index and types are read into locals before normalizeBuildingEvent is called, so the
        // switch and the stronghold check use the event as it was when it finished.
        int index = GameSync.buildingState.getEventBuildingIndex();
        BuildingInfo info = GameSync.buildingState.getBuilding(index);
        BuildingEventType eventType = info.event.type;
        BuildingType type = info.type;
        
        // Only these three types call the api and notify listeners. Any other type skips the
        // switch, but the observer below is still told.
        switch (eventType) {
            case upgrading:
                GameApis.buildingApi.normalizeBuildingEvent(index);
                // Upgrade and construction both run the stronghold check after the api call;
                // demolition does not.
                checkStrongHoldChat(type);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onUpgradeFinished();
                listeners.end();
                break;
            case constructing:
                GameApis.buildingApi.normalizeBuildingEvent(index);
                checkStrongHoldChat(type);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onConstructionFinished();
                listeners.end();
                break;
            case deconstructing:
                GameApis.buildingApi.normalizeBuildingEvent(index);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onDeconstructionFinished();
                listeners.end();
                break;
        }
        
        // Reached for every event type, including ones the switch ignored.
        if (observer != null)
            observer.onChanged();
    }

    /**
     * delta is ignored: elapsed comes from synced time minus the event's begin stamp, not from
     * summed frame times. In the frame where elapsed reaches totalTime, control passes to
     * finishEvent and no onTimerUpdate is sent.
     */
    public void update(float delta) {
        if (GameSync.buildingState.hasEventBuilding()) {
            int index = GameSync.buildingState.getEventBuildingIndex();
            BuildingEvent buildingEvent = GameSync.buildingState.getBuilding(index).event;
            // Example: beginTimeStamp 1000 and synced time 6000 give elapsed 5000; with totalTime
            // 60000 the event is one twelfth done.
            long elapsed = GameSync.getSyncedTime() - buildingEvent.beginTimeStamp;
            long duration = buildingEvent.totalTime;
            // This runs before the completion test, so a window that opens on the final frame
            // still sends onVipWindowOpen before finishEvent. It takes the floor below, so the
            // server's begin time, a little after the local one, does not close the window again.
            checkVipThreshold(Math.max(elapsed, lastElapsed), duration);
            // The completion test uses the raw elapsed rather than the floored one, so finishing
            // depends on synced time alone.
            if (elapsed >= duration) {
                finishEvent();
                return;
            }
            // ensure progress never goes backwards
            if (lastElapsed == -1L) {
                // The first call after a reset seeds the floor. If synced time later steps back,
                // say elapsed 5000 and then 4800, the 4800 is replaced by 5000, so the bar never
                // shrinks.
                lastElapsed = elapsed;
            } else if (elapsed < lastElapsed) {
                elapsed = lastElapsed;
            } else {
                lastElapsed = elapsed;
            }
            // min keeps the reported value at most duration. This matters when the floor, which
            // getProgress can also raise, is larger than this frame's elapsed.
            listeners.begin();
            for (int i = 0, n = listeners.size; i < n; i++)
                listeners.get(i).onTimerUpdate(Math.min(elapsed, duration), duration);
            listeners.end();
        }
    }

    /**
     * Starts a timer for the given building.
     *
     * @param building building to start timer for
     */
    public void startTimer(app.building.BuildingController building) {
        // Sends a deconstruct request for the building's index. getUpgradeCostNext() is multiplied
        // by 1000L, so the product is computed as a long (30 becomes 30000).
        GameApis.buildingApi.deconstructBuilding(building.getBuildingIndex(), building.getUpgradeCostNext() * 1000L);
        // The cast needs the building to implement BuildingEventListener, or a ClassCastException
        // is thrown. It is registered before the dispatch so it receives the start callback
        // itself.
        addListener((BuildingEventListener) building);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onDeconstructionStarted();
        listeners.end();
        // Setting the floor back to -1 lets the next update reseed from the new event; left alone,
        // it would hold progress at the previous event's elapsed time. Clearing warned lets the
        // VIP window open again for this event.
        lastElapsed = -1L;
        warned = false;
        if (observer != null)
            observer.onChanged();
    }

    @Override
    public boolean isActive() {
        // Most methods here key off this same check of buildingState.
        return GameSync.buildingState.hasEventBuilding();
    }

    @Override
    public void refresh() {
        // With no event, this returns before calling the api, so calling it while idle sends
        // nothing.
        if (isActive() == false)
            return;
        int index = GameSync.buildingState.getEventBuildingIndex();
        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(index);
        BuildingEventType eventType = GameSync.buildingState.getBuilding(index).event.type;
        
        // Every branch spends useVipFree on the event index. The branches differ in tracking, the
        // stronghold check and which progress callback fires.
        switch (eventType) {
            case upgrading:
                GameApis.buildingApi.useVipFree(index);
                checkStrongHoldChat(buildingInfo.type);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onUpgradeProgress();
                listeners.end();
                break;
            case constructing:
                int quantity = 1;
                // Construction is tracked under the building type's enum name with a fixed
                // quantity of 1.
                EventTracker.trackBuild(buildingInfo.type.name(), quantity);
                GameApis.buildingApi.useVipFree(index);
                checkStrongHoldChat(buildingInfo.type);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onConstructionProgress();
                listeners.end();
                break;
            case deconstructing:
                GameApis.buildingApi.useVipFree(index);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onDeconstructionProgress();
                listeners.end();
                break;
        }
        
        if (observer != null)
            observer.onChanged();
    }

    /**
     * Opens help request for the current building event.
     */
    public void openHelp() {
        if (isActive() == false)
            return;
        // With an event active, the help request, the listener and observer notices, and then the
        // sound run in that order.
        GameApis.buildingApi.askBuildingHelp(GameSync.buildingState.getEventBuildingIndex());
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onStateRefreshed();
        listeners.end();
        if (observer != null)
            observer.onChanged();
        SoundPlayer.play("audio/help.ogg");
    }

    /**
     * Instantly completes the current building event.
     */
    public void instantFinish() {
        if (isActive() == false)
            return;
        int index = GameSync.buildingState.getEventBuildingIndex();
        BuildingEventType type = GameSync.buildingState.getBuilding(index).event.type;
        // Each type maps to its own api call and sped-up callback. The floor and warned are not
        // reset here, and an unknown type sends nothing but still reaches the observer.
        switch (type) {
            case upgrading:
                GameApis.buildingApi.instantUpgrade(index);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onUpgradeSpedUp();
                listeners.end();
                break;
            case constructing:
                GameApis.buildingApi.finishConstruct(index);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onConstructionSpedUp();
                listeners.end();
                break;
            case deconstructing:
                GameApis.buildingApi.instantDeconstruct(index);
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onDeconstructionSpedUp();
                listeners.end();
                break;
        }
        if (observer != null)
            observer.onChanged();
    }

    /**
     * Instantly builds the specified building.
     *
     * @param building the building
     */
    public void instantBuild(app.building.BuildingController building) {
        // Tracked as level + 1, so a level 3 building is logged at 4. Unlike startUpgrade, no
        // listener is registered and no dispatch, observer notice or reset happens; the building
        // is told directly through onInstantBuild.
        EventTracker.trackBuild(building.getView().getType2().name(), building.getLevel() + 1);
        GameApis.buildingApi.instantUpgrade(building.getBuildingIndex());
        building.onInstantBuild();
        checkStrongHoldChat(building.getView().getType2());
    }

    /**
     * Starts an upgrade for the specified building.
     *
     * @param building the building
     */
    public void startUpgrade(app.building.BuildingController building) {
        // Tracked as the next level before the request goes out, so level 4 logs 5.
        EventTracker.trackBuild(building.getView().getType2().name(), building.getLevel() + 1);
        // getNextLevelCost() is multiplied by 1000L, so the product is a long and cannot overflow
        // int: 90 becomes 90000.
        GameApis.buildingApi.upgradeBuilding(building.getBuildingIndex(), building.getNextLevelCost() * 1000L);
        addListener((BuildingEventListener) building);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onUpgradeStarted();
        listeners.end();
        lastElapsed = -1L;
        warned = false;
        if (observer != null)
            observer.onChanged();
    }

    /**
     * Returns null when no event is active, so callers must handle a null type.
     */
    public BuildingEventType getEventType() {
        BuildingInfo info = getCurrentInfo();
        if (info != null)
            return info.event.type;
        return null;
    }

    /**
     * The text getters share one shape: format a message id with the panel name for the event
     * building's type, or return an empty string when there is no event.
     */
    public CharSequence getTitleText() {
        BuildingInfo buildingInfo = getCurrentInfo();
        if (buildingInfo != null) {
            return Messages.formatMessage(1257, BuildingPanels.getPanel(buildingInfo.type).getName());
        }
        return "";
    }

    public CharSequence getBodyText() {
        BuildingInfo buildingInfo = getCurrentInfo();
        if (buildingInfo != null) {
            // The body shows the current level, while getNextLevelText passes level + 1, so a
            // level 5 building shows 5 here and 6 there.
            return Messages.formatMessage(1258, BuildingPanels.getPanel(buildingInfo.type).getName(), buildingInfo.level);
        }
        return "";
    }

    public boolean canSpeedUpNow() {
        // Stays false until guild state is initialised, whatever buildingState would report.
        if (GameSync.guildState.isInitialized()) {
            return GameSync.buildingState.canRequestHelp();
        } else
            return false;
    }

    /**
     * Shares lastElapsed with update, so calling this also moves the floor that update uses.
     */
    public float getProgress() {
        if (GameSync.buildingState.hasEventBuilding()) {
            int index = GameSync.buildingState.getEventBuildingIndex();
            BuildingEvent buildingEvent = GameSync.buildingState.getBuilding(index).event;
            long elapsed = GameSync.getSyncedTime() - buildingEvent.beginTimeStamp;
            // ensure progress never goes backwards
            if (lastElapsed == -1L) {
                lastElapsed = elapsed;
            } else if (elapsed < lastElapsed) {
                elapsed = lastElapsed;
            } else {
                lastElapsed = elapsed;
            }
            long duration = buildingEvent.totalTime;
            // Clamped so the ratio stops at 1: elapsed 30000 of 120000 gives 0.25, and 130000 of
            // 120000 gives 1.0.
            if (elapsed >= duration)
                elapsed = duration;
            // Multiplying by 1.0f first makes the division floating point; long division would
            // give 0 until the event is done.
            return elapsed * 1.0f / duration;
        }
        return 0.0f;
    }

    public CharSequence getNextLevelText() {
        BuildingInfo buildingInfo = getCurrentInfo();
        if (buildingInfo != null) {
            return Messages.formatMessage(1259, BuildingPanels.getPanel(buildingInfo.type).getName(), buildingInfo.level + 1);
        }
        return "";
    }

    /**
     * Gets the current building information for the active event.
     *
     * @return current building info or null if no active event
     */
    public BuildingInfo getCurrentInfo() {
        if (GameSync.buildingState.hasEventBuilding()) {
            int index = GameSync.buildingState.getEventBuildingIndex();
            return GameSync.buildingState.getBuilding(index);
        }
        return null;
    }

    /**
     * Schedules an alarm to notify when the building event completes (Android only).
     */
    public void scheduleCompletionAlarm() {
        // Only Android schedules an alarm; on any other platform this returns at once.
        if (Gdx.app.getType() != Application.ApplicationType.Android)
            return;
        if (GameSync.buildingState.hasEventBuilding()) {
            int index = GameSync.buildingState.getEventBuildingIndex();
            BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(index);
            BuildingEvent buildingEvent = buildingInfo.event;
            BuildingType buildingType = buildingInfo.type;
            // Remaining time in ms: a total of 600000 with 200000 elapsed leaves 400000. Zero or
            // less means the event is already due, so no alarm is made.
            long timeLeft = buildingEvent.totalTime - (GameSync.getSyncedTime() - buildingEvent.beginTimeStamp);
            if (timeLeft > 0) {
                titleBuilder.setLength(0);
                titleBuilder.append(Messages.getMessage(1303));
                // Taken from the libgdx pool. After this, the object is either passed to addAlarm
                // or, in the default branch, freed back to the pool.
                AlarmScheduler.AlarmInfo alarmInfo = Pools.obtain(AlarmScheduler.AlarmInfo.class);
                alarmInfo.title = titleBuilder;
                alarmInfo.type = 1;
                bodyBuilder.setLength(0);
                // The upgrade text uses level + 1, the demolition text the current level, and the
                // construction text no level.
                switch (buildingEvent.type) {
                    case upgrading:
                        alarmInfo.content = bodyBuilder.append(Messages.formatMessage(1305, BuildingPanels.getPanel(buildingType).getName(), buildingInfo.level + 1));
                        break;
                    case constructing:
                        alarmInfo.content = bodyBuilder.append(Messages.formatMessage(1304, BuildingPanels.getPanel(buildingType).getName()));
                        break;
                    case deconstructing:
                        alarmInfo.content = bodyBuilder.append(Messages.formatMessage(1306, BuildingPanels.getPanel(buildingType).getName(), buildingInfo.level));
                        break;
                    default:
                        // Any other type returns the pooled object and exits with nothing
                        // scheduled.
                        Pools.free(alarmInfo);
                        return;
                }
                // The deadline adds the time left, which was derived from synced time, to the
                // device clock: 400000 ms left means 400 seconds after the device's current time.
                alarmInfo.time = timeLeft + System.currentTimeMillis();
                AlarmScheduler.addAlarm(alarmInfo);
            }
        }
    }

    /**
     * Checks if the current building event ends within the VIP time window.
     *
     * @return true if the event can be completed with VIP assistance
     */
    public boolean canInstantWithVip() {
        if (GameSync.buildingState.hasEventBuilding()) {
            // getSpeed() is scaled by 60 * 1000, so a value of 5 gives 300000 ms. Zero or less
            // makes the method return false.
            long burstMillis = VipTitleCache.getItem(GameSync.vipState.getVipTitle()).getSpeed() * 60 * 1000L;
            if (burstMillis > 0L) {
                int index = GameSync.buildingState.getEventBuildingIndex();
                BuildingEvent buildingEvent = GameSync.buildingState.getBuilding(index).event;
                long elapsed = GameSync.getSyncedTime() - buildingEvent.beginTimeStamp;
                long duration = buildingEvent.totalTime;
                // Example: with 300000 ms of VIP time and 250000 of 600000 elapsed, the sum is
                // 550000, short of the total, so the result is false; at 300000 elapsed it becomes
                // true. elapsed here is raw, not floored.
                if (elapsed + burstMillis >= duration)
                    return true;
            }
        }
        return false;
    }

    /**
     * Cancels the demolition event for the specified building.
     *
     * @param building the building
     */
    public void cancelDemolitionEvent(app.building.BuildingController building) {
        // Drops every listener and the observer, then registers only this building so it alone
        // hears later events, and only then calls cancelDemolition.
        clearListeners();
        clearObserver();
        addListener((BuildingEventListener) building);
        building.cancelDemolition();
        // Reset for the same reason as in the start methods.
        lastElapsed = -1L;
        warned = false;
    }

    public void clearObserver() {
        // After this, no onChanged calls happen until setObserver is called again.
        observer = null;
    }

    /**
     * Cancels the construction event for the specified building.
     *
     * @param building the building
     */
    public void cancelConstructionEvent(app.building.BuildingController building) {
        // Same sequence as cancelDemolitionEvent, ending in cancelConstruction on the building.
        clearListeners();
        clearObserver();
        addListener((BuildingEventListener) building);
        building.cancelConstruction();
        lastElapsed = -1L;
        warned = false;
    }

    /**
     * Removes a building event listener.
     *
     * @param listener listener to remove
     * @return true if the listener was removed
     */
    public boolean removeListener(BuildingEventListener listener) {
        // Matches by identity. Inside a dispatch, the DelayedRemovalArray defers the removal until
        // end(), so the running loop still reaches its recorded count.
        return listeners.removeValue(listener, true);
    }

    @Override
    public long getTimeLeft() {
        if (GameSync.buildingState.hasEventBuilding()) {
            int index = GameSync.buildingState.getEventBuildingIndex();
            BuildingEvent buildingEvent = GameSync.buildingState.getBuilding(index).event;
            long elapsed = GameSync.getSyncedTime() - buildingEvent.beginTimeStamp;
            // Clamped at 0, then turned into whole seconds by integer division: 1999 ms left gives
            // 1, and an overdue event gives 0.
            long remainingMillis = Math.max(buildingEvent.totalTime - elapsed, 0L);
            return remainingMillis / 1000L;
        }
        return 0L;
    }

    public void clearListeners() {
        // The cancel methods call this before registering their one building.
        listeners.clear();
    }

    /**
     * Checks VIP time threshold and notifies listeners of window changes.
     *
     * @param elapsed elapsed time in milliseconds
     * @param total total event duration in milliseconds
     */
    private void checkVipThreshold(long elapsed, long total) {
        // Same scaling as canInstantWithVip. Only a negative value skips the check, so with 0 the
        // window still opens once elapsed reaches total.
        long vipTime = VipTitleCache.getItem(GameSync.vipState.getVipTitle()).getSpeed() * 60 * 1000L;
        if (vipTime < 0)
            return;
        // warned makes this fire on crossings rather than every frame. Example: with a total of
        // 600000 and vipTime 300000, onVipWindowOpen fires once when elapsed reaches 300000.
        // onEventCancelled fires only if elapsed + vipTime later falls below the total, as when
        // the VIP value drops.
        if (warned) {
            if (elapsed + vipTime < total) {
                warned = false;
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onEventCancelled();
                listeners.end();
                if (observer != null)
                    observer.onChanged();
            }
        } else {
            if (elapsed + vipTime >= total) {
                warned = true;
                listeners.begin();
                for (int i = 0, n = listeners.size; i < n; i++)
                    listeners.get(i).onVipWindowOpen();
                listeners.end();
                if (observer != null)
                    observer.onChanged();
            }
        }
    }

    /**
     * Destroys the specified building.
     *
     * @param building the building
     */
    public void destroyBuilding(app.building.BuildingController building) {
        // Tells the building directly after the request; no listener dispatch, observer notice or
        // reset happens here.
        GameApis.buildingApi.instantDeconstruct(building.getBuildingIndex());
        building.onDestroyed();
    }

    /**
     * Cancels the repair event for the specified building.
     *
     * @param building the building
     */
    public void cancelRepairEvent(app.building.BuildingController building) {
        clearListeners();
        clearObserver();
        addListener((BuildingEventListener) building);
        building.cancelRepair();
        lastElapsed = -1L;
        warned = false;
    }

    /**
     * Starts a new construction for the specified building.
     *
     * @param building the building
     */
    public void startConstruction(app.building.BuildingController building) {
        // The view supplies the type and the footprint spans sent with the request; construction
        // is tracked with quantity 1.
        BuildingActor2 actor = building.getView();
        EventTracker.trackBuild(actor.getType2().name(), 1);
        // This path scales getUpgradeCostNow(), not the next-level cost, by 1000L.
        GameApis.buildingApi.constructBuilding(building.getBuildingIndex(), actor.getType2(), actor.getSpanX(), actor.getSpanY(), building.getUpgradeCostNow() * 1000L);
        // Registered before the dispatch so the building itself receives onConstructionStarted.
        addListener((BuildingEventListener) building);
        listeners.begin();
        for (int i = 0, n = listeners.size; i < n; i++)
            listeners.get(i).onConstructionStarted();
        listeners.end();
        lastElapsed = -1L;
        warned = false;
        if (observer != null)
            observer.onChanged();
    }

    /**
     * Adds a listener to receive building event notifications.
     *
     * @param listener listener to add
     * @return true if the listener was added
     */
    public boolean addListener(BuildingEventListener listener) {
        // Identity check: a building already registered is not added again and false is returned,
        // so repeated start calls do not double its callbacks.
        if (listeners.contains(listener, true) == false) {
            listeners.add(listener);
            return true;
        }
        return false;
    }

    public void setObserver(BuildingListener observer) {
        // Only one observer is held; setting another replaces it.
        this.observer = observer;
    }

    @Override
    public CharSequence getDescription() {
        // Returns an empty string when idle, like the other text getters.
        BuildingInfo buildingInfo = getCurrentInfo();
        if (buildingInfo != null) {
            return Messages.formatMessage(2576, BuildingPanels.getPanel(buildingInfo.type).getName());
        }
        return "";
    }

    /**
     * Checks if a stronghold chat event should be triggered.
     *
     * @param buildingType type of building to check
     */
    public void checkStrongHoldChat(BuildingType buildingType) {
        // Only StrongHold is checked, and the chat event is sent only when buildingState's max
        // level for it is exactly 2; any other value does nothing.
        if (buildingType == BuildingType.StrongHold) {
            int count = GameSync.buildingState.getMaxLevel(buildingType);
            if (count == 2) {
                ChatWindow.ChatEvent event = ChatWindow.ChatEvent.set_simple_chat_normal;
                ChatWindow.sendChatEvent(event);
            }
        }
    }
}
