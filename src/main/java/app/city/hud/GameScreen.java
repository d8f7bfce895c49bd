/*
 * Base screen that hands every input event to a multiplexer whose processors subclasses add or
 * clear. MainGame installs it as the server push handler when it becomes the current screen. Each
 * push is routed by its first non-null message field. The push either updates shared GameSync
 * state or counts new mail, or, for some server exceptions, asks the player to log in again or
 * quit. Rendering only clears the frame.
 */
package app.city.hud;

import app.city.GameSync;
import app.network.ProtobufClient;
import app.support.GameLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.syvalia.android.panels.DialogManager;
import com.syvalia.protobuf.MailPush;
import com.syvalia.protobuf.Msg;
import com.syvalia.zombie.GameApplication;

import java.lang.reflect.Field;

public class GameScreen extends ScreenAdapter implements InputProcessor, ProtobufClient.PushHandler {
    protected MainGame game;

    /**
     * Processors are offered each event in the order they were added, and the first to return true
     * stops the rest.
     */
    private InputMultiplexer multiplexer = new InputMultiplexer();

    public GameScreen(MainGame game) {
        this.game = game;
    }

    /**
     * Runs from the reconnect dialogs' tasks and calls restart(false) on the game cast to
     * GameApplication, so the game passed in must be one.
     */
    void restartApp () {
        ((GameApplication)getGame()).restart(false);
    }

    protected void clearProcessors() {
        multiplexer.clear();
    }

    @Override
    public boolean keyDown(int keycode) {
        return multiplexer.keyDown(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        return multiplexer.keyTyped(character);
    }

    @Override
    public boolean keyUp(int keycode) {
        return multiplexer.keyUp(keycode);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return multiplexer.mouseMoved(screenX, screenY);
    }

    @Override
    public void render(float delta) {
        // Clears only the color buffer, to black with zero alpha, and leaves depth and stencil
        // untouched.
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return multiplexer.scrolled(amountX, amountY);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return multiplexer.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return multiplexer.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return multiplexer.touchUp(screenX, screenY, pointer, button);
    }

    private void handleServerException(Field pushType, Msg msg) {
        String reason = msg.serverException.reason;
        GameLog.info("OnServerException: " + reason);
        // Reasons are compared ignoring case. Any reason other than these three strings is only
        // logged.
        if (reason.equalsIgnoreCase("did not login!") || reason.equalsIgnoreCase("client lost connection!")) {
            // Each button's runnable posts its real work with postRunnable, so the restart or exit
            // runs later on the application thread instead of inside the dialog callback.
            DialogManager.showDialog("Your need to log in again", "Login or Quit?", "Login", "Quit", new ReconnectPoster(this), new ExitPoster(this));
        } else if (reason.equalsIgnoreCase("login by another ws!")) {
            DialogManager.showDialog("Your account has logged in by another device!", "Reconnect or Quit?", "Reconnect", "Quit", new ReconnectScheduler(this), new ExitScheduler(this));
        }
    }

    public MainGame getGame() {
        return this.game;
    }

    protected void addProcessor(InputProcessor processor) {
        multiplexer.addProcessor(processor);
    }

    @Override
    public void onPush(Field pushType, Msg msg) {
        // Only the first non-null field in this order is handled, so a message carrying several
        // pushes is acted on for just one of them.
        if (msg.serverException != null) {
            handleServerException(pushType, msg);
        } else if (msg.mailPush != null) {
            handleMail(msg.mailPush);
        } else if (msg.syncCastleInfoPush != null) {
            GameSync.applyCastleInfo(msg.syncCastleInfoPush.castleInfo);
        } else if (msg.guildInfoPush != null) {
            GameSync.guildState.applyPush(msg.guildInfoPush);
        } else if (msg.buildingUpdatePush != null) {
            GameSync.buildingState.updateBuilding(msg.buildingUpdatePush);
        } else if (msg.guildNotification != null) {
            GameSync.guildState.handleNotification(msg.guildNotification);
        } else if (msg.chatPush != null) {
            GameSync.kingdomState.addChats(msg.chatPush);
        } else if (msg.randomRewardsResultPush != null) {
            GameSync.itemState.setRandomRewards(msg.randomRewardsResultPush);
        }
    }

    private void handleMail(MailPush mailPush) {
        // The sound plays once even when a normal mail and a report arrive together. Each kind
        // then bumps its own counter and sets its own flag.
        if ((mailPush.newNormal != null) || (mailPush.newReport != null)) {
            SoundPlayer.play("audio/report_received.ogg");
        }
        if (mailPush.newNormal != null) {
            GameSync.mailState.normalMailCount++;
            GameSync.mailState.mailSoundEnabled = true;
        }
        if (mailPush.newReport != null) {
            GameSync.mailState.reportMailCount++;
            GameSync.mailState.mailPushEnabled = true;
        }
    }
}
