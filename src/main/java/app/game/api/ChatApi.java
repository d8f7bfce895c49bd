/*
 * Sends chat text to the world or guild channel. Each public method sets the ChatType and the text
 * on a ChatRequest builder, and send wraps it in a Msg for ServerConnection.send with no response
 * callback attached.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.ChatRequest;
import com.syvalia.protobuf.ChatType;
import com.syvalia.protobuf.Msg;

public class ChatApi {

    public void sendWorldChat(String msg){
        ChatRequest.Builder request = new ChatRequest.Builder();
        request.type(ChatType.world_chat);
        request.msg(msg);
        send(request);
    }

    public void sendGuildChat(String msg){
        ChatRequest.Builder request = new ChatRequest.Builder();
        request.type(ChatType.guild_chat);
        request.msg(msg);
        send(request);
    }

    private void send(ChatRequest.Builder request){
        Msg.Builder msg = new Msg.Builder();
        msg.chatRequest(request.build());
        ServerConnection.send(msg.build());
    }
}
