/*
 * Timeout step the progress listener may run for a request. It removes the pending callback for
 * its index and, if still present, posts a ResponseDispatcher to the render thread.
 */
package app.network;

import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.Msg;

class TimeoutTask implements Runnable {
    final ProtobufClient client;
    final int index;
    final Msg message;

    TimeoutTask(ProtobufClient client, int index, Msg message) {
        this.client = client;
        this.index = index;
        this.message = message;
    }

    @Override
    public void run() {
        // Null means the reply already arrived or a newer request of the same kind replaced this
        // one, so no timeout is reported.
        ProtobufClient.ResponseCallback callback = client.callbacks.remove(index);
        if (callback != null) {
            Gdx.app.postRunnable(new ResponseDispatcher(this, callback));
        }
    }
}
