/*
 * Handles the reply to the map read that MapLoadActor starts. Both outcomes clear the layer's
 * loading flag and hide the marker.
 */
package app.map.view;

import app.network.ProtobufClient.ResponseCallback;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.ReadMapInfoResponse;

import java.lang.reflect.Field;

class MapInfoCallback extends ResponseCallback {
	final MapLoadActor owner;
	
	MapInfoCallback(MapLoadActor owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPush(Field fieldResponse, Msg rsp) {
		try {
			// The response message is pulled out through the reflected field that the client
			// passes in.
			ReadMapInfoResponse rtn = (ReadMapInfoResponse) fieldResponse.get(rsp);
			if (rtn.success) {
				MapCache.reindexAll(rtn.mapletInfos);
				// Only a successful reply clears the active flag sent with later reads;
				// TileMapLayer.reset sets it again.
				owner.owner.active = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after an exception, so a failed parse cannot leave loading stuck true and
		// block later reloads.
		owner.owner.loading = false;
		owner.owner.controller.getGame().getEarthView().hideMarker();
	}
	
	@Override
	public void onTimeOut(Field fieldResponse, Msg rsp) {
		owner.owner.controller.getGame().getEarthView().hideMarker();
		super.onTimeOut(fieldResponse, rsp);
		owner.owner.loading = false;
	}
}
