/*
 * Sends hero actions as HeroInfoActionRequest messages through RequestSender with the "HeroApi"
 * tag, then applies the expected change to GameSync hero, item and resource state right away,
 * without waiting for a reply.
 */
package app.game.api;

import app.city.GameSync;
import game.data.ItemHelper;

import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.HeroInfoAcitionType;
import com.syvalia.protobuf.HeroInfoActionRequest;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.Msg;

public class HeroApi {
    public void refillStamina(long diamondNeed) {
        // A zero or negative cost returns early, so nothing is sent and no state changes.
        if (diamondNeed <= 0) {
            return;
        }
        HeroInfoActionRequest.Builder requestBuilder = new HeroInfoActionRequest.Builder();
        requestBuilder.type(HeroInfoAcitionType.refill_stamina)
                .diamondNeed(diamondNeed);

        Msg requestMsg = new Msg.Builder().heroInfoActionRequest(requestBuilder.build()).build();

        sendHeroRequest(requestMsg);

        // The cost is subtracted in the sixth argument, so diamondNeed 50 passes -50, and then
        // stamina is refilled locally.
        GameSync.resourceState.addAllResources(0, 0, 0, 0, 0, -diamondNeed);
        GameSync.heroState.refillStamina();
    }


    public void useTalentPoint(int talentId) {
        HeroInfoActionRequest.Builder requestBuilder = new HeroInfoActionRequest.Builder();
        requestBuilder.type(HeroInfoAcitionType.talent_point_use);
        requestBuilder.talentId(talentId);

        Msg requestMsg = new Msg.Builder().heroInfoActionRequest(requestBuilder.build()).build();

        sendHeroRequest(requestMsg);

        GameSync.heroState.learnTalent(talentId);
    }


    public void equipOn(HeroInfo.EquipmentType equipmentType, int itemId) {
        HeroInfoActionRequest.Builder requestBuilder = new HeroInfoActionRequest.Builder();
        requestBuilder.type(HeroInfoAcitionType.equipment_on);
        requestBuilder.equipmentType(equipmentType);
        // The same itemId is sent as the item position and then used to look up the item in
        // itemState for the local equip.
        requestBuilder.itemPositionId(itemId);

        Msg requestMsg = new Msg.Builder().heroInfoActionRequest(requestBuilder.build()).build();

        sendHeroRequest(requestMsg);

        // The lookup result is passed straight to setEquipment.
        ItemInfo item = GameSync.itemState.getItemAtPosition(itemId);

        GameSync.heroState.setEquipment(equipmentType, item);
    }


    public void equipOff(HeroInfo.EquipmentType equipmentType) {
        HeroInfoActionRequest.Builder requestBuilder = new HeroInfoActionRequest.Builder();
        requestBuilder.type(HeroInfoAcitionType.equipment_off);
        requestBuilder.equipmentType(equipmentType);

        Msg requestMsg = new Msg.Builder().heroInfoActionRequest(requestBuilder.build()).build();

        sendHeroRequest(requestMsg);

        // Passing null clears the slot locally.
        GameSync.heroState.setEquipment(equipmentType, null);
    }

    public void changeAvatar(int avatarId) {
        HeroInfoActionRequest.Builder requestBuilder = new HeroInfoActionRequest.Builder();
        requestBuilder.type(HeroInfoAcitionType.change_avatar);
        requestBuilder.avatarId(avatarId);

        Msg requestMsg = new Msg.Builder().heroInfoActionRequest(requestBuilder.build()).build();

        // After sending, one item with id ItemHelper.maxCount is consumed and then the avatar id
        // is stored locally.
        sendHeroRequest(requestMsg);

        // 消耗更换头像所需的物品
        GameSync.itemState.consumeOne(ItemHelper.maxCount);

        GameSync.heroState.setAvatar(avatarId);
    }

    private void sendHeroRequest(Msg msg) {
        RequestSender.send("HeroApi", msg);
    }
}
