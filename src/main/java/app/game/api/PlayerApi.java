/*
 * Sends the change-name and player-block requests, each with its own callback that hands the reply
 * to the caller's listener. All block requests share one request type and differ by the
 * isLoadBlockList and blockOrUnblock flags and by which key is set: a name, a mail timestamp or a
 * paging key.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.BlockPlayerRequest;
import com.syvalia.protobuf.BlockPlayerResponse;
import com.syvalia.protobuf.ChangeNameRequest;
import com.syvalia.protobuf.Msg;

public class PlayerApi {
    public interface BlockPlayerListener {
        void onResponse(BlockPlayerResponse blockPlayerResponse);
    }

    public interface ChangeNameListener {
        void onFailure(String str);

        void onSuccess();
    }

    /**
     * The local name changes only after ChangeNameCallback sees a successful reply, not when this
     * request is sent.
     */
    public void changeName(String newName, ChangeNameListener listener) {
        ServerConnection.sendWithCallback(new Msg.Builder().changeNameRequest(new ChangeNameRequest.Builder().name(newName).build()).build(), new ChangeNameCallback(this, listener));
    }

    public void blockByName(String name, BlockPlayerListener listener) {
        ServerConnection.sendWithCallback(new Msg.Builder().blockPlayerRequest(new BlockPlayerRequest.Builder().isLoadBlockList(Boolean.valueOf(false)).blockOrUnblock(Boolean.valueOf(false)).nameToBlock(name).build()).build(), new BlockByNameCallback(this, listener));
    }

    public void blockByTimestamp(long timeStamp, BlockPlayerListener listener) {
        // The target is named by a mail timestamp; this request sets blockOrUnblock to true, and
        // unblockByTimestamp sends the same request with it false.
        ServerConnection.sendWithCallback(new Msg.Builder().blockPlayerRequest(new BlockPlayerRequest.Builder().isLoadBlockList(Boolean.valueOf(false)).blockOrUnblock(Boolean.valueOf(true)).timeStampForMailToBlock(Long.valueOf(timeStamp)).build()).build(), new BlockByTimestampCallback(this, listener));
    }

    public void unblockByTimestamp(long timeStamp, BlockPlayerListener listener) {
        ServerConnection.sendWithCallback(new Msg.Builder().blockPlayerRequest(new BlockPlayerRequest.Builder().isLoadBlockList(Boolean.valueOf(false)).blockOrUnblock(Boolean.valueOf(false)).timeStampForMailToBlock(Long.valueOf(timeStamp)).build()).build(), new UnblockByTimestampCallback(this, listener));
    }

    /**
     * blockOrUnblock is left unset here. A null timeStamp leaves exclusiveStartingKey unset;
     * otherwise the string is sent as that key.
     */
    public void loadBlockList(String timeStamp, BlockPlayerListener listener) {
        BlockPlayerRequest.Builder builder = new BlockPlayerRequest.Builder();
        builder.isLoadBlockList(Boolean.valueOf(true));
        if (timeStamp != null) {
            builder.exclusiveStartingKey(timeStamp);
        }
        ServerConnection.sendWithCallback(new Msg.Builder().blockPlayerRequest(builder.build()).build(), new LoadBlockListCallback(this, listener));
    }
}
