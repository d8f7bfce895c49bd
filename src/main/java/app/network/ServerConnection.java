/*
 * Static entry point to the game server. It owns the current ProtobufClient, connects with up to
 * two attempts and sends messages over the socket through a SendRequestTask. If the server host
 * name does not resolve, it switches GameConfig.SERVER_HOST to fallbacks. It also offers a
 * separate blocking HTTP path, postMessage and handleResponse, to a different port. That path has
 * no index matching and no timeout tracking beyond the HTTP client's own.
 */
package app.network;

import app.city.GameConfig;
import app.support.AsyncLoader;
import app.support.GameLog;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.ServerException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ServerConnection {
    /**
     * Replaced on every connect attempt; shared with SendRequestTask.
     */
    static ProtobufClient client;
    private static HttpClient httpClient;

    public static void disconnect() {
        if (client != null) {
            client.close();
        }
    }

    public static boolean connect() {
        // A second attempt runs only if the first returns false, and it builds a fresh client
        // again.
        return tryConnect() || tryConnect();
    }

    public static boolean isConnected() {
        return client != null && client.isOpen();
    }

    private static boolean tryConnect() {
        //先关闭原有链接
        disconnect();
        try {
            InetAddress.getByName(GameConfig.SERVER_HOST);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // Overwrites the static host, so later socket connects and postMessage also use the
            // fallback host.
            GameConfig.SERVER_HOST = "game-server.example";
            try {
                InetAddress.getByName(GameConfig.SERVER_HOST);
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
                GameConfig.SERVER_HOST = "203.0.113.10";
            }
        }
        String host = GameConfig.SERVER_HOST + ":" + GameConfig.DEFAULT_PORT;
        // The new client starts with empty callback maps, so anything pending on the old client is
        // lost.
        client = new ProtobufClient(host);
        return client.connect();
    }

    /**
     * Blocks on the HTTP round trip and calls the handler on the caller's thread; nothing is
     * called when the body is absent, and I/O errors propagate.
     */
    public static void handleResponse(Msg msg, ProtobufClient.ResponseCallback handler) throws IOException {
        Msg response = postMessage(msg);
        if (response != null) {
            Field field = ProtobufClient.findSetField(response);
            handler.onPush(field, response);
        } else {
            GameLog.info("http response is null!");
        }
    }

    public static void send(Msg msg) {
        //fire-and-forget, no response callback is registered
        sendWithCallback(msg, null);
    }

    public static void sendWithCallback(final Msg msg, final ProtobufClient.ResponseCallback callback) {
        // When disconnected, a synthetic serverException Msg is delivered synchronously to the
        // push handler, and the given callback is never called.
        if (!isConnected()) {
            GameLog.error("you must call connect/2 before send");
            if (ProtobufClient.pushHandler!=null) {
                Msg disconnected = new Msg.Builder()
                        .serverException(new ServerException("client lost connection!")).build();
                Field field = ProtobufClient.findSetField(disconnected);
                ProtobufClient.pushHandler.onPush(field, disconnected);
            }
            return;
        }
        new SendRequestTask(msg, callback).loadDefault();
    }

    /**
     * Posts the encoded message over plain HTTP to SERVER_PORT, not the socket's DEFAULT_PORT.
     */
    public static Msg postMessage(Msg message) throws IOException {
        String url = "http://" + GameConfig.SERVER_HOST + ":" + GameConfig.SERVER_PORT;

        // Created once and then reused; its 25-second connect and read timeouts apply to every
        // later call.
        if (httpClient == null) {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 25000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 25000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpClient = new DefaultHttpClient(httpParameters);
        }

        HttpPost httppost = new HttpPost(url);
        httppost.setEntity(new ByteArrayEntity(message.encode()));
        HttpResponse response = httpClient.execute(httppost);
        // A reply with no entity yields null; errors from execute or decoding are thrown to the
        // caller.
        if (response.getEntity() == null) {
            return null;
        }
        byte[] responseBody = EntityUtils.toByteArray(response.getEntity());
        Msg msg = Msg.ADAPTER.decode(responseBody);
        return msg;
    }

    /**
     * AsyncLoader adapter with Void types; subclasses do their work in convertBack, and accept
     * does nothing.
     */
    abstract static class BaseTask extends AsyncLoader<Void, Void, Void> {

        public BaseTask() {

        }

        @Override
        public Void convertForward(Void asset) {
            // Clears the inherited enabled flag when the task runs.
            enabled = false;
            return null;
        }

        @Override
        public void accept(Void data) {

        }
    }
}
