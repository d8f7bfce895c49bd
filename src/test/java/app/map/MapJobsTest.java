package app.map;

import static org.junit.Assert.assertTrue;

import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J37 to J45: the world map against the stand-in server's small map around the castle at 100,100. */
public class MapJobsTest extends AppTest {
  /** Flies from the city to the map through the corner button and waits out the clouds. */
  static Driver onTheMap() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30", "tap 799.5 462", "waitfor District:", "wait 2500ms");
    return d;
  }

  /** J37: the map opens on the castle's place (the server's maplets around it), and the same corner button flies home. */
  @Test
  public void enterTheMapAndLeaveIt() throws Exception {
    Driver d = onTheMap();
    String map = d.run("wait 30");
    assertTrue(map, map.contains("District:, Local\n100,102"));
    // Home again, the back key asks to quit the game; on the map it would fly home instead.
    String city = d.run("tap 799.5 462", "wait 3000ms", "back", "wait 500ms");
    assertTrue(city, city.contains("ConfirmDialog \"Notice\""));
  }

  /** J38: the neighbour castle the server keeps at 102,100 opens its panel with its name, place and power. */
  @Test
  public void inspectTheNeighboursCastle() throws Exception {
    String shown = onTheMap().run("tap 660 156", "wait 500ms");
    assertTrue(shown, shown.contains("900, No guild, Local, Raider, (102.100)"));
    assertTrue(shown, shown.contains("LabeledButton \"Attack\""));
  }

  /** J40 and J41: the castle panel's Attack sends a scout; the HUD shield then lists it with its time to go. */
  @Test
  public void scoutTheNeighbourAndSeeTheMarch() throws Exception {
    String shown = onTheMap().run("tap 660 156", "wait 500ms", "tap Attack", "wait 1500ms", "tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("WatchTowerWindow \"Watchtower\""));
    assertTrue(shown, shown.contains("heading to Local X:102 Y:100, , 00:00:1"));
  }

  /** J45: the map's search button opens the bookmark, nearby and find tabs; with no bookmark kept it says so. */
  @Test
  public void openTheMapSearchWithNoBookmarks() throws Exception {
    String shown = onTheMap().run("tap 1 300", "wait 500ms");
    assertTrue(shown, shown.contains("Text \"THE WILD MAP\", Text \"Bookmarks\""));
    assertTrue(shown, shown.contains("Text \"No bookmarks.\""));
  }
}
