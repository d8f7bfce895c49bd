/*
 * Sends heal requests and applies the matching change to GameSync state right after each send,
 * without waiting for a reply. Every request sets isTrap(false) and goes through sendHealRequest,
 * which uses RequestSender with the "healingApi" tag. startHeal is the only method that builds a
 * local HealingEvent; the finish, normalize, instant and cancel methods then end the healing in
 * militaryState or roll it back.
 */
package app.game.api;

import app.city.GameSync;

import com.syvalia.protobuf.HealActionRequest;
import com.syvalia.protobuf.HealActionType;
import com.syvalia.protobuf.HealingEvent;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.TroopData;

import java.util.HashMap;

public class HealApi {

    /**
     * Keys of troops are troop types and values are amounts; an empty map sends a request and
     * stores an event with no troops.
     */
    public void startHeal(HashMap<Integer, Long> troops, long healTimeInSec) {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.heal).isTrap(false);
        HealingEvent.Builder healingEventBuilder = new HealingEvent.Builder()
                .beginTimeStamp(GameSync.getSyncedTime()).totalTime(healTimeInSec * 1000);

        for (int key : troops.keySet()) {
            // The same TroopData is added both to the request and to the local event, so the two
            // lists match entry for entry.
            TroopData troopData = new TroopData.Builder().troopType(key).amount(troops.get(key)).build();
            requestBuilder.troops.add(troopData);
            healingEventBuilder.troops.add(troopData);
        }
        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();
        sendHealRequest(msg);
        HealingEvent healingEvent = healingEventBuilder.build();

        //本地预先处理
        GameSync.militaryState.setArmyHealingEvent(healingEvent);
    }

    public void finishHeal() {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.finishHeal).isTrap(false);
        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();
        sendHealRequest(msg);
        //本地预先处理
        GameSync.militaryState.finishArmyHealing();
    }


    /**
     * Locally, healing is finished only if finishArmyHealingIfDone finds it complete; finishHeal
     * finishes it unconditionally.
     */
    public void normalizeHeal() {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.normalizeHeal).isTrap(false);

        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();
        sendHealRequest(msg);

        // 本地预先处理
        GameSync.militaryState.finishArmyHealingIfDone();
    }

    /**
     * No HealingEvent is built; the troops are sent and local healing ends at once.
     */
    public void instantHeal(HashMap<Integer, Long> troops) {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.instantHeal).isTrap(false);

        for (int key : troops.keySet()) {
            TroopData troopData = new TroopData.Builder().troopType(key).amount(troops.get(key)).build();
            requestBuilder.troops.add(troopData);
        }
        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();
        sendHealRequest(msg);

        //本地预先处理
        GameSync.militaryState.finishArmyHealing();
    }

    public void cancelHeal() {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.cancelHeal).isTrap(false);
        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();
        sendHealRequest(msg);

        //本地预先处理
        GameSync.militaryState.moveHealedToWounded();
    }


    public void dismissWounded(int troopType, long amount) {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.dismissWounded).isTrap(false);
        TroopData troopData = new TroopData.Builder().troopType(troopType).amount(amount).build();
        requestBuilder.troops.add(troopData);

        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();

        sendHealRequest(msg);

        // The dismissed amount is negated before it is added to the wounded count, so dismissing 5
        // adds -5.
        GameSync.militaryState.addWoundedTroops(troopType, -amount);
    }


    public void speedUpHeal(int itemId) {
        HealActionRequest.Builder requestBuilder = new HealActionRequest.Builder()
                .healActionType(HealActionType.healingSpeedUp).speedUpItemId(itemId).isTrap(false);

        Msg msg = new Msg.Builder().healActionRequest(requestBuilder.build()).build();
        // After sending, one unit of the speed-up item is consumed from itemState.
        sendHealRequest(msg);

        //本地预先处理
        GameSync.itemState.consumeOne(itemId);
    }


    private void sendHealRequest(Msg msg) {
        RequestSender.send("healingApi", msg);
    }


}
