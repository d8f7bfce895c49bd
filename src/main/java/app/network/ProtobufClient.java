/*
 * Socket client that matches requests with replies by an integer index stamped on each outgoing
 * Msg. send registers a callback under a fresh index, and onBytes decodes incoming bytes and posts
 * them to the render thread. Replies with a nonzero index go to the registered callback, and all
 * other messages go to the global pushHandler. Kinds of message are told apart by which public Msg
 * field is set, found by reflection over messageFields. The callbacks and indexByField maps are
 * shared with the task classes.
 */
package app.network;

import android.annotation.SuppressLint;

import app.game.socket.SocketClient;
import app.support.GameLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntMap;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ProtobufClient extends SocketClient {
    public interface PushHandler {
        void onPush(Field type, Msg msg);
    }

    public interface ProgressListener {
        void onStart(int sid);

        void onProgress(int sid, float dt, Runnable timeout);
    }

    public static PushHandler pushHandler;
    public static ProgressListener progressListener;

    /**
     * Every public Msg field whose type is a class in the generated message package; findSetField
     * scans them in this order.
     */
    public static ArrayList<Field> messageFields = new ArrayList<Field>();
    /**
     * Request fields whose type is MailRequest; send never drops an older pending callback for
     * these, so many mail requests can be in flight at once.
     */
    public static HashSet<Field> mailFields = new HashSet<Field>();

    static {
        for (Field f : Msg.class.getFields()) {
            if (f.getType().toString().startsWith("class com.syvalia.protobuf.")) {
                messageFields.add(f);
                if (f.getType().toString().equals("class com.syvalia.protobuf.MailRequest")) {
                    mailFields.add(f);
                }
            }
        }
    }

    /**
     * Pre-incremented by nextIndex(), so the first index after reset is 2; 0 is never issued,
     * because onBytes treats index 0 or null as a push.
     */
    private int nextIndex = 1;

    public static void setProgressListener(ProgressListener l) {
        progressListener = l;
    }

    /**
     * Base for per-request handlers; onPush receives the reply, and onTimeOut is called if the
     * progress listener runs the TimeoutTask first.
     */
    public abstract static class ResponseCallback implements PushHandler {
        public void onTimeOut(Field type, Msg msg) {
            // If type is null, getName throws, and the catch skips cancelling the progress dialog.
            try {
                String name = type.getName();
                ProgressDialogManager.cancelProgressDialog();
                GameLog.info("onTimeOut, ApiName: " + name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Pending callbacks keyed by request index.
     */
    public IntMap<ResponseCallback> callbacks = new IntMap<>();
    /**
     * Index of the latest pending request for each Msg field, used to replace older non-mail
     * requests of the same kind.
     */
    public HashMap<Field, Integer> indexByField = new HashMap<>();

    @SuppressLint("UseSparseArrays")
    public ProtobufClient(final String target) {
        super(target);
        reset();
    }

    @Override
    public boolean connect() {
        // Reconnecting drops every pending callback, so replies to requests made before it are
        // ignored; indexByField and the index counter are left as they were.
        callbacks.clear();
        return super.connect();
    }

    public int nextIndex() {
        nextIndex = nextIndex + 1;
        // Wraps before Integer.MAX_VALUE: from 2147483646 the counter becomes 2147483647, exceeds
        // the limit, and is reset to 1, so 1 is returned.
        if (nextIndex > 2147483646) {
            nextIndex = 1;
        }
        return nextIndex;
    }

    public void reset() {
        nextIndex = 1;
        callbacks.clear();
        indexByField.clear();
    }

    public static void setPushHandler(PushHandler handler) {
        pushHandler = handler;
    }

    public void send(final Msg msg, ResponseCallback callback) {
        // A closed socket drops the message silently; the callback is never called and no timeout
        // is armed.
        if (!isOpen()) {
            return;
        }
        // Without a callback, the message is sent with no index and nothing is registered.
        if (callback == null) {
            sendBytes(msg.encode());
            return;
        }
        int index = nextIndex();
        Field field = ProtobufClient.findSetField(msg);

        // For a non-mail field with an earlier pending request, that request's callback is
        // removed. For example, leaderboard requests at index 2 and then 3 leave only 3
        // registered, and the reply with index 2 later finds no handler.
        if (indexByField.containsKey(field)) {
            if (!mailFields.contains(field)) {
                int oldIndex = indexByField.get(field);
                callbacks.remove(oldIndex);
            }
        }
        indexByField.put(field, index);
        callbacks.put(index, callback);

        // Only the sent copy carries the index; the original msg, without index, is what
        // TimeoutTask later passes to onTimeOut.
        final Msg out = msg.newBuilder().index(index).build();
        sendBytes(out.encode());

        // Only the progress listener decides whether the TimeoutTask ever runs. Without a
        // listener, an unanswered request keeps its callback until a newer request of the same
        // non-mail field replaces it, or connect or reset clears the map.
        if (ProtobufClient.progressListener != null) {
            ProgressListener listener = ProtobufClient.progressListener;
            listener.onProgress(index, 25, new TimeoutTask(this, index, msg));
        }
    }

    public void onBytes(byte[] data) {
        try {
            // Undecodable bytes are logged and dropped; no callback or push handler is told.
            Msg msg = Msg.ADAPTER.decode(data);
            Field field = findSetField(msg);
            String name = field != null ? field.getClass().toString() : null;

            // Dispatch is posted to the render thread rather than run on the socket thread, so
            // handlers may touch game state directly.
            if (msg.index != null && msg.index != 0) {
                Gdx.app.postRunnable(new IndexedResponseTask(this, msg));
            } else {
                Gdx.app.postRunnable(new PushResponseTask(this, msg));
            }
        } catch (Exception ex) {
            String message = "InvalidProtocolBufferException bytes[]:" + data;
            GameLog.error(message);
            GameLog.error("InvalidProtocolBufferException bytes[] size:" + data.length);
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessage(final ByteBuffer bb) {
        this.onBytes(bb.array());
    }

    /**
     * Returns the first non-null field in messageFields order, or null when none is set; if
     * several are set, only the first is reported.
     */
    public static Field findSetField(Msg msg) {
        for (Field field : messageFields) {
            try {
                Object o = field.get(msg);
                if (o != null) {
                    return field;
                }
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
}
