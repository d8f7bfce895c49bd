package app.patrol;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuestJobsTest extends AppTest {
  /** Clicks the first shown actor of that class or with that listener, as a tap would: the HUD's placeholder icons lie off the screen's edge. */
  static void click(Driver d, String type) {
    for (Actor a : d.actors()) {
      boolean heard = a.getClass().getSimpleName().equals(type);
      for (Object l : a.getListeners()) heard |= l.getClass().getSimpleName().equals(type);
      if (!heard || !a.isVisible()) continue;
      d.press(a);
      return;
    }
    throw new AssertionError("no " + type);
  }

  /** J24: the HUD quest button shows the quest window with its four tabs, the quests the server holds and the chest's points. */
  @Test
  public void questButtonShowsTheQuests() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, "CounterActor");
    String shown = d.run("waitfor Complete quests", "wait 30");
    assertTrue(shown, shown.contains("QuestScreen \"Quests\""));
    assertTrue(shown, shown.contains("Progress, Claim, Achievements, Timed"));
    assertTrue(shown, shown.contains("Build"));
    click(d, "ConfirmSendClickListener"); // the Progress tab: the day's quests at the castle's levels, and the chest's points
    shown = d.run("waitfor Grade 1", "wait 10");
    assertTrue(shown, shown.contains("Quests, 1/2, Grade 1") && shown.contains("0/3"));
  }

  /** J53: the throne icon shows the guilds ranked by their score at the wonder, as the server ranks them. */
  @Test
  public void throneIconShowsTheGuildRanking() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, "ResourceIconActor");
    String shown = d.run("waitfor Iron Keep", "wait 10");
    assertTrue(shown, shown.contains("Guild Ranking, Rank, Name, Score, Full House, 100,000, Ravens, 30,000, Wolves, 12,000"));
  }

  /** J25: the day's login gift icon collects the gift; the server counts it claimed, so the icon stays gone. */
  @Test
  public void loginGiftIconCollectsTheDaysGift() throws Exception {
    Driver d = launch(MainActivity.class);
    assertTrue(d.run("waitfor Stronghold", "wait 60").contains("ArmyIconActor"));
    click(d, "ArmyIconActor");
    String shown = d.run("waitfor Login Gift", "wait 30", "tap OK", "wait 90");
    assertTrue(shown, !shown.contains("ArmyIconActor") && !shown.contains("Login Gift"));
  }

  /** J26: the online bonus shows the stage's items; claiming it starts the half hour to the next stage's. */
  @Test
  public void onlineBonusClaimStartsTheNextCountdown() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, "BonusClickListener");
    String shown = d.run("waitfor Today's reward", "wait 20");
    assertTrue(shown, shown.contains("RewardPanel") && shown.contains("food, x1, speed_up, x1"));
    shown = d.run("tap Claim", "wait 60");
    assertTrue(shown, !shown.contains("RewardPanel") && shown.contains("00:29:5"));
    click(d, "BonusClickListener"); // too early: the next stage's items wait out their time, and Claim takes nothing
    shown = d.run("waitfor Time Left", "wait 20", "tap Claim", "wait 30");
    assertTrue(shown, shown.contains("RewardPanel") && shown.contains("Time Left, 00:29:5") && shown.contains("wood, x1, speed_up, x1"));
  }
}
