package app.patrol;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import standin.server.StandInServer;

public class QuestJobsTest extends AppTest {
  /** Taps the first shown actor of that class or with that listener at its screen point. */
  static void click(Driver d, String type) {
    for (Actor a : d.actors()) {
      boolean heard = a.getClass().getSimpleName().equals(type);
      for (Object l : a.getListeners()) heard |= l.getClass().getSimpleName().equals(type);
      if (!heard || !a.isVisible()) continue;
      d.tap(a);
      return;
    }
    throw new AssertionError("no " + type);
  }

  /** J24: the HUD's quest hint names the list's figure; the HUD quest button shows the quest window with its four tabs, the quests the server holds and the chest's points. */
  @Test
  public void questButtonShowsTheQuests() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Upgrade the Stronghold to Lv.2");
    click(d, "CounterActor");
    String shown = d.run("waitfor New quests in", "wait 30");
    assertTrue(shown, shown.contains("QuestScreen \"Quests\""));
    assertTrue(shown, shown.contains("Daily, Guild, Achievements, Timed"));
    assertTrue(shown, shown.contains("Build"));
    click(d, "ConfirmSendClickListener"); // the Daily tab: the day's quests at the castle's levels, and the chest's points
    shown = d.run("waitfor Grade 2", "wait 10");
    assertTrue(shown, shown.contains("Upgrade the Stronghold to Lv.2, Progress:, 1/2, Grade 2") && shown.contains("0/3"));
    click(d, "ButtonClickAction"); // the Timed tab: Skip pays 10 diamonds and claims the quest at once, and the rows take taps again
    shown = d.run("waitfor Start", "wait 10", "tap Skip", "waitfor 490", "wait 10");
    assertTrue(shown, shown.contains("LabeledButton \"Skip\"") && shown.contains("Common Quest") && shown.contains(", 490,"));
    shown = d.run("tap Skip", "waitfor 480", "wait 10");
    assertTrue(shown, shown.contains(", 480,"));
  }

  /** The action mode's HUD as shown. */
  static String hud(app.fps.FpsGameScreen game) {
    StringBuilder shown = new StringBuilder();
    for (Actor a : game.controller.getHud().getActors()) shown.append(Driver.describe(a)).append(", ");
    return shown.toString();
  }

  /** J53: the throne icon shows the guilds ranked by their score at the wonder, as the server ranks them. */
  @Test
  public void throneIconShowsTheGuildRanking() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("tap Throne", "waitfor Iron Keep", "wait 10");
    assertTrue(shown, shown.contains("Guild Ranking, Rank, Name, Score, Full House, 100,000, Ravens, 30,000, Wolves, 12,000") && shown.contains("No guild holds the throne."));
    shown = d.run("tap Rules", "wait 30");
    assertTrue(shown, shown.contains("ThroneBuffScreen \"Throne Buff\"") && shown.contains("Held by the throne guild."));
  }

  /** J25: the day's login gift icon collects the gift; the server counts it claimed, so the icon stays gone. */
  @Test
  public void loginGiftIconCollectsTheDaysGift() throws Exception {
    Driver d = launch(MainActivity.class);
    assertTrue(d.closeHotSale().contains("ArmyIconActor"));
    click(d, "ArmyIconActor");
    String shown = d.run("waitfor Login Gift", "wait 30", "tap OK", "wait 90");
    assertTrue(shown, !shown.contains("ArmyIconActor") && !shown.contains("Login Gift"));
  }

  /** J25: the seven-day gift, opened by the stronghold's gift marker, lights and announces the day the server gives. */
  @Test
  public void sevenDayGiftNamesTheDayGiven() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.drag(500, 200, 400, 300); // the city panned left and down: the stronghold's gift marker comes in from past the top right
    d.run("wait 30");
    click(d, "ToggleButton");
    String shown = d.run("waitfor Got ", "wait 10");
    assertTrue(shown, shown.contains("ItemListWindow") && shown.contains("Got Food Pack x1"));
  }

  /** J26: the online bonus shows the stage's items; claiming it starts the half hour to the next stage's. */
  @Test
  public void onlineBonusClaimStartsTheNextCountdown() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.drag(300, 150, 600, 150); // the city panned right: the online bonus comes in from past the left edge
    d.run("wait 30");
    click(d, "BonusClickListener");
    String shown = d.run("waitfor Today's reward", "wait 20");
    assertTrue(shown, shown.contains("RewardPanel") && shown.contains("1K, x1, 1m, x1"));
    shown = d.run("tap Claim", "wait 60");
    assertTrue(shown, !shown.contains("RewardPanel") && shown.contains("00:29:5"));
    click(d, "BonusClickListener"); // too early: the next stage's items wait out their time, and Claim takes nothing
    shown = d.run("waitfor Time Left", "wait 20", "tap Claim", "wait 30");
    assertTrue(shown, shown.contains("RewardPanel") && shown.contains("Time Left, 00:29:5") && shown.contains("1K, x1, 1m, x1"));
  }

  /** J27: a knight buys a week as Baron for diamonds, takes the title's daily gift and training; the 1-Day offer, bought, says when it is for sale again; a Duke's month costs more diamonds than he has, so the diamond shop opens. */
  @Test
  public void vipBuysATitleAndTakesItsPerks() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    click(d, "VipButtonListener");
    String shown = d.run("waitfor 7 Days", "wait 30", "tap 7 Days", "waitfor Current: Baron", "wait 90");
    assertTrue(shown, shown.contains("VipPanel") && shown.contains("Current: Baron, 6d 23:59:") && shown.contains("2K, 1K, 400,"));
    int power = Integer.parseInt(shown.replaceAll("(?s).*Power, (\\d+).*", "$1"));
    shown = d.run("tap Claim Gift", "wait 30", "tap Free Training", "wait 60"); // the Baron's daily gift, and his daily 10 troops
    assertTrue(shown, shown.contains("Time Left") && shown.contains("Power, " + (power + 10)));
    d.run("tap 200 440", "waitfor Duke", "wait 30", "tap 1 Day", "waitfor Next: Viscount", "wait 30"); // Buy, 170x60 at the panel's bottom left
    shown = d.run("tap 200 440", "waitfor Duke", "wait 30", "tap Time Left", "wait 10"); // the 1-Day offer's countdown: a week to its next sale
    assertTrue(shown, shown.contains("The 1-Day offer is for sale again in 6d 23:59:"));
    Actor duke = null;
    for (Actor a : d.actors()) for (Object l : a.getListeners()) if (l.getClass().getSimpleName().equals("IndexedClickListener")) duke = a;
    d.tap(duke); // the last title tab
    shown = d.run("wait 10", "tap 30 Days", "waitfor Diamonds", "wait 10");
    assertTrue(shown, shown.contains("ItemWindow") && shown.contains("Diamonds") && shown.contains("2K, 800, 400,"));
  }

  /** J27: while a Viscount's week runs, Baron's offers are not for sale, and a tap on one says why. */
  @Test
  public void vipRefusesATitleBelowTheOneHeld() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    click(d, "VipButtonListener");
    d.run("waitfor 7 Days", "wait 30", "tap Viscount", "wait 10", "tap 7 Days", "waitfor Current: Viscount", "wait 90");
    String shown = d.run("tap 200 440", "waitfor Duke", "wait 30", "tap Baron", "wait 10", "tap 1 Day", "wait 10");
    assertTrue(shown, shown.contains("VipPage") && shown.contains("Titles below your current one are not for sale."));
  }

  /** J51: from a level 3 stronghold the HUD's ranking button ranks the castles by power with the player's own place, then the guilds. */
  @Test
  public void rankingButtonRanksCastlesAndGuilds() throws Exception {
    StandInServer.strongholdLevel = 3;
    try {
      Driver d = launch(MainActivity.class);
      d.closeHotSale();
      d.run("tap Ranks");
      d.run("waitfor Castles", "wait 30");
      d.tapFor("ResourceTabClickListener");
      String shown = d.run("waitfor Your rank", "wait 10");
      assertTrue(shown, shown.contains("Rank, Name, Kingdom, Power") && shown.matches("(?s).*Raider, 900, Local, Lord, \\d+, Local,.*") && shown.contains("Your rank: 2"));
      d.tapFor("ValidateClickListener");
      shown = d.run("waitfor Full House", "wait 10");
      assertTrue(shown, shown.contains("Full House, 100,000, Local, Ravens, 30,000, Local"));
    } finally {
      StandInServer.strongholdLevel = 1;
    }
  }

  /** J52: the ranking window opens on the running event with the player's score; its ranking lists the castles by score and the player's place. */
  @Test
  public void eventRankingListsTheScores() throws Exception {
    StandInServer.strongholdLevel = 3;
    try {
      Driver d = launch(MainActivity.class);
      d.closeHotSale();
      d.run("tap Ranks");
      String shown = d.run("waitfor Rankings", "waitfor Your score", "wait 10");
      assertTrue(shown, shown.contains("LabelButton \"Rankings\""));
      String power = shown.replaceAll("(?s).*Power, (\\d+).*", "$1");
      assertTrue(shown, shown.contains("Type, Personal, Your score, " + power));
      d.tapFor("ActivityRankClickListener");
      shown = d.run("waitfor Your rank", "wait 10");
      String rows = "Raider, 1, 900, Lord, 0, " + power + ", Personal, Your rank: 2";
      assertTrue(shown, shown.contains("LeaderboardScreen") && shown.contains(rows));
      // the hidden alliance and server tabs take no touch: the shown Personal tab and a touch just left of it keep the rows
      shown = d.run("tap Personal", "wait 60");
      assertTrue(shown, shown.contains(rows));
      shown = d.run("tap 300 100", "wait 60");
      assertTrue(shown, shown.contains(rows));
    } finally {
      StandInServer.strongholdLevel = 1;
    }
  }

  /** J28: a new player's tutorial starts at login with its first step, the hero's choice (Confirm is not available before one is picked); once the server takes the choice as done the next step points at the action game, which asks to defend the city; Yes leads through the gun window into the battle's own steps. */
  @Test
  public void newPlayerStartsTheTutorialWithTheHerosChoice() throws Exception {
    StandInServer.newPlayerTutorial = true;
    try {
      Driver d = launch(MainActivity.class);
      String shown = d.run("waitfor Choose Your Hero", "wait 30");
      assertTrue(shown, shown.contains("HeroSelectWindow \"Choose Your Hero\"") && shown.contains("Warlord, Ranger"));
      shown = d.run("tap Confirm", "wait 10"); // no hero chosen yet: the confirm button is not available
      assertTrue(shown, shown.contains("HeroSelectWindow") && shown.contains("Not available yet."));
      shown = d.run("tap Ranger", "wait 20", "tap Confirm", "wait 90");
      assertTrue(shown, !shown.contains("HeroSelectWindow") && shown.contains("Tap to continue."));
      shown = d.run("tap Tap to continue.", "wait 60", "tap 653 112", "wait 60"); // the step points at the action game's button
      assertTrue(shown, shown.contains("ConfirmDialog2 \"Action Game\"") && shown.contains("Zombies attack your city! Defend it?"));
      shown = d.run("tap Yes", "wait 90"); // the step's mask is cleared, so the dialog takes the tap
      assertTrue(shown, shown.contains("CraftScreen \"Guns\""));
      Object before = app.fps.FpsGameScreen.instance;
      d.run("tap Start");
      for (int i = 0; i < 1200 && app.fps.FpsGameScreen.instance == before; i++) d.frame();
      d.run("wait 2000ms"); // no mission banner in the tutorial: the hero walks to his post at once and the battle's first step asks to look around
      app.fps.FpsGameScreen game = app.fps.FpsGameScreen.instance;
      assertTrue(hud(game), hud(game).contains("Slide to look around.") && Math.abs(game.player.getPosition().z - 1f) < 0.1f);
      shown = d.run("wait 10"); // the hot sale waits for the tutorial's end
      assertTrue(shown, !shown.contains("QuestPanel"));
      d.drag(400, 240, 440, 240);
      d.frames(5);
      assertTrue(hud(game), hud(game).contains("Tap to fire."));
    } finally {
      StandInServer.newPlayerTutorial = false;
    }
  }

  /** J54: the fortress's commander opens its titles from the guild ranking and appoints a neighbour by name (a name under three letters is refused first); the title's card then shows him. */
  @Test
  public void commanderAppointsAFortressTitle() throws Exception {
    StandInServer.strongholdLevel = 3;
    StandInServer.fortressCommander = true;
    try {
      Driver d = launch(MainActivity.class);
      d.closeHotSale();
      // the login loads the commander's own boost from its time_boost row
      assertTrue(app.city.GameSync.boostState.getEnemyDebuff(com.syvalia.protobuf.BoostType.army_damage_up_per) == 20);
      d.run("tap Ranks");
      d.run("waitfor Castles", "wait 30");
      d.tapFor("ValidateClickListener");
      String shown = d.run("waitfor Full House", "wait 10", "tap Titles", "waitfor Fortress Titles", "wait 60");
      assertTrue(shown, shown.contains("Commander, , Lord, Boosts, Penalties, Quartermaster boost for a limited time., Not granted"));
      d.tapFor("AppointmentClickListener");
      d.run("waitfor Grant Title", "wait 30");
      d.run("tap 400 115", "wait 10"); // the name field, between the title and the hint, and the EditText shown over it
      android.view.View field = ((android.app.Activity) com.badlogic.gdx.Gdx.app).findViewById(com.syvalia.zombie.R.id.appointment);
      assertTrue(field.isShown() && field.getLeft() < 400 && field.getRight() > 400 && field.getTop() < 115 && field.getBottom() > 115);
      app.guild.ui.GuildJobsTest.type(d, com.syvalia.zombie.R.id.appointment, "Ra");
      shown = d.run("wait 10", "tap OK", "wait 30");
      assertTrue(shown, shown.contains("AppointmentWindow") && shown.contains("Name is too short."));
      app.guild.ui.GuildJobsTest.type(d, com.syvalia.zombie.R.id.appointment, "Nobody");
      shown = d.run("wait 10", "tap OK", "wait 60");
      assertTrue(shown, shown.contains("No castle by that name."));
      app.guild.ui.GuildJobsTest.type(d, com.syvalia.zombie.R.id.appointment, "Raider");
      shown = d.run("wait 10", "tap OK", "wait 90");
      assertTrue(shown, !shown.contains("AppointmentWindow") && shown.contains("Quartermaster boost for a limited time., Raider"));
    } finally {
      StandInServer.strongholdLevel = 1;
      StandInServer.fortressCommander = false;
    }
  }
}
