package app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.city.hud.WindowManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import com.syvalia.protobuf.BuildingType;
import standin.server.StandInServer;
import org.junit.Test;

/** J4 to J10 and J67: the city, its buildings, the HUD and leaving the game, played from the start. */
public class CityJobsTest extends AppTest {
  static final String FARM = "tap 495 265";
  Driver d;

  /** The city after the start, settled. */
  Driver city() throws Exception {
    d = launch(MainActivity.class);
    d.closeHotSale();
    return d;
  }

  /** The city with the Farm selected: its food bubble is collected first, as it sits over the Farm. */
  Driver farm() throws Exception {
    city();
    tapOn("ScreenTapListener", 0.5f);
    d.run(FARM, "wait 1000ms");
    return d;
  }

  /**
   * Taps, as a player does, the visible actor that answers with the named listener, at that fraction of its width
   * from its left (a building's cards overlap: the left one is free at its left, the right one on top).
   */
  String tapOn(String listener, float across) {
    return tapOn(listener, across, 0.5f);
  }

  /** The same, at that fraction of its height from its foot (a building's collect bubble may sit over a card's middle). */
  String tapOn(String listener, float across, float up) {
    Actor a = find(null, listener);
    Vector2 v = screen(a, across, up);
    System.out.println("tap " + listener + " at " + v);
    d.tapAt(v.x, v.y);
    return d.run("wait 1000ms");
  }

  /** The print once it shows the text, a result the stand-in sends back (it takes its time on a busy machine). */
  String shows(String text) {
    String shown = d.run();
    for (long end = System.currentTimeMillis() + 30000; !shown.contains(text) && System.currentTimeMillis() < end; ) shown = d.run("wait 10");
    return shown;
  }

  /** The first visible actor that answers with the named listener, within the building of that class if one is named. */
  Actor find(String building, String listener) {
    for (Actor a : d.actors()) {
      for (EventListener l : a.getListeners()) {
        if (!l.getClass().getSimpleName().equals(listener)) continue;
        for (Actor b = a; b != null; b = b.getParent()) if (building == null || b.getClass().getSimpleName().equals(building)) return a;
      }
    }
    throw new AssertionError("nothing answers with " + listener);
  }

  static Vector2 screen(Actor a, float across, float up) {
    return a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() * across, a.getHeight() * up)));
  }

  /** The Farm, the Stronghold at that level, freed to Lv.2 and still selected; Lv.2 reaches an achievement: its notice. */
  String farmFreedToLv2(int stronghold) throws Exception {
    StandInServer.strongholdLevel = stronghold;
    try {
      farm();
    } finally {
      StandInServer.strongholdLevel = 1;
    }
    tapOn("BuildingUpgradeClickListener", 0.8f);
    tapOn("ActionClickListener3", 0.5f);
    d.tap(find("FarmBuilding", "CityUpgradeListener"));
    return d.run("waitfor Achievement done: Upgrade the Farm to Lv.2", "wait 1000ms");
  }

  /** J4 with the UI core: the Farm's info card opens the building info window, WindowManager finds it, back closes it. */
  @Test
  public void farmInfoWindowOpensIsFoundAndCloses() throws Exception {
    farm();
    String shown = tapOn("BuildingInfoClickListener", 0.85f);
    assertTrue(shown, shown.contains("BuildingPanel2 \"Farm Lv.1\"") && shown.contains("Farms produce food."));
    assertTrue(WindowManager.getWindow(WindowManager.WindowType.buildingInfoWindow).getStage() != null);
    shown = d.run("back", "wait 1000ms");
    assertFalse(shown, shown.contains("BuildingPanel2"));
  }

  /**
   * J4: a selected building's cards take their taps wherever it stands: the Logging Camp's Info beside the Quarry, the
   * Academy's Research at the bottom right, clear of the HUD's Map (its military list's Back goes back to it); a second
   * tap deselects it and its name stays.
   */
  @Test
  public void cardsTakeTheirTaps() throws Exception {
    StandInServer.moreBuildings = new BuildingType[] {BuildingType.Academy};
    try {
      city();
    } finally {
      StandInServer.moreBuildings = new BuildingType[0];
    }
    d.tap(find("LoggingCampBuilding", "BuildingDragListener")); // its first tap collects its wood
    d.run("wait 1000ms");
    d.tap(find("LoggingCampBuilding", "BuildingDragListener"));
    d.run("wait 1000ms");
    d.tap(find("LoggingCampBuilding", "BuildingInfoClickListener"));
    String shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("BuildingPanel2 \"Logging Camp Lv.1\""));
    d.run("back", "wait 1000ms");
    d.tap(find("AcademyPanel", "BuildingDragListener"));
    d.run("wait 1000ms");
    d.tap(find("AcademyPanel", "AcademyClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("StrategyPanel \"Research\""));
    d.tap(find("StrategyPanel", "ClickPlaySoundListener")); // the military research; its Back brings the Research again
    shown = d.run("wait 1000ms", "tap Back", "wait 1000ms");
    assertTrue(shown, shown.contains("StrategyPanel \"Research\""));
    d.run("back", "wait 1000ms");
    d.tap(find("AcademyPanel", "BuildingDragListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("Logging Camp, Lv.1") && shown.contains("Academy, Lv.1"));
    d.tap(find("ForgeBuilding", "BuildingDragListener"));
    d.run("wait 1000ms");
    d.tap(find("ForgeBuilding", "BuildingInfoClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("BuildingPanel2 \"Forge Lv.1\"") && shown.contains("Craft Speed, 5"));
  }

  /** J6: the Info's Levels table of buildings whose levels give no boost (Barracks, Villa, Academy) lists each level. */
  @Test
  public void levelsOfBuildingsWithoutBoosts() throws Exception {
    StandInServer.moreBuildings = new BuildingType[] {BuildingType.Villa, BuildingType.Academy};
    try {
      city();
    } finally {
      StandInServer.moreBuildings = new BuildingType[0];
    }
    String[][] levels = {{"BarracksPanel2", "ListPanel \"Barracks\"", "1, 20, 0, 2, 40, 0"},
        {"VillaBuilding", "ListPanel \"Villa\"", "1, 100, 1000, 0, 2, 200, 2000, 0"},
        {"AcademyPanel", "ListPanel \"Academy\"", "1, 0, 2, 0, 3, 0"}};
    for (String[] level : levels) {
      String building = level[0];
      d.tap(find(building, "BuildingDragListener"));
      d.run("wait 1000ms");
      if (building.equals("VillaBuilding")) { // its first tap collects its gold
        d.tap(find(building, "BuildingDragListener"));
        d.run("wait 1000ms");
      }
      d.tap(find(building, "BuildingInfoClickListener"));
      d.run("waitfor Levels", "wait 10");
      String shown = d.run("tap Levels", "waitfor Name", "wait 10");
      assertTrue(shown, shown.contains(level[1]) && shown.contains(level[2]));
      d.run("back", "wait 1000ms", "back", "wait 1000ms");
    }
  }

  /** J4: the HUD's hero button, the size of its badge, opens the hero. */
  @Test
  public void heroButtonOpensTheHero() throws Exception {
    city();
    String shown = d.run("tap 44 44", "wait 1000ms"); // the middle of its 80x80 badge
    assertTrue(shown, shown.contains("HeroOverviewWindow"));
  }

  /**
   * J5: the build button opens the store; the Villa's card places one and its check builds it at the store's price, then
   * it finishes.
   */
  @Test
  public void villaIsBuilt() throws Exception {
    city().drag(600, 300, 350, 420); // the city panned far off: the Villa is still placed within the inner city
    d.drag(600, 300, 350, 420);
    d.tap(find(null, "BuildButtonListener"));
    String shown = d.run("wait 1000ms");
    // the count under the tabs: the start's inner buildings (Stronghold, Wall, Barracks, Hospital, Forge) against 27
    assertTrue(shown, shown.contains("BarracksPanel \"Construct\"") && shown.contains("Villa, 00:00:10, 200, 200")
        && shown.contains("Buildings: 5/27"));
    shown = d.run("tap Resource", "wait 1000ms"); // each tab's word names what it holds: the Farm is under Resource
    assertTrue(shown, shown.contains("Farm, 00:00:10, 100, 100") && shown.contains(", City, Resource, ")
        && shown.contains("Buildings: 4/25"));
    d.run("tap City", "wait 1000ms");
    shown = d.run("tap 100 200", "wait 1000ms");
    assertTrue(shown, shown.contains("Tap the check to build here."));
    d.tap(find(null, "BuildButtonListener")); // the store again: the placement goes, and its hint with it
    shown = d.run("wait 1000ms", "back", "wait 1000ms");
    assertTrue(shown, !shown.contains("Tap the check") && !shown.contains("TouchButton \"OK\""));
    d.tap(find(null, "BuildButtonListener"));
    d.run("wait 1000ms", "tap 100 200", "wait 1000ms");
    d.tap(find("VillaBuilding", "BuildingActionClickListener"));
    shown = shows("4.8K, 5K, 5K, 1.8K");
    assertTrue(shown, shown.contains("Villa, Lv.1") && shown.contains("4.8K, 5K, 5K, 1.8K") && shown.contains("ProgressVisibilityActor"));
    // J10: the queue button opens the queue overview with the Villa's construction
    shown = tapOn("TaskProgressButtonListener", 0.5f);
    assertTrue(shown, shown.contains("ProductionQueueWindow") && shown.contains("Builder: Villa,"));
    d.run("back", "wait 1000ms");
    // the mistake: while the builder is busy a second Villa's check opens the confirm window with its message
    d.tap(find(null, "BuildButtonListener"));
    d.run("wait 1000ms", "tap 100 200", "wait 1000ms");
    d.tap(find("VillaBuilding", "BuildingActionClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("BuildActionPanel \"Builder Busy\"") && shown.contains("4.8K, 5K, 5K, 1.8K") && shown.contains("Villa, Lv.1"));
    // the Villa's ten seconds pass: the queue button leaves the HUD
    shown = d.run("back", "wait 7000ms");
    assertTrue(shown, !shown.contains("BuildActionPanel") && !shown.contains("ProgressVisibilityActor"));
    // the second Villa, still placed (it alone takes the city's taps), is built now; while the builder is busy,
    // the Stronghold's Instant pays its diamonds and raises it, as the client allows
    d.tap(find("VillaBuilding", "BuildingActionClickListener"));
    d.run("wait 30");
    strongholdCard("BuildingUpgradeClickListener");
    tapOn("BuyWithDiamondsListener", 0.5f);
    shown = shows(", 1K, 499");
    assertTrue(shown, shown.contains("Stronghold, Lv.2") && shown.contains(", 1K, 499") && shown.contains("ProgressVisibilityActor"));
  }

  /** J5 with diamonds: a second Villa while the first is built; Builder Busy's price finishes the first and starts it. */
  @Test
  public void busyBuilderFinishedWithDiamonds() throws Exception {
    city();
    for (int i = 0; i < 2; i++) {
      d.tap(find(null, "BuildButtonListener"));
      d.run("wait 1000ms", "tap 100 200", "wait 1000ms");
      d.tap(find("VillaBuilding", "BuildingActionClickListener"));
      d.run("wait 1000ms");
    }
    String shown = d.run("tap 1", "waitfor 499", "wait 60"); // paid, the city stays as the build leaves it: no shop opens
    assertTrue(shown, shown.contains("Villa, Lv.1, Villa, Lv.1") && shown.contains(", 499") && shown.contains("ProgressVisibilityActor")
        && shown.contains("windows: []"));
  }

  /**
   * J5: the placed Villa's X takes the placement away, hint and all, and the Logging Camp beside it takes its tap again.
   * The Villa just placed (right of the Logging Camp) is selected with its cards on top: its Cancel card, not the
   * Logging Camp's collect area below it, opens the cancel, whose Yes leaves the spot empty and gives back its price.
   */
  @Test
  public void placedVillaIsCancelled() throws Exception {
    city();
    d.tap(find(null, "BuildButtonListener"));
    d.run("wait 1000ms", "tap 100 200", "wait 1000ms");
    d.tap(find("VillaBuilding", "BuildingCloseClickListener"));
    d.run("wait 1000ms");
    d.tap(find("LoggingCampBuilding", "BuildingDragListener")); // its first tap collects its wood
    String shown = shows("+100");
    assertTrue(shown, shown.contains("+100") && !shown.contains("Tap the check") && !shown.contains("TouchButton \"OK\""));
    d.tap(find(null, "BuildButtonListener"));
    d.run("wait 1000ms", "tap 100 200", "wait 1000ms");
    d.tap(find("VillaBuilding", "BuildingActionClickListener"));
    d.run("wait 2000ms");
    d.tap(find("VillaBuilding", "BuildingSecondaryClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("ChoiceDialog \"Cancel Construction\"") && !shown.contains("+100"));
    d.run("tap Yes");
    shown = shows("5K, 5.1K, 5K, 2K, 1K, 500");
    assertTrue(shown, !shown.contains("Villa") && shown.contains("5K, 5.1K, 5K, 2K, 1K, 500") && !shown.contains("ProgressVisibilityActor"));
  }

  /** The Stronghold's window that its card of that listener opens. */
  String strongholdWindow(String card) throws Exception {
    city();
    return strongholdCard(card);
  }

  /** The same in the city shown: the gift and the selection are waited for as they show, not by the clock. */
  String strongholdCard(String card) {
    d.drag(600, 300, 350, 420); // the Stronghold, at the screen's edge, dragged in; its first tap opens the login gift
    d.run("wait 30");
    d.tap(find("StrongHoldBuilding", "BuildingTapListener"));
    d.run("waitfor Got ", "back", "wait 500ms");
    d.tap(find("StrongHoldBuilding", "BuildingTapListener"));
    d.run("waitfor Overview", "wait 10");
    d.tap(find("StrongHoldBuilding", card));
    return d.run("wait 1000ms");
  }

  String strongholdUpgradeWindow() throws Exception {
    return strongholdWindow("BuildingUpgradeClickListener");
  }

  /**
   * J9: the Stronghold's overview names its tabs for their pages (Army's rows name the army's figures, Castle's the
   * location); the resource rows name food's details: its upkeep and production, and its Farms.
   */
  @Test
  public void strongholdOverviewShowsFoodDetails() throws Exception {
    String shown = strongholdWindow("StrongHoldClickListener");
    assertTrue(shown, shown.contains("Resources, Army, Buildings, Castle"));
    shown = d.run("tap Army", "wait 30");
    assertTrue(shown, shown.contains("Military, Total Troops, 100, Traps, 10/50, Upkeep, 0, Armies, 0/2, Troops per March, 100, March Load, 500, March Speed, 20"));
    shown = d.run("tap Castle", "wait 30");
    assertTrue(shown, shown.contains("Location, K:Local"));
    shown = d.run("tap Resources", "wait 30");
    shown = tapOn("FoodClickListener", 0.5f);
    assertTrue(shown, shown.contains("Upkeep / Production") && shown.contains("Farms") && !shown.contains("Quarries"));
  }

  /**
   * J6: the Stronghold is selected; its Info and upgrade windows name their rows for their values, and the Info's Levels
   * table what each level gives; the upgrade's Instant pays its price and diamonds and raises it.
   */
  @Test
  public void strongholdUpgradedAtOnce() throws Exception {
    String shown = strongholdWindow("BuildingInfoClickListener");
    assertTrue(shown, shown.contains("Troops per March, 100, Armies, 2, Duration, 01:00:00, Rank, 1"));
    shown = d.run("tap Levels", "wait 30");
    assertTrue(shown, shown.contains("1, Troops per March 100, Armies 2, Rank 1, 2, Troops per March +100, Armies +1, Rank +1")
        && shown.contains("5, Troops per March +100, Armies +1, Rank +1"));
    d.run("back", "wait 30", "back", "wait 1000ms");
    d.tap(find("StrongHoldBuilding", "BuildingUpgradeClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("BuildingUpgradeWindow \"Upgrade Stronghold to Lv.2\"") && shown.contains("Power, +20") && shown.contains("TouchButton \"Close\""));
    assertTrue(shown, shown.contains("Troops per March, +100, Armies, +1, Rank, +1"));
    assertTrue(Driver.describe(find(null, "BuyWithDiamondsListener")).contains("\"Instant"));
    tapOn("BuyWithDiamondsListener", 0.5f);
    shown = shows(", 1K, 499");
    assertTrue(shown, shown.contains("Stronghold, Lv.2") && shown.contains("4.25K, 5K, 4.62K, 1.25K, 1K, 499"));
  }

  /** J6 and its mistake: the Farm can't pass the Stronghold's level; the window names the requirement and its Upgrade waits. */
  @Test
  public void farmUpgradeNeedsAHigherStronghold() throws Exception {
    farm();
    String shown = tapOn("BuildingUpgradeClickListener", 0.8f);
    assertTrue(shown, shown.contains("Upgrade Farm to Lv.2") && shown.contains("Stronghold Lv.2"));
    assertTrue(Driver.describe(find(null, "ActionClickListener3")).contains("\"Upgrade"));
    shown = tapOn("ActionClickListener3", 0.5f);
    assertTrue(shown, shown.contains("BuildingUpgradeWindow \"Upgrade Farm to Lv.2\""));
  }

  /**
   * J7 and J10 with the UI core's request: demolish from the Farm's info window starts the timer (a second demolish then
   * finds the builder busy, the Hospital's Info rows reading Total Capacity and Capacity); the Farm goes, label and all,
   * after the five seconds its window names.
   */
  @Test
  public void farmDemolished() throws Exception {
    farm();
    tapOn("BuildingInfoClickListener", 0.85f);
    assertTrue(Driver.describe(find(null, "DeconstructButtonListener")).endsWith("\"Demolish\""));
    String shown = tapOn("DeconstructButtonListener", 0.5f);
    assertTrue(shown, shown.contains("UpgradePanel \"Demolish\"") && shown.contains("00:00:05"));
    assertTrue(Driver.describe(find(null, "TabClickListener")).contains("\"Demolish"));
    tapOn("TabClickListener", 0.5f);
    // the mistake: demolishing the Hospital too finds the builder busy, and the confirm window says so
    d.tap(find("HospitalBuilding", "BuildingDragListener"));
    d.run("wait 1000ms");
    d.tap(find("HospitalBuilding", "BuildingInfoClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("Total Capacity, 100, Capacity, 100")); // all Hospitals boosted, then this one's level
    tapOn("DeconstructButtonListener", 0.5f);
    shown = tapOn("TabClickListener", 0.5f);
    assertTrue(shown, shown.contains("BuildActionPanel \"Builder Busy\""));
    d.run("back", "wait 1000ms", "back"); // the confirm, then the Hospital's info window
    shown = shows("Power, 180,");
    assertTrue(shown, !shown.contains("Farm, Lv.1") && shown.contains("Power, 180,"));
  }

  /**
   * J7 at Stronghold Lv.2, the Farm freed to Lv.2: the demolish window names the power it takes (its levels' Power +10
   * and +20), and its Instant removes its own building at its price (thirty seconds: one diamond), the castle's power
   * down by as much.
   */
  @Test
  public void farmDemolishedAtOnce() throws Exception {
    String shown = farmFreedToLv2(2);
    assertTrue(shown, shown.contains("Farm, Lv.2") && shown.contains("Power, 230,"));
    tapOn("BuildingInfoClickListener", 0.85f);
    shown = tapOn("DeconstructButtonListener", 0.5f);
    assertTrue(shown, shown.contains("Power -30") && shown.contains("00:00:30"));
    tapOn("DiamondCheckClick", 0.5f);
    shown = shows(", 1K, 499"); // the diamond comes off with the stand-in's castle
    assertTrue(shown, !shown.contains("Farm, Lv.2") && shown.contains("Power, 200,") && shown.contains(", 1K, 499"));
    assertFalse(shown, shown.contains("BuildingPanel2")); // its info window closes, as after the timed demolish
  }

  /** J7: the running demolish's Cancel card stops it: the Farm stays past its five seconds. */
  @Test
  public void farmDemolishCancelled() throws Exception {
    farm();
    tapOn("BuildingInfoClickListener", 0.85f);
    tapOn("DeconstructButtonListener", 0.5f);
    tapOn("TabClickListener", 0.5f); // the Farm stays selected, its cards those of the running demolish
    d.tap(find("FarmBuilding", "BuildingSecondaryClickListener"));
    String shown = d.run("wait 1000ms", "tap Yes", "wait 6000ms");
    assertTrue(shown, shown.contains("Farm, Lv.1") && shown.contains("Power, 190,") && !shown.contains("ProgressVisibilityActor"));
  }

  /**
   * J6: the Stronghold's timed upgrade promises its power; the running upgrade's cards read Cancel and Free, and VIP
   * Free raises it at once to Lv.2 with the power the window named.
   */
  @Test
  public void strongholdUpgradeFinishedWithVipFree() throws Exception {
    strongholdUpgradeWindow();
    String shown = tapOn("ActionClickListener3", 0.5f);
    assertTrue(shown, shown.contains("Power, 190,") && shown.contains("ProgressVisibilityActor"));
    assertTrue(Driver.describe(find("StrongHoldBuilding", "BuildingSecondaryClickListener")).endsWith("\"Cancel\""));
    d.tap(find("StrongHoldBuilding", "CityUpgradeListener"));
    shown = shows("Power, 210,");
    assertTrue(shown, shown.contains("Stronghold, Lv.2") && shown.contains("Power, 210,") && shown.contains(", 1K, 500"));
    // still selected, it shows the cards of its new level, and they take their taps
    d.tap(find("StrongHoldBuilding", "BuildingUpgradeClickListener"));
    shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("BuildingUpgradeWindow \"Upgrade Stronghold to Lv.3\""));
  }

  /**
   * J6 with diamonds, the Stronghold at Lv.4: the Farm freed to Lv.2; its Instant to Lv.3 buys the iron short too; the
   * Lv.4 upgrade's Not Enough Resources buys what is short and starts it; the half hour's Speed Up, Instant, Finish Now
   * pays the price it shows and raises it. The Farm's Lv.2 and Lv.3 achievements are announced and claimed each once.
   */
  @Test
  public void farmUpgradeBuysWhatIsShortAndFinishesNow() throws Exception {
    farmFreedToLv2(4);
    tapOn("BuildingUpgradeClickListener", 0.8f);
    tapOn("BuyWithDiamondsListener", 0.5f);
    String shown = d.run("waitfor 475"); // 500 iron short (20) and five minutes (5)
    assertTrue(shown, shown.contains("Farm, Lv.3") && shown.contains("2.6K, 4.5K, 3.75K, 0, 1K, 475"));
    tapOn("BuildingUpgradeClickListener", 0.8f);
    shown = tapOn("ActionClickListener3", 0.5f);
    assertTrue(shown, shown.contains("Buy the missing resources with diamonds?, 5.4K, 250, 8K") && shown.contains("IconButton \"382\""));
    tapOn("ActionClickListener7", 0.5f);
    shown = d.run("waitfor 93");
    assertTrue(shown, shown.contains("Farm, Lv.3, 00:29:") && shown.contains("0, 2.5K, 0, 0, 200, 93"));
    d.tap(find("FarmBuilding", "BuildingDragListener")); // deselected as the window closed: the second tap selects it
    d.run("wait 1000ms");
    d.tap(find("FarmBuilding", "BuildingDragListener"));
    d.run("wait 1000ms");
    tapOn("SpeedUpClickListener", 0.5f);
    shown = d.run("tap Instant", "wait 1000ms");
    assertTrue(shown, shown.contains("CountdownDialog \"Finish Now\"") && shown.contains("IconButton \"30\""));
    shown = d.run("tap 30", "waitfor 63");
    assertTrue(shown, shown.contains("Farm, Lv.4") && shown.contains("0, 2.5K, 0, 0, 200, 63"));
    shows("windows: []"); // the dialogs closed, so the HUD takes the next tap
    // J24's achievements: the HUD's quests, Achievements: the Farm's Lv.2 and Lv.3 ready to claim; a Claim gives what
    // it shows and takes its row away; the other's Claim gives its own, and none is left
    d.tap(d.actors().stream().filter(a -> a.getClass().getSimpleName().equals("CounterActor") && a.isVisible()).findFirst().get());
    shown = d.run("waitfor Achievements", "wait 30", "tap Achievements", "wait 30");
    assertTrue(shown, shown.contains("Ready to Claim, Upgrade the Farm to Lv."));
    shown = d.run("tap Claim");
    assertTrue(shown, shown.contains("Food +1") && shown.contains("Stone +100") && shown.contains("Ore +10"));
    shown = shows("1, 2.5K, 100, 10, 200, 63");
    assertTrue(shown, shown.contains("1, 2.5K, 100, 10, 200, 63"));
    d.run("tap Claim");
    shown = shows("2, 2.5K, 200, 20, 200, 63");
    assertTrue(shown, shown.contains("2, 2.5K, 200, 20, 200, 63") && !shown.contains("\"Claim\""));
  }

  /**
   * J6 at Stronghold Lv.3, where the chat bar shows at the screen's foot: the selected Wall (2x6) is centred on its
   * footprint, so its upgrading cards show above the chat's Show/Hide, and its Free raises it at once; the five minutes
   * to Lv.3, all of the VIP free time, bought with diamonds for what is short, are freed the same way, the Wall's label
   * and cards following.
   */
  @Test
  public void wallUpgradeFinishedWithVipFree() throws Exception {
    StandInServer.strongholdLevel = 3;
    try {
      city();
    } finally {
      StandInServer.strongholdLevel = 1;
    }
    d.run("tap 209 375", "wait 60");
    d.tap(find("BarracksPanel", "BuildingUpgradeClickListener"));
    d.run("waitfor Upgrade Wall to Lv.2");
    String shown = tapOn("ActionClickListener3", 0.5f);
    assertTrue(shown, shown.contains("Show/Hide") && shown.contains("Wall, Lv.1") && shown.contains("Power, 240,"));
    d.tap(find("BarracksPanel", "CityUpgradeListener"));
    shown = shows("Power, 260,");
    assertTrue(shown, shown.contains("Wall, Lv.2") && shown.contains("Power, 260,"));
    d.tap(find("BarracksPanel", "BuildingUpgradeClickListener"));
    d.run("waitfor Upgrade Wall to Lv.3");
    tapOn("ActionClickListener3", 0.5f);
    tapOn("ActionClickListener7", 0.5f); // Not Enough Resources: what is short is bought with diamonds
    d.tap(find("BarracksPanel", "CityUpgradeListener"));
    shown = shows("Power, 290,");
    assertTrue(shown, shown.contains("Wall, Lv.3") && shown.contains("Power, 290,"));
    assertTrue(Driver.describe(find("BarracksPanel", "BuildingUpgradeClickListener")).endsWith("\"Upgrade\""));
  }

  /** J6: the running upgrade's Cancel card stops it: the Stronghold stays Lv.1 and its price comes back. */
  @Test
  public void strongholdUpgradeCancelled() throws Exception {
    strongholdUpgradeWindow();
    tapOn("ActionClickListener3", 0.5f);
    d.tap(find("StrongHoldBuilding", "BuildingSecondaryClickListener"));
    String shown = d.run("wait 1000ms");
    assertTrue(shown, shown.contains("ChoiceDialog \"Cancel Upgrade\""));
    d.run("tap Yes");
    shown = shows("5K, 5K, 5K, 2K, 1K, 500");
    assertTrue(shown, shown.contains("Stronghold, Lv.1") && shown.contains("Power, 190,") && shown.contains("5K, 5K, 5K, 2K, 1K, 500"));
  }

  /** J8: the selected Farm is dragged to free ground; flown to the map and home, the city rebuilt from the kept state has it there. */
  @Test
  public void farmIsMoved() throws Exception {
    farm();
    Vector2 at = screen(find("FarmBuilding", "BuildingDragListener"), 0.5f, 0.4f); // the camera centres the selected Farm
    d.drag(at.x, at.y, at.x - 95, at.y - 68);
    d.run("tap 799.5 462", "waitfor District:", "wait 2500ms", "tap 799.5 462", "wait 3000ms");
    Vector2 foot = screen(find("FarmBuilding", "BuildingDragListener"), 0.5f, 0f);
    assertEquals(new Vector2(400, 206), foot.set(Math.round(foot.x), Math.round(foot.y)));
  }

  /**
   * Home from the world map, the buildings have their names and levels again and the city takes taps: the Farm's food is
   * collected; a press on it that loses its touch focus selects nothing, its next tap selects it, and the city still pans.
   */
  @Test
  public void cityTakesTapsAfterTheWorldMap() throws Exception {
    String shown = city().run("tap 799.5 462", "waitfor District:", "wait 2500ms", "tap 799.5 462", "wait 3000ms");
    assertTrue(shown, shown.contains("Stronghold, Lv.1, Farm, Lv.1"));
    tapOn("ScreenTapListener", 0.5f);
    shown = shows("5.1K");
    assertTrue(shown, shown.contains("+100") && shown.contains("5.1K"));
    // A press on the Farm whose touch focus another listener cancels (as a pane scrolling or the Farm's removal does)
    // ends there: it selects nothing as a long press, and the Farm's next tap selects it.
    Gdx.input.getInputProcessor().touchDown(495, 265, 0, 0);
    d.run("wait 10");
    find("FarmBuilding", "BuildingDragListener").getStage().cancelTouchFocus();
    Gdx.input.getInputProcessor().touchUp(495, 265, 0, 0);
    shown = d.run("wait 1000ms");
    assertFalse(shown, shown.contains("CardButton"));
    shown = d.run(FARM, "wait 1000ms");
    assertTrue(shown, shown.contains("CardButton \"Info\", CardButton \"Upgrade\", DualImageButton"));
    // Pressed while selected, the Farm holds the touch from the city's camera; a cancelled press gives it back.
    Vector2 at = screen(find("FarmBuilding", "BuildingDragListener"), 0.5f, 0.4f);
    Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
    d.run("wait 10");
    find("FarmBuilding", "BuildingDragListener").getStage().cancelTouchFocus();
    Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
    d.drag(100, 400, 300, 300);
    assertFalse(at.equals(screen(find("FarmBuilding", "BuildingDragListener"), 0.5f, 0.4f)));
  }

  /** J9: the HUD's food slot opens the resource window. */
  @Test
  public void foodSlotOpensTheResourceWindow() throws Exception {
    city();
    String shown = tapOn("FoodButtonListener", 0.5f);
    assertTrue(shown, shown.contains("ResourceWindow \"Resources\""));
  }

  /** J9: the Farm's hour of food is collected with a tap on its bubble; the HUD's food count grows by it. */
  @Test
  public void farmFoodIsCollected() throws Exception {
    String shown = city().run("wait 1500ms");
    assertTrue(shown, shown.contains("5K, 5K, 5K, 2K, 1K, 500"));
    tapOn("ScreenTapListener", 0.5f);
    shown = shows("5.1K, 5K, 5K, 2K, 1K, 500");
    assertTrue(shown, shown.contains("+100") && shown.contains("5.1K, 5K, 5K, 2K, 1K, 500"));
  }

  /** J67: back in the city asks before leaving; back again keeps the game. */
  @Test
  public void backInTheCityAsksBeforeLeaving() throws Exception {
    String shown = city().run("back", "wait 1000ms");
    assertTrue(shown, shown.contains("ConfirmDialog \"Leave the game?\""));
    shown = d.run("back", "wait 1000ms");
    assertTrue(shown, shown.contains("app.castle.assets.WorldScreen") && !shown.contains("ConfirmDialog"));
  }
}
