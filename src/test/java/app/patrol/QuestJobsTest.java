package app.patrol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
      if (!heard || !a.isVisible() && !System.getProperty("jv", "").equals("1")) continue;
      for (InputEvent.Type t : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
        InputEvent e = new InputEvent();
        e.setType(t);
        e.setStage(a.getStage());
        Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        e.setStageX(v.x);
        e.setStageY(v.y);
        a.fire(e);
      }
      d.frames(2);
      return;
    }
    throw new AssertionError("no " + type);
  }

  /** J24: the HUD quest button shows the quest window with its tabs, the day's quests and the daily chest's progress. */
  @Test
  public void questButtonShowsTheQuests() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, "CounterActor");
    String shown = d.run("waitfor Complete quests", "wait 30");
    assertTrue(shown, shown.contains("QuestScreen \"Quests\""));
    assertTrue(shown, shown.contains("Progress, Claim, Achievements, Timed"));
    assertTrue(shown, shown.contains("Build"));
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

  /** J26: the online bonus shows the stage's items; claiming it starts the half hour to the next one. */
  @Test
  public void onlineBonusClaimStartsTheNextCountdown() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, "BonusClickListener");
    String shown = d.run("waitfor Today's reward", "wait 20");
    assertTrue(shown, shown.contains("RewardPanel") && shown.contains("food, x1, speed_up, x1"));
    shown = d.run("tap Claim", "wait 60");
    assertTrue(shown, !shown.contains("RewardPanel") && shown.contains("00:29:5"));
  }

  @Test
  public void dump() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, System.getProperty("jc", "CounterActor"));
    for (String s : System.getProperty("jq", "").split(";")) if (s.startsWith("click ")) click(d, s.substring(6)); else if (!s.isEmpty()) d.run(s);
    for (Actor a : d.actors()) {
      if (!a.isVisible()) continue;
      Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
      System.out.println("ACTOR " + a.getClass().getName() + " " + a.getName() + " @" + (int) v.x + "," + (int) v.y + " " + (int) a.getWidth() + "x" + (int) a.getHeight() + " parent=" + (a.getParent() == null ? null : a.getParent().getClass().getSimpleName()));
    }
  }
}
