package com.syvalia.zombie.driver;

import android.app.Activity;
import android.os.Environment;
import java.io.File;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.StandInServer;

/** Runs the app from its start on the device under the Driver, against a stand-in server of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class, ShadowStage.class, ShadowMainActivity.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android.AndroidGraphics", "com.badlogic.gdx.scenes.scene2d.Stage", "com.syvalia.zombie.MainActivity"}, qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class AppTest {
  static StandInServer server;

  /** The device with its storage and media, the stand-in server, then the activity through onResume. */
  public static Driver launch(Class<? extends Activity> activity) throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has its storage card
    // the device's media player knows every asset it is given: ten minutes long
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    if (server != null) server.stop();
    server = startServer();
    return new Driver(Robolectric.buildActivity(activity).setup());
  }

  @After
  public void stopServer() {
    if (server != null) server.stop();
    server = null;
  }

  static int port;

  /** Starts a new stand-in server on a loopback port, the same for the whole run, and points the client's settings at it. */
  static StandInServer startServer() throws Exception {
    if (port == 0) {
      try (ServerSocket s = new ServerSocket(0)) {
        port = s.getLocalPort();
      }
    }
    StandInServer server = new StandInServer(new File("src/main/assets/csv"));
    server.start(port);
    System.setProperty("game.host", "127.0.0.1");
    System.setProperty("game.port", String.valueOf(port));
    System.setProperty("game.cdn", "http://127.0.0.1:" + port + "/");
    System.setProperty("game.adunit", "standin-ad-unit");
    System.setProperty("http.proxyHost", "127.0.0.1"); // the device reaches the CDN host the data names, here the stand-in
    System.setProperty("http.proxyPort", String.valueOf(port));
    return server;
  }
}
