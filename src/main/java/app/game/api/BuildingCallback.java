/*
 * Handles building action replies. A failed reply is logged and ends the loading state. A
 * successful one applies the castle info, stores the building at its index in GameSync, then
 * reports any collected amount. A timeout also ends the loading state.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient.ResponseCallback;
import app.support.GameLog;
import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.BuildingActionResponse;
import com.syvalia.protobuf.Msg;
import com.syvalia.zombie.GameApplication;

import java.lang.reflect.Field;

class BuildingCallback extends ResponseCallback
{
    final BuildingApi.BuildingCollectListener callback;
    final BuildingApi owner;
    
    BuildingCallback(BuildingApi buildingApi, BuildingApi.BuildingCollectListener cb)
    {
        super();
        owner = buildingApi;
        callback = cb;
    }
    
    @Override
    public void onPush(Field reqField, Msg respMsg)
    {
        BuildingActionResponse response = respMsg.buildingActionResponse;
        // On failure nothing in GameSync changes; only the loading state is reset before
        // returning.
        if (!response.success)
        {
            GameLog.info("BuildingRequest failed, reason: " + response.fail_reason);
            ((GameApplication)Gdx.app.getApplicationListener()).setLoading(false); return;
        }
        GameSync.applyCastleInfo(response.castleInfo);
        GameSync.buildingState.setBuilding(response.buildingIndex, response.buildingInfo);
        // onCollected runs only when a listener was given and the reply carries a collect amount.
        if ((callback != null) && (response.collectAmount != null)) {
            callback.onCollected(response.collectAmount);
        }
    }
    
    @Override
    public void onTimeOut(Field reqField, Msg reqMsg)
    {
        super.onTimeOut(reqField, reqMsg);
        ((GameApplication)Gdx.app.getApplicationListener()).setLoading(false);
    }
}
