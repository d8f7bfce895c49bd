package com.syvalia.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.device.FacebookIdStore;
import app.game.api.LoginApi;
import com.syvalia.protobuf.Msg;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.server.StandInServer;

/** J1 to J3: the start, loading, pre-login and login against the stand-in server, then the city. */
public class StartTest extends AppTest {
  /** J1, J2; a Facebook link the server cannot verify is refused and dropped, and Reconnect logs in without it. */
  @Test
  public void startReachesTheCityWithThePlayersCastle() throws Exception {
    Driver d = launch(MainActivity.class);
    FacebookIdStore.setFacebookId("fb-stale-session");
    String shown = d.run("waitfor Tip: "); // the loading screen's first frame: its title and tip are texts, not ids
    assertTrue(shown, shown.contains("labels: [Loading textures and sounds..., Tip: "));
    d.run("wait 120");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Network Failed", String.valueOf(shadowOf(dialog).getTitle()));
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shown = d.run("waitfor Lv.1", "wait 30"); // the city's labels: the loading screen's tip may name the Stronghold
    assertTrue(shown, shown.contains("screen: app.castle.assets.WorldScreen"));
    assertTrue(shown, shown.contains("Stronghold, Lv.1") && !FacebookIdStore.hasFacebookId());
  }

  /** J1: the refusal's dialog is shown and its OK opens the store's page of the app. */
  @Test
  public void aClientTheServerRefusesIsToldToUpdate() throws Exception {
    StandInServer.minClientVersion = 9;
    Driver d;
    try {
      d = launch(MainActivity.class);
      String shown = d.run("waitfor New version available");
      assertTrue(shown, shown.contains("screen: app.castle.assets.LoadingScreen"));
      assertTrue(shown, shown.contains("dialogs: [[Text \"New version available\", Text \"Sorry, please download a new version"));
    } finally {
      StandInServer.minClientVersion = 8;
    }
    String shown = d.run("tap OK");
    assertTrue(shown, !shown.contains("dialogs:"));
    assertEquals("market://details?id=com.syvalia.zombie", String.valueOf(shadowOf((android.app.Activity) com.badlogic.gdx.Gdx.app).getNextStartedActivity().getData()));
  }

  /**
   * J3: the player logs in on another device; the server tells this one so, and its Reconnect logs in again
   * (the other device is told in turn) and the city is back.
   */
  @Test
  public void aLoginElsewhereOffersReconnectAndTheClientLogsInAgain() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Lv.1"); // logged in, in the city: the loading screen's tip may name the Stronghold
    List<String> told = new CopyOnWriteArrayList<>();
    WebSocketClient other = new WebSocketClient(URI.create("ws://127.0.0.1:" + System.getProperty("game.port") + "/")) {
      public void onOpen(ServerHandshake h) {}
      public void onMessage(String m) {}
      public void onMessage(ByteBuffer b) {
        try {
          Msg m = Msg.ADAPTER.decode(b.array());
          if (m.serverException != null) told.add(m.serverException.reason);
        } catch (java.io.IOException e) {
          throw new IllegalStateException(e);
        }
      }
      public void onClose(int code, String reason, boolean remote) {}
      public void onError(Exception e) {}
    };
    other.connectBlocking();
    other.send(new Msg.Builder().loginRequest(new LoginApi().buildLoginRequest()).build().encode());
    d.run("wait 30");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Your account has logged in by another device!", String.valueOf(shadowOf(dialog).getTitle()));
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    String shown = d.run("wait 120");
    assertTrue(shown, shown.contains("screen: app.castle.assets.WorldScreen") && !dialog.isShowing());
    assertEquals(List.of("login by another ws!"), told);
    other.close();
  }
}
