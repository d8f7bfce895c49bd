/*
 * Builds and sends army, scouting, hero, supply and enforcement requests. Army moves, scouting and
 * hero moves go through RequestSender under the "MilitaryApis" tag. Returning home and boosting go
 * straight to ServerConnection with no callback, while supply and enforcement requests get a fresh
 * SupplyCallback or EnforcementCallback. Troop lists passed in are drained into the request
 * builders, so callers get them back empty.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ServerConnection;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.EnforcementActionRequest;
import com.syvalia.protobuf.EnforcementActionType;
import com.syvalia.protobuf.MilitaryActionRequest;
import com.syvalia.protobuf.MilitaryActionType;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.ResourcePointInfo;
import com.syvalia.protobuf.SupplyActionRequest;
import com.syvalia.protobuf.SupplyActionType;
import com.syvalia.protobuf.TroopData;

import java.util.ArrayList;

public class MilitaryApi {
    /**
     * datas must not be null, while enforcements and rp may be null; rp is set on the request only
     * when given.
     */
    public void moveArmy(int p, int x, int y, ArrayList<TroopData> datas, ArrayList<TroopData> enforcements, boolean isWithHero, boolean isTheNormalToCollect, boolean is_aggressive, ResourcePointInfo rp) {
        MilitaryActionRequest.Builder builder = new MilitaryActionRequest.Builder().militaryActionType(MilitaryActionType.moveTo).Partition(p).X(x).Y(y).withHero(isWithHero).is_aggressive(is_aggressive).isTheNormalToCollect(isTheNormalToCollect);
        if (rp != null) {
            builder.resourcePointInfo(rp);
        }
        // Removing from index 0 keeps the caller's order in the request and empties the list; a
        // list of 3 troops takes 3 removals.
        while (!datas.isEmpty()) {
            builder.troopDatas.add(datas.remove(0));
        }
        // The null check runs on every pass, so a null enforcement list adds nothing.
        while (enforcements != null && !enforcements.isEmpty()) {
            builder.enforcement.add(enforcements.remove(0));
        }
        RequestSender.send("MilitaryApis", new Msg.Builder().militaryActionRequest(builder.build()).build());
    }

    public void scout(int partition, int x, int y) {
        RequestSender.send("MilitaryApis", new Msg.Builder().militaryActionRequest(new MilitaryActionRequest.Builder().militaryActionType(MilitaryActionType.scoutTarget).Partition(partition).X(x).Y(y).build()).build());
    }

    public void cancelSupply() {
        sendSupply(new Msg.Builder().supplyActionRequest(new SupplyActionRequest.Builder().actionType(SupplyActionType.cancelSupply).build()).build());
    }

    /**
     * A new SupplyCallback is built for each send, and it keeps no state of its own.
     */
    private static void sendSupply(Msg msg) {
        ServerConnection.sendWithCallback(msg, new SupplyCallback());
    }

    public void returnHome(ArmyData data) {
        // isReturnNow is a boxed Boolean, so null counts the same as false below.
        Boolean isReturnNow = data.isReturnNow;
        // Skip armies that are already on their way back
        if (isReturnNow == null || !isReturnNow.booleanValue()) {
            ServerConnection.send(new Msg.Builder().militaryActionRequest(new MilitaryActionRequest.Builder().militaryActionType(MilitaryActionType.returnHome).armyData(data).build()).build());
        }
    }

    public void moveHeroTo(int p, int x, int y) {
        // isNewHero is always set to true on this request.
        RequestSender.send("MilitaryApis", new Msg.Builder().militaryActionRequest(new MilitaryActionRequest.Builder().militaryActionType(MilitaryActionType.moveHeroTo).Partition(p).X(x).Y(y).isNewHero(true).build()).build());
    }

    public void boostArmy(ArmyData data, int itemId) {
        ServerConnection.send(new Msg.Builder().militaryActionRequest(new MilitaryActionRequest.Builder().militaryActionType(MilitaryActionType.boost).armyData(data).itemId(itemId).build()).build());
        // The boost item leaves local inventory right after sending, without waiting for a reply.
        GameSync.itemState.consumeOne(itemId);
    }

    public void requestEnforcement(long rentTime) {
        sendEnforcement(new Msg.Builder().enforcementActionRequest(new EnforcementActionRequest.Builder().actionType(EnforcementActionType.request).rentTime(rentTime).build()).build());
    }

    public void cancelEnforcement() {
        sendEnforcement(new Msg.Builder().enforcementActionRequest(new EnforcementActionRequest.Builder().actionType(EnforcementActionType.cancelRequest).build()).build());
    }

    public void enforce(long targetMailId, long shipTime, String castleName, int castleX, int castleY, ArrayList<TroopData> enforcement) {
        // The request carries targetMailId in its requestTime field and shipTime in rentTime.
        EnforcementActionRequest.Builder builder = new EnforcementActionRequest.Builder().actionType(EnforcementActionType.enforce).requestTime(targetMailId).rentTime(shipTime).x(castleX).y(castleY).transportToName(castleName);
        // Drains the caller's list in order, just as moveArmy does with its troop lists.
        while (!enforcement.isEmpty()) {
            builder.troops.add(enforcement.remove(0));
        }
        sendEnforcement(new Msg.Builder().enforcementActionRequest(builder.build()).build());
    }

    /**
     * Each enforcement send gets its own EnforcementCallback, which holds no state.
     */
    private static void sendEnforcement(Msg msg) {
        ServerConnection.sendWithCallback(msg, new EnforcementCallback());
    }

    public void requestSupply(ResourceInfo.ResourceType rt) {
        sendSupply(new Msg.Builder().supplyActionRequest(new SupplyActionRequest.Builder().actionType(SupplyActionType.requestSupply).resourceType(rt).build()).build());
    }

    public void giveSupply(long targetMailId, int castleX, int castleY, String castleName, ResourceInfo info) {
        // As in enforce, targetMailId travels in requestTime, here beside the castle position,
        // name and resource info.
        sendSupply(new Msg.Builder().supplyActionRequest(new SupplyActionRequest.Builder().actionType(SupplyActionType.giveSupply).transportToName(castleName).x(castleX).y(castleY).requestTime(targetMailId).resource(info).build()).build());
    }
}
