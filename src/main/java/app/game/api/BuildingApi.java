/*
 * Sends building actions to the server and applies the expected result to the local building state
 * at once, without waiting for a reply. Each public method first builds a BuildingActionRequest
 * with the building id and an action type, wraps it in a Msg and passes it to one of the
 * sendRequest overloads. Most methods then read the building from GameSync.buildingState, rebuild
 * it with a few fields changed and store it back under the same id. A BuildingCallback, holding
 * this object and an optional collect listener, is attached to every request except a location
 * change. Collecting also credits GameSync.resourceState, and speeding up lowers
 * GameSync.itemState.
 */
package app.game.api;

import app.city.GameSync;
import app.city.ResourceManager;
import app.network.ServerConnection;
import com.syvalia.protobuf.BuildingActionRequest;
import com.syvalia.protobuf.BuildingActionType;
import com.syvalia.protobuf.BuildingEvent;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.ResourceCapacityInfo;

public class BuildingApi {

    /**
     * Speeds up the building's running work with an item. After sending, the item count is lowered
     * locally by one; the building record is not changed here.
     */
    public void buildingSpeedUp(int buildingId, int itemId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .speedUpItemId(itemId)
                .buildingActionType(BuildingActionType.buildingSpeedUp)
                .build()).build();
        sendRequest(buildingId, msg);
        GameSync.itemState.consumeOne(itemId);
    }

    /**
     * Collects what the building has stored. The listener goes along in the BuildingCallback,
     * while the local storage is cleared and credited without waiting for it.
     */
    public void collectResource(int buildingId, final BuildingCollectListener listener) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.collectResource)
                .build()).build();
        sendRequest(buildingId, msg, listener);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Read before the record is rebuilt, because the rebuilt record holds a capacity of 0. For
        // example, a stored 120 is credited as 120, and the building then shows 0 as of the
        // current synced time.
        long collected = buildingInfo.resourceCapacityInfo.capacity;
        // The building's storage is emptied locally; the collected amount is credited right away
        buildingInfo = buildingInfo.newBuilder()
                .resourceCapacityInfo(
                        new ResourceCapacityInfo.Builder()
                                .timeStamp(GameSync.getSyncedTime())
                                .capacity(0L)
                                .build()
                )
                .build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
        // The resource kind is taken from the rebuilt record, whose type did not change, so it
        // matches the building that was collected.
        GameSync.resourceState.addPendingAmount(ResourceManager.resourceOfBuilding(buildingInfo), collected);
    }

    /**
     * Moves a building to x, y. The request is sent with normalizeResource false, so no
     * BuildingCallback is attached. The local record takes the new position right away.
     */
    public void changeBuildingLocation(int buildingId, int x, int y) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.changeBuildingLocation)
                .x(x)
                .y(y)
                .build()).build();
        sendRequest(buildingId, msg, false);
        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Only x and y are replaced; level, type and event stay as stored.
        buildingInfo = buildingInfo.newBuilder()
                .x(x)
                .y(y)
                .build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void askBuildingHelp(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.askBuildingHelp)
                .build()).build();
        sendRequest(buildingId, msg);

        // Sets the help flag locally, so it shows before any reply arrives.
        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId).newBuilder().helpRequested(true).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    /**
     * Starts construction at x, y. The local record is built from scratch, not read from the
     * store, so whatever was stored under this id is replaced. The new record is a level-1
     * building of the given type, with no capacity info set, and its constructing event starts at
     * the synced time and lasts totalTime.
     */
    public void constructBuilding(int buildingId, BuildingType buildingType, int x, int y, long totalTime) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.constructBuilding)
                .buildingType(buildingType)
                .x(x)
                .y(y)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = new BuildingInfo.Builder()
                .level(1)
                .x(x)
                .y(y)
                .type(buildingType)
                .helpRequested(false)
                .event(new BuildingEvent.Builder()
                                .beginTimeStamp(GameSync.getSyncedTime())
                                .totalTime(totalTime)
                                .type(BuildingEventType.constructing)
                                .build()
                ).build();

        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void deconstructBuilding(int buildingId, long totalTime) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.deconstructBuilding)
                .build()).build();
        sendRequest(buildingId, msg);

        // Keeps level, type and helpRequested, and replaces only the event with a deconstructing
        // one that starts now.
        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId).newBuilder()
                .event(new BuildingEvent.Builder()
                        .beginTimeStamp(GameSync.getSyncedTime())
                        .totalTime(totalTime)
                        .type(BuildingEventType.deconstructing)
                        .build())
                .build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void upgradeBuilding(int buildingId, long totalTime) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.upgradeBuilding)
                .build()).build();
        sendRequest(buildingId, msg);

        // Unlike deconstruction, an upgrade also clears helpRequested while it starts the
        // upgrading event.
        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId).newBuilder()
                .helpRequested(false)
                .event(new BuildingEvent.Builder()
                        .beginTimeStamp(GameSync.getSyncedTime())
                        .totalTime(totalTime)
                        .type(BuildingEventType.upgrading)
                        .build())
                .build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void useVipFree(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.vipFree)
                .build()).build();
        sendRequest(buildingId, msg);

        // Move the event start back so that it is finished as of now
        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Worked example: at synced time 1000 with totalTime 300, beginTimeStamp becomes 700.
        // Begin plus total then equals now, so normalizeBuildingEvent no longer treats the event
        // as running. The event's type and totalTime are kept.
        buildingInfo = buildingInfo.newBuilder().event(buildingInfo.event.newBuilder().beginTimeStamp(GameSync.getSyncedTime() - buildingInfo.event.totalTime).build()).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    /**
     * Asks the server to settle the building's event. The outcome is applied locally only when the
     * event has ended.
     */
    public void normalizeBuildingEvent(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.normalizeBuildingEvent)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Only a running event whose time is up gets applied locally
        if (buildingInfo.type == BuildingType.Empty || buildingInfo.event.type == BuildingEventType.normal || buildingInfo.event.beginTimeStamp + buildingInfo.event.totalTime > GameSync.getSyncedTime())
            return;
        // Reached only for a non-Empty building whose event is not normal and whose end,
        // beginTimeStamp plus totalTime, is at or before now. For example, with begin 500 and
        // total 300, a call at time 790 returns early and a call at 800 proceeds.
        switch (buildingInfo.event.type) {
            case normal:
                break;
            case constructing:
                // Construction done: the event is reset to normal and the level is kept.
                buildingInfo = buildingInfo.newBuilder()
                        .event(new BuildingEvent.Builder()
                                .type(BuildingEventType.normal)
                                .build())
                        .build();
                break;
            case upgrading:
                // Upgrade done: the level goes up by one, for example from 4 to 5.
                buildingInfo = buildingInfo.newBuilder()
                        .level(buildingInfo.level + 1)
                        .event(new BuildingEvent.Builder()
                                .type(BuildingEventType.normal)
                                .build())
                        .build();
                break;
            case deconstructing:
                // Deconstruction done: the slot becomes Empty, and the level stays in the record.
                buildingInfo = buildingInfo.newBuilder()
                        .type(BuildingType.Empty)
                        .event(new BuildingEvent.Builder()
                                .type(BuildingEventType.normal)
                                .build())
                        .build();
                break;
        }
        // Each applied case replaced the event with a bare normal one, so a later call for this
        // building returns early.
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void instantUpgrade(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.instantUpgrade)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Applies the upgrade at once without checking any running event: the level goes up by one
        // and the event is cleared to normal.
        buildingInfo = buildingInfo.newBuilder().level(buildingInfo.level + 1).event(new BuildingEvent.Builder().type(BuildingEventType.normal).build()).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void instantDeconstruct(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.instantDeconstruct)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Only the type becomes Empty; the event and level are left as stored.
        buildingInfo = buildingInfo.newBuilder().type(BuildingType.Empty).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void cancelConstruct(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.cancelConstruct)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Cancelling construction empties the slot, the same local change as instantDeconstruct
        // and finishDeconstruct. The event is not reset here.
        buildingInfo = buildingInfo.newBuilder().type(BuildingType.Empty).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void cancelUpgrade(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.cancelUpgrade)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Cancelling an upgrade or a deconstruction keeps level and type and only resets the event
        // to normal.
        buildingInfo = buildingInfo.newBuilder().event(new BuildingEvent.Builder().type(BuildingEventType.normal).build()).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void cancelDeconstruct(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.cancelDeconstruct)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        buildingInfo = buildingInfo.newBuilder().event(new BuildingEvent.Builder().type(BuildingEventType.normal).build()).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void finishConstruct(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.finishConstructBuilding)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Finishing construction keeps the stored level and type and only clears the event.
        buildingInfo = buildingInfo.newBuilder().event(new BuildingEvent.Builder().type(BuildingEventType.normal).build()).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void finishDeconstruct(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.finishDeconstruct)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        buildingInfo = buildingInfo.newBuilder().type(BuildingType.Empty).build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);
    }

    public void finishUpgrade(int buildingId) {
        Msg msg = new Msg.Builder().buildingActionRequest(new BuildingActionRequest.Builder()
                .id(buildingId)
                .buildingActionType(BuildingActionType.finishUpgrade)
                .build()).build();
        sendRequest(buildingId, msg);

        BuildingInfo buildingInfo = GameSync.buildingState.getBuilding(buildingId);
        // Same outcome as the upgrading case in normalizeBuildingEvent, but applied without
        // checking the event's time.
        buildingInfo = buildingInfo.newBuilder()
                .level(buildingInfo.level + 1)
                .event(new BuildingEvent.Builder().type(BuildingEventType.normal).build())
                .build();
        GameSync.buildingState.setBuilding(buildingId, buildingInfo);

    }

    /**
     * Used for location changes, where the flag is passed as false.
     */
    private void sendRequest(int buildingId, Msg request, boolean normalizeResource) {
        sendRequest(buildingId, request, normalizeResource, null);
    }

    /**
     * Default path: the flag is true and there is no collect listener, so a BuildingCallback is
     * attached.
     */
    private void sendRequest(int buildingId, Msg request) {
        sendRequest(buildingId, request, true, null);
    }

    /**
     * Used by collectResource to pass its listener into the BuildingCallback.
     */
    private void sendRequest(int buildingId, Msg msg, BuildingCollectListener collectListener) {
        sendRequest(buildingId, msg, true, collectListener);
    }

    // Without the flag the request is sent with no response callback
    private void sendRequest(int buildingId, Msg msg, boolean normalizeResource, BuildingCollectListener collectListener) {
        // When the flag is set, a new BuildingCallback holds this object and the listener, which
        // may be null.
        if (!normalizeResource) ServerConnection.sendWithCallback(msg, null);
        else ServerConnection.sendWithCallback(msg, new BuildingCallback(this, collectListener));
    }

    /**
     * Passed from collectResource through sendRequest into BuildingCallback; it receives a
     * collected amount as a long.
     */
    public interface BuildingCollectListener{
        void onCollected(long amount);
    }
}
