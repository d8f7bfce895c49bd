package com.syvalia.zombie.driver;

import android.app.Activity;
import android.os.Environment;
import com.badlogic.gdx.backends.android.AndroidApplication;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.StandInServer;

/**
 * The start: the stand-in game server on this machine, then the app under the Driver.
 * mvn test -Dtest=StartDriver -Dscript=FILE [-Dactivity=CLASS] [-Dqualifiers=Q] [-Ddriver.log=true]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android.AndroidGraphics", qualifiers = "w800dp-h480dp-land-mdpi")
public class StartDriver {
  @Test
  public void run() throws Exception {
    String script = System.getProperty("script");
    Assume.assumeTrue("no -Dscript given", script != null);
    if (Boolean.getBoolean("driver.log")) ShadowLog.stream = System.out;
    if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has its storage card
    // the device's media player knows every asset it is given: ten minutes long
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    StandInServer server = startServer();
    Class<? extends Activity> c = Class.forName(System.getProperty("activity", "com.syvalia.zombie.MainActivity")).asSubclass(Activity.class);
    AndroidApplication app = (AndroidApplication) Robolectric.buildActivity(c).setup().get();
    try {
      new Driver(app).run(Files.readAllLines(Paths.get(script)));
    } finally {
      server.stop();
    }
  }

  /** Starts the stand-in server on a free loopback port and points the client's settings at it. */
  static StandInServer startServer() throws Exception {
    int port;
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    StandInServer server = new StandInServer(new File("src/main/assets/csv"));
    server.start(port);
    System.setProperty("game.host", "127.0.0.1");
    System.setProperty("game.port", String.valueOf(port));
    System.setProperty("game.cdn", "http://127.0.0.1:" + port + "/");
    return server;
  }
}
