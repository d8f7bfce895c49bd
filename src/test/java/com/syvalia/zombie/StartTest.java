package com.syvalia.zombie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.syvalia.zombie.driver.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.server.StandInServer;

/** J1 to J3: the start, loading, pre-login and login against the stand-in server, then the city. */
public class StartTest extends AppTest {
  @Test
  public void startReachesTheCityWithThePlayersCastle() throws Exception {
    String shown = launch(MainActivity.class).run("waitfor Stronghold", "wait 30");
    assertTrue(shown, shown.contains("screen: app.castle.assets.WorldScreen"));
    assertTrue(shown, shown.contains("Stronghold, Lv.1"));
  }

  @Test
  public void aClientTheServerRefusesIsToldToUpdate() throws Exception {
    StandInServer.minClientVersion = 9;
    try {
      String shown = launch(MainActivity.class).run("wait 120");
      assertTrue(shown, shown.contains("screen: app.castle.assets.LoadingScreen"));
    } finally {
      StandInServer.minClientVersion = 8;
    }
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertTrue(String.valueOf(shadowOf(dialog).getMessage()).startsWith("Sorry, please download a new version"));
  }
}
