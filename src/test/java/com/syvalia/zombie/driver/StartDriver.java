package com.syvalia.zombie.driver;

import android.app.Activity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Assume;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the stand-in game server on this machine, then the app under the Driver.
 * mvn test -Dtest=StartDriver -Dscript=FILE [-Dactivity=CLASS] [-Dqualifiers=Q] [-Ddriver.log=true] [-DnewPlayerTutorial=true]
 */
public class StartDriver extends AppTest {
  @Test
  public void run() throws Exception {
    String script = System.getProperty("script");
    Assume.assumeTrue("no -Dscript given", script != null);
    if (Boolean.getBoolean("driver.log")) ShadowLog.stream = System.out;
    standin.server.StandInServer.newPlayerTutorial = Boolean.getBoolean("newPlayerTutorial");
    if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    Driver d = launch(Class.forName(System.getProperty("activity", "com.syvalia.zombie.MainActivity")).asSubclass(Activity.class));
    d.keepGoing = true;
    d.run(Files.readAllLines(Paths.get(script)));
  }
}
