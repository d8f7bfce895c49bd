/*
 * Deferred send step: when AsyncLoader runs convertBack, the message and callback are handed to
 * the current socket client.
 */
package app.network;

import com.syvalia.protobuf.Msg;

final class SendRequestTask extends ServerConnection.BaseTask {
    final Msg message;
    final ProtobufClient.ResponseCallback callback;

    SendRequestTask(final Msg message, final ProtobufClient.ResponseCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Void convertBack(final Void asset) {
        // Reads ServerConnection.client at run time, so a reconnect between creation and run sends
        // through the new client.
        ServerConnection.client.send(this.message, this.callback);
        return null;
    }
}
