/*
 * Application root that owns the sprite batch, asset manager, camera and sound player. Each frame
 * it renders the current screen, updates sound, drains a cancellable queue of delayed callbacks
 * and sends a heartbeat when due. onProgress queues callbacks and onStart cancels them by id. Both
 * go into concurrent queues that accept additions from any thread, and all draining happens in
 * render. setScreen also makes a GameScreen the input processor and push handler.
 */
package app.city.hud;

import app.city.GameConfig;
import app.network.ProtobufClient;
import app.network.ServerConnection;
import app.support.DevicePerformance;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syvalia.protobuf.HeartBeat;
import com.syvalia.protobuf.Msg;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MainGame extends Game implements ProtobufClient.ProgressListener {

    public SoundPlayer soundPlayer;

    private ConcurrentLinkedQueue<DelayedCall> pendingCallbacks = new ConcurrentLinkedQueue<>();

    /**
     * Ids cancelled since the last frame. render moves them into cancelIds, which is cleared each
     * frame, so an id that matches no pending call is dropped after one frame.
     */
    private ConcurrentLinkedQueue<Integer> cancelQueue = new ConcurrentLinkedQueue<>();

    private ConcurrentLinkedQueue<Integer> cancelIds = new ConcurrentLinkedQueue<>();

    private SpriteBatch batch;

    private AssetManager assetManager;

    private OrthographicCamera camera;

    private float heartbeatTimer;
    private float heartbeatInterval = 25f;
    private Msg heartBeatMsg = new Msg.Builder()
            .heartBeat(new HeartBeat.Builder().build())
            .build();

    static class DelayedCall {
        private int id;
        private float delay;
        Runnable action;

        public DelayedCall(int id, float delay, Runnable action) {
            this.id = id;
            this.delay = delay;
            this.action = action;
        }
    }

    private void tickHeartbeat(float delta) {
        heartbeatTimer += delta;
        if (heartbeatTimer > heartbeatInterval) {
            if (ServerConnection.isConnected()) {
                ServerConnection.send(this.heartBeatMsg);
            }
            // Drains whole intervals, so a long stall sends just one heartbeat: a 60 s gap goes
            // 60, 35, 10. While disconnected the due beat is skipped but the timer still resets.
            while (heartbeatTimer > heartbeatInterval) {
                heartbeatTimer -= heartbeatInterval;
            }
        }
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    @Override
    public void create() {
        DevicePerformance.detectPerformanceLevel();

        this.assetManager = new AssetManager();
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, GameConfig.designWidth, GameConfig.designHeight);
        Gdx.input.setCatchBackKey(true);
        soundPlayer = new SoundPlayer();
    }

    @Override
    public void dispose() {
        super.dispose();
        try {
            assetManager.dispose();
        } catch (Exception ex) {
        }
        batch.dispose();
        soundPlayer.shutdown();
    }

    @Override
    public void render() {
        super.render();
        soundPlayer.update();
        float delta = Gdx.graphics.getDeltaTime();
        cancelIds.clear();
        while (!cancelQueue.isEmpty()) {
            cancelIds.add(cancelQueue.poll());
        }
        // n is fixed before the loop, so calls re-added this frame wait until the next frame. Each
        // call is checked against every cancel id, and a match consumes that id.
        for (int i = 0, n = pendingCallbacks.size(); i < n; i++) {
            DelayedCall delayedCall = pendingCallbacks.poll();
            boolean cancelled = false;
            for (int j = 0; j < cancelIds.size(); j++) {
                int id = cancelIds.poll();
                if (id == delayedCall.id) {
                    cancelled = true;
                } else {
                    cancelIds.add(id);
                }
            }
            if (!cancelled) {
                // Counts down in frame seconds. For example, a 0.5 s delay at 0.2 s frames goes
                // 0.3, 0.1, then -0.1 and becomes due on the third frame.
                delayedCall.delay -= delta;
                if (delayedCall.delay > 0f) {
                    pendingCallbacks.add(delayedCall);
                } else {
                    // Due calls are posted rather than run here, so they execute later on the
                    // application thread, outside this loop.
                    Gdx.app.postRunnable(new CallbackRunner(this, delayedCall));
                }
            }
        }
        tickHeartbeat(delta);
    }

    @Override
    public void setScreen(Screen screen) {
        super.setScreen(screen);
        // Screens that are not a GameScreen leave the previous input processor and push handler in
        // place.
        if(screen instanceof GameScreen){
            Gdx.input.setInputProcessor((GameScreen)screen);
            ProtobufClient.setPushHandler((GameScreen)screen);
        }
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    @Override
    public void onProgress(int id, float delay, Runnable runnable) {
        pendingCallbacks.add(new DelayedCall(id, delay, runnable));
    }

    @Override
    public void onStart(int id) {
        cancelQueue.add(id);
    }
}
