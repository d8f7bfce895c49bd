package app.map;

import static org.junit.Assert.assertTrue;

import com.syvalia.protobuf.BuildingType;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;
import standin.server.StandInServer;

/** J37 to J45: the world map against the stand-in server's small map around the castle at 100,100. */
public class MapJobsTest extends AppTest {
  /** Flies from the city to the map through the corner button and waits out the clouds. */
  static Driver onTheMap() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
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
    assertTrue(city, city.contains("ConfirmDialog \"Leave the game?\""));
  }

  /** Pans the map down a tenth of the screen, so that the neighbour castle's panel shows whole, and taps the castle. */
  static String neighbour(Driver d) {
    d.drag(400, 150, 400, 250);
    return d.run("tap 680 260", "wait 500ms");
  }

  /** J38: the neighbour castle the server keeps at 102,100 opens its panel with its name, place and power. */
  @Test
  public void inspectTheNeighboursCastle() throws Exception {
    String shown = neighbour(onTheMap());
    assertTrue(shown, shown.contains("900, No guild, Local, Raider, (102.100)"));
    assertTrue(shown, shown.contains("LabeledButton \"Scout\"") && shown.contains("LabelButton \"Attack\""));
  }

  /** J40 and J41: the castle panel's Attack sends a scout; the HUD shield then lists it with its time to go. */
  @Test
  public void scoutTheNeighbourAndSeeTheMarch() throws Exception {
    Driver d = onTheMap();
    neighbour(d);
    String shown = d.run("tap Scout", "wait 1500ms", "tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("WatchTowerWindow \"Marches\""));
    assertTrue(shown, shown.contains("heading to Local X:102 Y:100, , 00:00:1"));
  }

  /** The region map opens from the map's map button and closes with its top-left Back. */
  @Test
  public void openTheRegionMapAndCloseIt() throws Exception {
    Driver d = onTheMap();
    d.tapFor("BigMapClickListener");
    String shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("RegionMapScreen"));
    shown = d.run("tap 36 34", "wait 1000ms"); // the top-left Back
    assertTrue(shown, !shown.contains("RegionMapScreen"));
  }

  /** J45: the map's search button opens the bookmark, nearby and find tabs; with no bookmark kept it says so; Nearby's Food lists the food points. */
  @Test
  public void openTheMapSearchWithNoBookmarks() throws Exception {
    Driver d = onTheMap();
    String shown = d.run("tap 1 300", "wait 500ms");
    assertTrue(shown, shown.contains("Text \"THE WILD MAP\", Button \"Close\", Text \"Bookmarks\""));
    assertTrue(shown, shown.contains("Text \"No bookmarks.\""));
    // a touch on the Nearby tab's blank part stays in the search: no tile's panel opens under it
    shown = d.run("tap Nearby", "wait 500ms", "tap 513 300", "wait 500ms");
    assertTrue(shown, shown.contains("Button \"Dragon\"") && !shown.contains("District: Local, ("));
    // the Nearby tab's Food lists the food points in a window of the map's own, the search hidden
    shown = d.run("tap Food", "wait 500ms");
    assertTrue(shown, shown.contains("NearbyPointsPanel \"NEARBY\"") && shown.contains("Lv.1 Food, Location:  ,               X: 101 Y: 103")
        && shown.contains("android: []"));
  }

  /** The star of a tile's panel saves the tile as a bookmark of a kind (its button then shows chosen) under a name. */
  static String bookmark(Driver d, String tile, String kind, String name) {
    // a touch on the dialog's blank part stays in the dialog: the tile's panel under it stays open
    String shown = d.run("tap " + tile, "wait 500ms", "tap Bookmark", "wait 500ms", "tap 400 400", "wait 300ms", "tap " + kind, "wait 10");
    assertTrue(shown, shown.contains("Image \"Chosen\", Button \"" + kind + "\"") && shown.contains("District: Local, ("));
    d.run("type map_label_name_edit " + name);
    return d.run("tap OK", "wait 500ms");
  }

  /** J45: two tiles kept as bookmarks are listed in the search; Go flies to one and closes the search. */
  @Test
  public void saveTwoBookmarksAndGoToOne() throws Exception {
    Driver d = onTheMap();
    bookmark(d, "513 300", "Friend", "Meadow");
    // the closed dialog takes no touch: the map's mail button, under it, opens the mailbox
    String shown = d.run("tap 20 217", "waitfor MESSAGE");
    assertTrue(shown, shown.contains("Text \"MESSAGE\""));
    d.run("tap Exit", "wait 500ms");
    d.run("tap 605 385", "wait 300ms"); // the first tap closes the panel still open
    bookmark(d, "605 385", "Enemy", "Hill");
    shown = d.run("tap 1 300", "wait 500ms");
    assertTrue(shown, shown.contains("Image \"Kind\", Text \"Hill\", Text \"K1 X102 Y103\"") && shown.contains("Text \"Meadow\", Text \"K1 X101 Y102\""));
    // the latest first: Hill's Go centres the map on 102,103 and hides the search
    shown = d.run("tap Go", "wait 500ms");
    assertTrue(shown, shown.contains("Local\n102,103") && !shown.contains("THE WILD MAP"));
  }

  /** Sends all 100 troops at the neighbour: the castle panel's March, the march window's Max and March. */
  static Driver marching() throws Exception {
    Driver d = onTheMap();
    neighbour(d);
    d.tapFor("MarchListener2");
    String shown = d.run("wait 500ms", "tap Max", "wait 300ms");
    assertTrue(shown, shown.contains("Battering Ram, 0, 100, Troops, 100/100, Load, 500, March, 00:00:50"));
    d.tapFor("SendTroopsClickListener");
    d.run("wait 1500ms");
    return d;
  }

  /** J39: the march sets out; the HUD shield lists it with its troops and the time the march window gave. */
  @Test
  public void marchOnTheNeighbour() throws Exception {
    String shown = marching().run("tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("Marching to Local X:102 Y:100, Troops: 100, 00:00:4"));
  }

  /** J41: the march list's speed-up: its item, bought with diamonds and used, cuts the march's time left. */
  @Test
  public void speedUpTheMarch() throws Exception {
    Driver d = marching();
    assertTrue(d.run("tap 513 112", "wait 500ms").contains("LabelButton \"Speed Up\""));
    d.tapFor("SecondaryClickListener");
    d.run("wait 1000ms");
    d.tapFor("ConfirmClickListener2");
    d.run("wait 1000ms");
    d.tapFor("MarchSpeedupClickListener");
    String shown = d.run("wait 1000ms", "tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("1K, 360, ") && shown.contains("Troops: 100, 00:00:0"));
  }

  /** The march list's Speed Up on its first march: the item bought with diamonds and used, the rest of the road four times as fast. */
  static String speedUp(Driver d) {
    d.run("wait 1000ms", "waitfor Marches", "tap 513 112", "wait 500ms"); // the Marches button shows once the server has the march
    d.tapFor("SecondaryClickListener");
    d.run("wait 1000ms");
    d.tapFor("ConfirmClickListener2");
    d.run("wait 1000ms");
    d.tapFor("MarchSpeedupClickListener");
    return d.run("wait 500ms");
  }

  /** J39: all 100 troops gather at the food point at 101,103, sped up both ways: they load soldiers.csv's load a troop and come home with it. */
  @Test
  public void gatherFoodAndBringItHome() throws Exception {
    Driver d = onTheMap();
    String shown = d.run("tap 445 385", "wait 500ms", "tap Gather", "wait 500ms", "tap Max", "wait 300ms");
    assertTrue(shown, shown.contains("Load, 500"));
    d.tapFor("SendTroopsClickListener");
    speedUp(d);
    d.run("wait 11000ms");
    speedUp(d);
    shown = d.run("wait 11000ms");
    assertTrue(shown, shown.contains("100,102, 5.5K, 5K"));
  }

  /** J39 and J41: all 100 troops camp on the empty tile at 101,102, sped up; the camp shows on its tile, whose Recall brings them home. */
  @Test
  public void campOnATileAndRecallIt() throws Exception {
    Driver d = onTheMap();
    d.run("tap 513 300", "wait 500ms", "tap Camp", "wait 500ms", "tap Max", "wait 300ms");
    d.tapFor("SendTroopsClickListener");
    speedUp(d);
    String shown = d.run("wait 10000ms", "tap 513 112", "wait 500ms"); // the march list: the camp's row
    assertTrue(shown, shown.contains("Camping at Local X:101 Y:102, Troops: 100, Encamped"));
    shown = d.run("back", "wait 500ms", "tap 530 300", "wait 500ms");
    assertTrue(shown, shown.contains("Camp, (101.102), Owner: , Guild: , Power: , 100, No guild, Lord"));
    shown = d.run("tap Recall", "wait 1000ms", "tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("Returning home, Troops: 100"));
  }

  /** J41: the marching army's sprite opens its panel, whose recall turns it home; the march list shows it coming back, then home. */
  @Test
  public void recallTheMarch() throws Exception {
    Driver d = marching();
    d.drag(400, 250, 400, 150);
    String shown = d.run("tap 400 190", "wait 500ms");
    assertTrue(shown, shown.contains("Lord, Power: , Guild: , Location: , 100, No guild, 102,100") && shown.contains("LabelButton \"Recall\""));
    d.tapFor("ArmyProfileListener");
    shown = d.run("wait 1000ms", "tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("Returning home"));
    // the list, left open, empties once the march is home (the HUD shield then hides)
    shown = d.run("waitfor No marches.", "wait 10");
    assertTrue(shown, shown.contains("WatchTowerWindow") && shown.contains("No marches."));
  }

  /** J42: with a watchtower, Raider's answer to the march shows under the HUD's warning icon as an incoming attack. */
  @Test
  public void watchTowerWarnsOfTheIncomingMarch() throws Exception {
    StandInServer.moreBuildings = new BuildingType[] {BuildingType.WatchTower};
    try {
      Driver d = marching();
      d.tapFor("WatchReportsButtonListener");
      String shown = d.run("wait 500ms");
      assertTrue(shown, shown.contains("WatchTowerScreen \"Watchtower Lv.1\"") && shown.contains("Incoming attack, 00:00:4"));
      // the march's details under their heading
      d.tapFor("ActionClickListener3");
      shown = d.run("wait 1000ms");
      assertTrue(shown, shown.contains("Watchtower Lv.1, March details, ") && shown.contains("Sender, Raider") && shown.contains("Power, 50,"));
    } finally {
      StandInServer.moreBuildings = new BuildingType[0];
    }
  }

  /** J44: the monster at 98,101 opens its panel, whose Challenge sends the hero; a second send finds the hero out. */
  @Test
  public void sendTheHeroAgainstTheMonster() throws Exception {
    Driver d = onTheMap();
    d.drag(400, 300, 500, 300); // the map panned right: the monster comes out from under the HUD's mail button
    String shown = d.run("wait 30", "tap 139.6 241", "wait 500ms");
    assertTrue(shown, shown.contains("Monster Camp, (98.101), Challenge, 00:00:12"));
    d.tapFor("CountdownClickListener");
    shown = d.run("wait 1000ms", "tap 513 112", "wait 500ms");
    assertTrue(shown, shown.contains("Marching to Local X:98 Y:101, , 00:00:1"));
    d.run("back", "wait 500ms", "tap 139.6 241", "wait 500ms");
    d.tapFor("CountdownClickListener");
    shown = d.run("wait 300ms");
    assertTrue(shown, shown.contains("Your hero is out marching."));
    // at the time the panel promised the hero is at the monster, whose action game asks to be entered; the mailbox,
    // open then, goes away under the dialog and takes no touch: the dialog's No closes it
    shown = d.run("tap 20 217", "waitfor MESSAGE", "waitfor Action Game", "wait 1000ms");
    assertTrue(shown, shown.contains("ConfirmDialog2 \"Action Game\"") && shown.contains("android: []"));
    shown = d.run("tap No", "wait 500ms");
    assertTrue(shown, shown.contains("windows: []"));
  }

  /** J39 and J40: past the stronghold's two marches (an army and a scout) a third is refused with the code's own message. */
  @Test
  public void noMoreMarchesThanTheLimit() throws Exception {
    String shown = marching().run("tap 680 260", "wait 500ms", "tap Scout", "wait 1000ms", "tap 680 260", "wait 500ms", "tap Scout", "wait 300ms");
    assertTrue(shown, shown.contains("No more marches can be sent now."));
  }

  /** J39: an empty tile's panel tells how far the tile at 101,102 is from the castle. */
  @Test
  public void emptyTileShowsItsDistance() throws Exception {
    String shown = onTheMap().run("tap 513 300", "wait 500ms");
    assertTrue(shown, shown.contains("(101.102), Distance:   2miles"));
  }

  /** J43: an empty tile's Teleport moves the castle there; the tile then shows the player's own castle. */
  @Test
  public void teleportToAnEmptyTile() throws Exception {
    Driver d = onTheMap();
    d.run("tap 513 300", "wait 500ms");
    d.tapFor("TeleportClickListener");
    String shown = d.run("wait 1000ms", "tap 513 300", "wait 500ms");
    assertTrue(shown, shown.contains("Lord, (101.102)"));
  }

  /** J43: the shop's Random Teleport, bought and used, moves the castle to a free tile near it; with a scout out, its Use is refused. */
  @Test
  public void teleportAtRandomWithTheShopsItem() throws Exception {
    Driver d = onTheMap();
    String shown = d.run("tap 729 25", "wait 30", "tap Misc", "wait 30", "tap Buy", "wait 30", "tap Buy", "wait 30");
    assertTrue(shown, shown.contains("Random Teleport, , 2X, 280"));
    shown = d.run("tap Use", "wait 30", "tap Yes", "waitfor Teleported", "wait 10");
    assertTrue(shown, shown.contains("Teleported to Local X:105 Y:100"));
    d.run("tap Close", "wait 500ms");
    neighbour(d);
    shown = d.run("tap Scout", "wait 1500ms", "tap 729 25", "wait 30", "tap Misc", "wait 30", "tap Use", "wait 30");
    assertTrue(shown, shown.contains("Random Teleport, , 1X") && shown.contains("Cannot use this now."));
  }
}
