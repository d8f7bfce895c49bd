/*
 * Static entry point for requests whose reply is a DefaultCastleInfoResponse. Each send overload
 * fills the missing arguments with null, and the last one sends through ServerConnection with a
 * CastleInfoCallback that uses requestName in its failure log.
 */
package app.game.api;

import app.network.ServerConnection;
import com.syvalia.protobuf.Msg;

class RequestSender {

    public interface FailReasonHandler {
        /**
         * Return true to take over a failure; CastleInfoCallback then skips its log, onComplete
         * and the loading reset.
         */
        boolean handleFailReason(String reason);
    }

    public static void send(String requestName, Msg request) {
        send(requestName, request, null);
    }

    public static void send(String requestName, Msg request, Runnable onComplete) {
        send(requestName, request, onComplete, null);
    }

    public static void send(String requestName, Msg request, Runnable onComplete, FailReasonHandler failHandler) {
        ServerConnection.sendWithCallback(request, new CastleInfoCallback(onComplete, failHandler, requestName));
    }

}
