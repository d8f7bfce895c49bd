/*
 * Delivers a message that has no request index to the global pushHandler on the render thread. The
 * message is dropped when no handler is installed.
 */
package app.network;

import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class PushResponseTask implements Runnable {
    final ProtobufClient client;
    final Msg message;

    PushResponseTask(ProtobufClient client, Msg message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        if (ProtobufClient.pushHandler != null) {
            Field field = ProtobufClient.findSetField(message);
            ProtobufClient.pushHandler.onPush(field, message);
        }
    }
}
