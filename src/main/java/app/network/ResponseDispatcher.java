/*
 * Calls a request's onTimeOut on the render thread, passing the field set in the original request
 * message rather than in any reply.
 */
package app.network;

import java.lang.reflect.Field;

class ResponseDispatcher implements Runnable {
    final TimeoutTask task;
    final ProtobufClient.ResponseCallback callback;

    ResponseDispatcher(TimeoutTask task, ProtobufClient.ResponseCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        Field field = ProtobufClient.findSetField(task.message);
        callback.onTimeOut(field, task.message);
    }
}
