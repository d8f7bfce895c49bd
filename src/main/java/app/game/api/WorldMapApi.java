/*
 * Sends world map requests: reading a maplet area, leaving the map, and teleporting to a chosen
 * point or a random one. Map reads and chosen-point teleports take the caller's ResponseCallback.
 * The random teleport builds a TeleportCallback around a TeleportListener and consumes an item
 * locally.
 */
package app.game.api;

import app.city.GameSync;
import game.data.ItemHelper;
import app.network.ServerConnection;
import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.QuitWorldMapRequest;
import com.syvalia.protobuf.ReadMapInfoRequest;
import com.syvalia.protobuf.TeleportRequest;

public class WorldMapApi {
    public interface TeleportListener {
        void onSuccess();
    }

    public void readMapInfo(int p, int mapletX, int mapletY, boolean isFirstIn, ResponseCallback callback) {
        ServerConnection.sendWithCallback(new Msg.Builder().readMapInfoRequest(new ReadMapInfoRequest.Builder().partition(p).mapletX(mapletX).mapletY(mapletY).isFirstIn(isFirstIn).build()).build(), callback);
    }

    public void quitWorldMap() {
        // Sent with no callback, so no reply is handled.
        ServerConnection.send(new Msg.Builder().quitWorldMapRequest(new QuitWorldMapRequest.Builder().build()).build());
    }

    public void teleport(int p, int x, int y, ResponseCallback callback) {
        ServerConnection.sendWithCallback(new Msg.Builder().teleportRequest(new TeleportRequest.Builder().dp(p).dx(x).dy(y).build()).build(), callback);
    }

    public void teleportRandom(TeleportListener listener) {
        // The random teleport still sets dp, dx and dy, all to 0, alongside isRandom.
        ServerConnection.sendWithCallback(new Msg.Builder().teleportRequest(new TeleportRequest.Builder().isRandom(true).dp(0).dx(0).dy(0).build()).build(), new TeleportCallback(this, listener));
        // One item, with the id in ItemHelper.minCount, is consumed right after sending, before
        // any reply.
        GameSync.itemState.consumeOne(ItemHelper.minCount);
    }
}
