package com.syvalia.zombie;

import static org.junit.Assert.assertTrue;

import com.syvalia.zombie.driver.AppTest;
import org.junit.Test;

/** J1 to J3: the start, loading, pre-login and login against the stand-in server, then the city. */
public class StartTest extends AppTest {
  @Test
  public void startReachesTheCityWithThePlayersCastle() throws Exception {
    String shown = launch(MainActivity.class).run("waitfor Stronghold", "wait 30");
    assertTrue(shown, shown.contains("screen: app.castle.assets.WorldScreen"));
    assertTrue(shown, shown.contains("Stronghold, Lv.1"));
  }
}
