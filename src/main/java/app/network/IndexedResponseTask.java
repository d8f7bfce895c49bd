/*
 * Runs on the render thread for a reply that carries a nonzero index. It looks up and removes the
 * callback registered for that index, then calls it with the reply's set field.
 */
package app.network;

import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class IndexedResponseTask implements Runnable {
    final ProtobufClient client;
    final Msg message;

    IndexedResponseTask(ProtobufClient client, Msg message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        // onStart fires for every indexed reply, even when the callback was already removed by a
        // timeout or by a newer request of the same kind.
        if (ProtobufClient.progressListener != null) {
            ProtobufClient.progressListener.onStart(message.index);
        }
        // Removing the callback makes delivery one-shot: whichever runs first, this task or
        // TimeoutTask, gets the callback, and the other finds null and does nothing.
        ProtobufClient.ResponseCallback handler = client.callbacks.remove(message.index);
        if (handler != null) {
            Field field = ProtobufClient.findSetField(message);
            handler.onPush(field, message);
        }
    }
}
