package app.army;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import app.city.GameSync;
import com.badlogic.gdx.Gdx;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;
import standin.server.StandInServer;

/** Part 3 and the hero: J11 to J14 and J20 to J23, played from the city against the stand-in server. */
public class ArmyJobsTest extends AppTest {
  static final String HERO = "12 12";
  static final String BARRACKS = "591 291", HOSPITAL = "495 358", WALL = "209 375";

  /** The overview's Boosts, opened again while they lack the text: the castle reply that brings a new boost may come late on a busy machine. */
  static String boostsShowing(Driver d, String text) {
    String shown = d.run("tap Boosts", "wait 60");
    for (int i = 0; i < 20 && !shown.contains(text); i++) shown = d.run("back", "wait 60", "tap Boosts", "wait 60");
    return shown;
  }

  /**
   * J11: the barracks' train card, a soldier, an amount on the slider, Train; the queue's timer runs. A second batch
   * finds the queue busy.
   */
  @Test
  public void troopsAreTrainedAtTheBarracks() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 60", "tap " + BARRACKS, "wait 30", "tap 464 327", "wait 40",
        "tap 99 211", "wait 60"); // the first card's Info names the troop that card trains
    assertTrue(shown, shown.contains("TroopDetailScreen \"Battering Ram\"")
        && shown.contains("Load, 5, , Upkeep, 1, , Power, 100,")); // rows 5 to 7 named for soldiers.csv's load and power
    shown = d.run("back", "wait 60", "tap 150 297", "wait 40", "tap Train", "wait 20", // Train at 0 takes the tap and does nothing
        "tap 200 160", "wait 10", "tap Train", "wait 40");
    assertTrue(shown, shown.contains("TroopTrainingPanel") && shown.contains("Trained Battering Ram x6")
        && shown.contains("00:00:1")); // soldiers.csv's time, and its stone:
    assertTrue(GameSync.resourceState.getAllResourceAmounts().get(com.syvalia.protobuf.ResourceInfo.ResourceType.Stone).amount == 4970);
    shown = d.run("tap Speed Up", "wait 60", "tap Instant", "wait 60"); // Finish Now pays the price it shows
    assertTrue(shown, shown.contains("CountdownDialog \"Finish Now\"") && shown.contains("IconButton \"1\""));
    shown = d.run("tap 1", "waitfor 499", "tap 464 327", "wait 40", "tap 150 297", "wait 40", "tap 200 160", "wait 10", "tap Train", "wait 20");
    assertTrue(shown, shown.contains("Train 106, 106X, 0X") && shown.contains(", 499,"));
    shown = d.run("tap 150 297", "wait 40", "tap 200 160", "wait 10", "tap Train", "wait 20");
    assertTrue(shown, shown.contains("Another training is in progress. Finish it now with diamonds?"));
    shown = d.run("tap 1", "waitfor 498", "wait 60"); // its price finishes the running six and starts the next, the window left open
    assertTrue(shown, shown.contains("windows: [TroopTrainingPanel \"Train 112\"]") && shown.contains("Train 112, 112X, 0X") && shown.contains(", 498,"));
    shown = d.run("wait 20000ms"); // the training ends with the window open: its card counts the six
    assertTrue(shown, shown.contains("Train 118, 118X, 0X"));
  }

  /** J23: the hero's stamina bar, refilled for diamonds; the overview still shows it full, and the bar refills no more. */
  @Test
  public void staminaIsRefilledForDiamonds() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap " + HERO, "wait 30",
        "tap 637 156", "wait 30", "tap 400 336", "wait 60");
    assertTrue(shown, shown.contains("HeroOverviewWindow") && shown.contains("100/100") && shown.contains(", 320,"));
    shown = d.run("tap 637 156", "wait 30");
    assertTrue(shown, shown.contains("Stamina is full.") && !shown.contains("GuildInfoWindow"));
  }

  /**
   * J13: the hospital's heal card, Max, Heal; the healing runs, the wounded left show none, and its card takes no more; an
   * Instant heal. The Barracks selected before a trip to the map does not keep the hospital's cards from their taps.
   */
  @Test
  public void woundedAreHealedAtTheHospital() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 60", "tap " + BARRACKS, "wait 60", "tap 799.5 462", "waitfor District:",
        "wait 2500ms", "tap 799.5 462", "wait 3000ms", "tap " + HOSPITAL, "wait 1500ms", "tap 464 327", "wait 1000ms",
        "tap Max", "wait 20", "tap 710 396", "waitfor 4.9K");
    // the tables' heal cost and time; the troops in treatment leave the wounded until healed
    assertTrue(shown, shown.matches("(?s).*Hospital, 0X, 20X, Wounded troops, 00:0(1:00|0:59).*") && shown.contains("4.98K, 4.98K, 4.9K, 2K, 800")
        && GameSync.militaryState.getWoundedTroops(1) == 0);
    shown = d.run("tap 150 297", "wait 10");
    assertTrue(shown, shown.contains("Healing in progress.") && shown.contains("0X, 20X, Wounded troops"));
    shown = d.run("tap Stop", "wait 30"); // the healing's cancel, at its size
    assertTrue(shown, shown.contains("Cancel Healing, Stop the healing?"));
    // 6 of the 20 back on the card's slider, healed with the window left open: at the end it reads them healed
    shown = d.run("tap Yes", "wait 30", "tap 150 297", "wait 30", "tap 190 380", "wait 10", "tap OK", "wait 20",
        "tap 710 396", "wait 30", "waitfor /100");
    assertTrue(shown, shown.contains("Hospital, 14X, 0X, Heal") && shown.contains("14/100"));
    // 4 of the 14 healed at once by the price button (Instant) at its price: no heal runs, the window closes as the
    // Barracks' does, and reopened it reads them healed
    shown = d.run("tap 150 297", "wait 30", "tap 190 380", "wait 10", "tap OK", "wait 20", "tap Instant", "waitfor 499", "wait 30");
    assertTrue(shown, shown.contains("windows: []") && shown.contains("Power, 200,") && shown.contains(", 900, 499,"));
    shown = d.run("tap 464 327", "wait 1000ms");
    assertTrue(shown, shown.contains("Hospital, 10X, 0X, Heal") && shown.contains("10/100"));
    // the Barracks selected before the map takes one tap after it: its Train window opens, with the healed 10 among its troops
    shown = d.run("back", "wait 30", "tap 498 174", "wait 60", "tap Train", "wait 60");
    assertTrue(shown, shown.contains("windows: [TroopTrainingPanel \"Train 110\"]"));
  }

  /**
   * J12: the wall's trap card, Spikes, an amount on the slider, Build; the queue's timer runs and the wood is paid. A
   * second batch finds the queue busy.
   */
  @Test
  public void trapsAreBuiltAtTheWall() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 60", "tap " + WALL, "wait 40",
        "tap 416 344", "wait 60", "tap 113 232", "wait 60"); // the first trap card's Info, low on its 40x40
    assertTrue(shown, shown.contains("TroopDetailScreen \"Spikes\""));
    shown = d.run("back", "wait 60", "tap 161 253", "wait 30", "tap Train", "wait 20", // Build at 0 takes the tap and does nothing
        "tap 200 160", "wait 10", "tap Train", "wait 60");
    assertTrue(shown, shown.contains("ResourceStoreScreen") && shown.contains("Built Spikes x8") && !shown.contains("Requires Wall")
        && shown.contains("00:00:3") && shown.contains("5K, 5K, 5K, 1.99K, 680")); // traps.csv's cost and time
    shown = d.run("tap 161 253", "wait 30", "tap 200 160", "wait 10", "tap Train", "wait 20");
    assertTrue(shown, shown.contains("Another training is in progress. Finish it now with diamonds?"));
    shown = d.run("tap 1", "waitfor 499", "wait 60"); // its price finishes the eight and builds the next, the window left open
    assertTrue(shown, shown.contains("windows: [ResourceStoreScreen \"Owned: 18\"]") && shown.contains("Built Spikes x8") && shown.contains(", 360, 499,"));
  }

  /**
   * J14, with an Academy in the castle: its economic line, Farming, Research; back at the research window its timer runs
   * at research.csv's cost. Once it is done, Scouting is researched too, at its own cost, and the hero's Boosts show Farming's.
   */
  @Test
  public void farmingAndScoutingAreResearchedAtTheAcademy() throws Exception {
    StandInServer.moreBuildings = new BuildingType[] {BuildingType.Academy};
    try {
      Driver d = launch(MainActivity.class);
      d.closeHotSale();
      d.run("waitfor Stronghold", "wait 60");
      d.drag(760, 200, 760, 100); // the city panned up: the Academy's cards come out from under the HUD's map button
      d.run("wait 30", "tap 686 233", "wait 40");
      d.tapFor("AcademyClickListener");
      String shown = d.run("wait 60", "tap 615 297", "wait 60", "tap 103 206", "wait 60");
      assertTrue(shown, shown.contains("Power, +10, Level, +1")); // research.csv's level 1: its power and the level it adds
      assertTrue(d.actors().stream().anyMatch(a -> a.getListeners().toString().contains("TroopSlotClickListener")
          && Driver.describe(a).endsWith("\"Research\"")));
      shown = d.run("tap 400 460", "wait 60", "back", "wait 60");
      assertTrue(shown, shown.contains("StrategyPanel") && shown.contains("Research Farming Lv.1, 00:00:0")
          && shown.contains("4.9K, 4.9K, 4.95K, 2K, 1K")); // research.csv's food, wood, stone and time
      shown = d.run("tap 615 297", "wait 60", "tap 103 206", "wait 10500ms"); // Farming's page, open as its research ends, offers Lv.2
      assertTrue(shown, shown.contains("BuildingPanel \"Farming\"") && shown.contains("Research, 00:01:00"));
      shown = d.run("back", "wait 60", "tap 103 289", "wait 60", "tap 400 460", "wait 60", "back", "wait 60");
      assertTrue(shown, shown.contains("Research Scouting Lv.1, 00:00:0") && shown.contains("4.8K, 4.8K, 4.9K, 2K, 1K")
          && shown.contains("Power, 210,")); // the castle's 200 and Farming's 10, done
      shown = d.run("back", "wait 60", "tap " + HERO, "wait 40");
      shown = boostsShowing(d, "Food production"); // research.csv's level 1: food production +5
      assertTrue(shown, shown.contains("Boosts, Economy, Food production, +5%"));
    } finally {
      StandInServer.moreBuildings = new BuildingType[0];
    }
  }

  /** J21: the hero's weapon slot, the sword, Equip; the slot reopened from the overview offers Unequip, which frees it. */
  @Test
  public void swordIsPutOnAndTakenOff() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap " + HERO, "wait 40", "tap 320 320", "wait 60",
        "tap 423 460", "wait 60", "tap 45 20", "wait 60"); // the equipment's Back, at the top left
    assertTrue(shown, shown.contains("windows: []"));
    shown = d.run("tap " + HERO, "wait 40"); // the sword's attack, on the overview and in its Boosts
    assertTrue(shown, shown.contains("Attack, 5%, +10,")); // the attack row, named Attack
    shown = d.run("tap Boosts", "wait 60");
    assertTrue(shown, shown.contains("BoostWindow \"Boosts\"") && shown.contains("Hero, Hero attack, +10")); // under its Hero header
    shown = d.run("back", "wait 60", "tap 341 354", "wait 60"); // the weapon slot's middle, on the sword
    assertTrue(shown, shown.contains("EquipmentScreen") && shown.contains("Iron Sword") && shown.contains("LabelButton \"Unequip\""));
    shown = d.run("tap 423 460", "wait 60");
    assertTrue(shown, shown.contains("LabelButton \"Equip\""));
  }

  /**
   * J23's EXP: the hero's EXP +, its item window; its Back brings the overview again, Close leaves the city; an item bought
   * and used tells its EXP, and its level up offers the talents: the level's points go to Gathering's two levels, whose
   * boost the Boosts show, and the overview keeps the level.
   */
  @Test
  public void heroExpWindowClosesByBackAndClose() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap " + HERO, "wait 40", "tap 637 107", "wait 60");
    assertTrue(shown, shown.contains("InventoryWindow \"Hero EXP\""));
    shown = d.run("tap Back", "wait 60"); // the window's Back, top left at its 48x48
    assertTrue(shown, shown.contains("windows: [HeroOverviewWindow"));
    shown = d.run("tap 637 107", "wait 60", "tap Close", "wait 60");
    assertTrue(shown, shown.contains("windows: []"));
    shown = d.run("tap " + HERO, "wait 40", "tap 637 107", "wait 60", "tap Buy", "wait 60", "tap Use", "wait 30");
    assertTrue(shown, shown.contains("Hero EXP +1000") // the item's experience, as the hero gains it; its level up shows hero.csv's gains
        && shown.contains("Hero Level Up, Attack, 10, +5, Defense, 4, +2, Health, 40, +20, Speed, 20,"));
    shown = d.run("tap Talents", "wait 60", "tap 119 190", "wait 60", "tap 400 353", "wait 60", "tap 400 353", "wait 30");
    assertTrue(shown, shown.contains("Talent points: 1, Gathering, 2/3")); // level 3's three points, one left
    shown = d.run("back", "wait 60", "tap Back", "wait 60"); // the tree's Back brings the hero again
    assertTrue(shown, shown.contains("windows: [HeroOverviewWindow"));
    shown = boostsShowing(d, "Gathering all");
    assertTrue(shown, shown.contains("Gathering all, +6%")); // talents.csv's 2 and 4
    shown = d.run("back", "wait 60");
    assertTrue(shown, shown.contains("HeroOverviewWindow \"Lord Lv.3\"") && shown.contains("Lord Lv.3, 500/900"));
  }

  /** J21's mistake: with the hero marching on the monster at 98,101 from the map, back home the sword won't go on. */
  @Test
  public void swordWaitsForTheHeroToComeHome() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30", "tap 799.5 462", "waitfor District:", "wait 2500ms");
    d.drag(400, 300, 500, 300); // the map panned right: the monster comes out from under the HUD's mail button
    d.run("wait 30", "tap 139.6 241", "wait 500ms");
    d.tapFor("CountdownClickListener");
    String shown = d.run("wait 1000ms", "tap 513 112", "wait 500ms", "back", "wait 500ms", "tap 799.5 462", "wait 2000ms",
        "tap " + HERO, "wait 40", "tap 320 320", "wait 60", "tap 423 460", "wait 30");
    assertTrue(shown, shown.contains("Hero is away.") && shown.contains("LabelButton \"Equip\""));
  }

  /**
   * J22: a point spent on Gathering from the talent tree; Learn again finds the next level needs a higher hero. Then the
   * reset window's Back brings the tree again, and the reset item bought and used gives the point back.
   */
  @Test
  public void talentPointIsSpentAndReset() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap " + HERO, "wait 40", "tap 458 460", "wait 60",
        "tap 119 190", "wait 60", "tap 400 353", "wait 60", "tap 400 353", "wait 30");
    assertTrue(shown, shown.contains("Talent points: 0, Gathering, 1/3") && shown.contains("Requires level 2")
        && shown.contains("Current, +2%, Next Level, +6%")); // the learned level's boost, and the next one's
    assertTrue(shown, shown.contains("Economy, Marching, Military")); // the tabs; talents.csv's explore rows are marches
    d.run("back", "wait 60");
    shown = d.run("tap 727 460", "wait 60", "tap Back", "wait 60"); // the reset window's Back brings the tree again
    assertTrue(shown, shown.contains("windows: [TalentScreen \"Talents\"]"));
    shown = d.run("tap 727 460", "wait 60", "tap 166 366", "wait 60", "tap 166 366", "wait 60");
    assertTrue(shown, shown.contains("TalentScreen") && shown.contains("Talent points: 1, Gathering, 0/3"));
    shown = d.run("tap Back", "wait 60");
    assertTrue(shown, shown.contains("windows: [HeroOverviewWindow"));
  }

  /**
   * J20: from the hero's info a reface item bought and used, Paladin chosen; then a rename item, a new name typed
   * and OK, a first one too short. The info shows the item spent, the hero keeps the new face and the overview the new name.
   */
  @Test
  public void heroGetsANewFaceAndName() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap " + HERO, "wait 40", "tap 452 47", "wait 60",
        "tap 341 366", "wait 60", "tap 341 366", "wait 60", "tap 400 460", "wait 10"); // Confirm on the face he has
    assertTrue(shown, shown.contains("Your hero already has this face.") && shown.contains("HeroSelectWindow"));
    d.run("tap 467 250", "wait 20", "tap 400 460", "wait 60");
    shown = d.run("tap " + HERO, "wait 40", "tap 452 47", "wait 60", "tap 166 366", "wait 60", "tap 166 366",
        "wait 60", "tap 400 115", "wait 10");
    assertTrue(shown, shown.contains("New Face, , 0X") && GameSync.heroState.getAvatar() == 2);
    TextView name = (TextView) ((Activity) Gdx.app).findViewById(com.syvalia.zombie.R.id.change_user_name);
    name.setText("Al");
    shown = d.run("wait 10", "tap 400 234", "wait 30");
    assertTrue(shown, shown.contains("Name is too short."));
    name.setText("Gareth");
    shown = d.run("wait 10", "tap 400 234", "wait 90");
    assertTrue(shown, shown.contains("Name changed to Gareth.") && shown.contains("Rename, , 0X"));
    shown = d.run("back", "wait 60");
    assertTrue(shown, shown.contains("HeroOverviewWindow \"Gareth Lv.1\""));
    shown = d.run("tap 452 47", "wait 60", "tap 741 34", "wait 60"); // the info's Close, at the top right
    assertTrue(shown, shown.contains("windows: []"));
  }
}
