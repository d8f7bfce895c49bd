package app.game.socket;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

// WebSocket client for "host:port": one binary frame carries one whole message.
public abstract class SocketClient {
    private final URI uri;
    private WebSocketClient socket;

    public SocketClient(String target) {
        this.uri = URI.create("ws://" + target + "/");
    }

    public boolean connect() {
        socket = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // The copy gives the subclass a buffer of its own at position 0, separate from the
                // library's frame buffer.
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                SocketClient.this.onMessage(ByteBuffer.wrap(data));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        };
        try {
            // connectBlocking waits for the handshake and returns true only when the connection
            // opened.
            return socket.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isOpen() {
        // This is false before the first connect, while the socket is still null.
        return socket != null && socket.isOpen();
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    public void sendBytes(byte[] data) {
        // Throws NullPointerException when connect was never called.
        socket.send(data);
    }

    /**
     * Java-WebSocket calls this on its own thread, once per binary frame.
     */
    public abstract void onMessage(ByteBuffer bb);
}
