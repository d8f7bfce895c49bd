package app.fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.city.hud.GameStage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.syvalia.protobuf.CraftEvent;
import com.syvalia.protobuf.ResourceInfo.ResourceType;
import com.syvalia.zombie.GameApplication;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import standin.server.StandInServer;

/** J59 to J63: the action mode, a zombie raid the stand-in server sends after a resource collection. */
public class ActionJobsTest extends AppTest {
  Driver d;

  /** Presses each shown actor that answers with the named listener, once one shows. */
  void pressOn(String listener) {
    boolean pressed = false;
    for (int i = 0; i < 300 && !pressed; i++, d.frame()) {
      for (Actor a : d.actors()) {
        for (EventListener l : a.getListeners()) {
          if (!l.getClass().getSimpleName().equals(listener)) continue;
          d.tap(a);
          pressed = true;
        }
      }
    }
    d.run("wait 1000ms");
  }

  /** The city after the start, the hot sale that opens at the start closed. */
  Driver city() throws Exception {
    d = launch(MainActivity.class);
    d.closeHotSale();
    return d;
  }

  /** The city after the resources are collected, which leaves a raid pending: the HUD offers the action button. */
  Driver raided() throws Exception {
    city();
    pressOn("ScreenTapListener");
    return d;
  }

  /** Holds a finger on the HUD's button that answers with the given listener, for the given time. */
  void hold(Class<?> listener, long ms) {
    for (Actor a : FpsGameScreen.instance.controller.getHud().getActors()) {
      for (EventListener l : a.getListeners()) {
        if (!listener.isInstance(l)) continue;
        Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.x, v.y, 0));
        d.waitMs(ms);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.x, v.y, 0));
        d.frames(2);
      }
    }
  }

  /** A field of the stand-in server's player. */
  static Object serverPlayer(String field) throws Exception {
    Field f = AppTest.class.getDeclaredField("server");
    f.setAccessible(true);
    Field p = StandInServer.class.getDeclaredField("player");
    p.setAccessible(true);
    Object player = p.get(f.get(null));
    f = player.getClass().getDeclaredField(field);
    f.setAccessible(true);
    return f.get(player);
  }

  /** The raid's HUD button pressed: the action mode loads the level's models and starts a new battle screen. */
  FpsGameScreen battle() throws Exception {
    raided();
    return fight();
  }

  /** Presses the raid's HUD button, once the raid is pending, and waits for the new battle screen. */
  FpsGameScreen fight() throws Exception {
    FpsGameScreen before = FpsGameScreen.instance;
    pressOn("ActionButtonListener");
    for (int i = 0; i < 600 && FpsGameScreen.instance == before; i++) d.frame();
    d.run("wait 2000ms");
    return FpsGameScreen.instance;
  }

  /** J59: from the city the raid's button starts the action mode's battle, the hero at the level's first post, no hot sale over it. */
  @Test
  public void startABattleFromTheCity() throws Exception {
    raided();
    GameStage.refreshMinutes = 0; // the hot sale due again at once (the start sets hotsale2.csv's gap): it waits for the city, not over the battle
    FpsGameScreen game = fight();
    String shown = d.print("battle");
    assertTrue(shown, !shown.contains("QuestPanel"));
    assertEquals(WorldScreen.WorldMode.action, ((GameApplication) Gdx.app.getApplicationListener()).getWorldMode());
    assertEquals(0f, game.player.getPosition().z, 0.01f);
  }

  /** J61: the hero walks to his post, aims and shoots the wave down, aiming again after each reload; the result shows the kills, and the server counts the win and gives the level's drops, once: the raid's button is gone. */
  @Test
  public void playALevel() throws Exception {
    FpsGameScreen game = battle();
    MathUtils.random.setSeed(61); // the bullets' spread the same in every run
    for (int i = 0; i < 20 && !game.player.isWalking() && game.player.getPosition().z < 0.9f; i++) {
      hold(FireButtonListener.class, 100); // a touch puts the mission banner away, once it has popped in, and the hero walks to his post
      d.waitMs(500);
    }
    for (int i = 0; i < 300 && (game.player.isWalking() || game.player.getPosition().z < 0.9f); i++) d.frame(); // walking cancels an aim
    for (int i = 0; i < 60 && !game.paused; i++) {
      // not zoomed in (a reload ends the aim): aim again, once the gun takes it
      for (int j = 0; j < 10 && !game.paused && game.camera.fieldOfView == 67; j++) {
        hold(AimButtonListener.class, 0);
        d.waitMs(300);
      }
      hold(FireButtonListener.class, 1000);
    }
    assertEquals(1f, game.player.getPosition().z, 0.1f);
    String shown = d.print("won");
    assertTrue(shown, shown.contains("BattleResultScreen") && shown.contains("Kill 2 2.") && shown.contains("Level time, +60") && !shown.contains("Mission failed."));
    assertEquals(1, serverPlayer("battlesWon"));
    d.run("tap Continue", "wait 1000ms", "tap Later", "wait 3000ms", "waitfor Lv.1");
    assertTrue(!actionButtonShown()); // the game won is no longer pending: no second win of it
    shown = d.run("tap Items", "wait 30"); // the level's drop, a food pack, in Items
    assertTrue(shown, shown.contains("Food Pack, 1K, 3X"));
  }

  /** J62: a hero who does not shoot falls to the wave; the result says so, the server learns it, and Continue leads home to the city with its names. */
  @Test
  public void reportTheResult() throws Exception {
    FpsGameScreen game = battle();
    hold(FireButtonListener.class, 100);
    for (int i = 0; i < 30 && !game.paused; i++) d.run("wait 1000ms");
    String shown = d.print("lost");
    assertTrue(shown, shown.contains("Mission failed."));
    assertEquals(0, serverPlayer("heroHp"));
    assertEquals(null, serverPlayer("actionTrigger"));
    shown = d.run("tap Continue", "wait 1000ms", "tap Later", "wait 3000ms", "waitfor Lv.1"); // the loading screen's tip may name the Stronghold
    assertTrue(shown, shown.contains("Stronghold, Lv.1, Farm, Lv.1"));
    assertEquals(WorldScreen.WorldMode.castle, ((GameApplication) Gdx.app.getApplicationListener()).getWorldMode());
    assertTrue(!actionButtonShown());
  }

  /** J61: Pause stops the battle; a tap beside the pause window closes it and the battle goes on, as Resume has it: Fire spends the magazine. */
  @Test
  public void pauseAndTapBeside() throws Exception {
    battle();
    hold(FireButtonListener.class, 100); // puts the mission banner away
    String shown = d.run("wait 1000ms", "tap Pause", "waitfor Resume", "wait 1000ms");
    assertTrue(shown, shown.contains("StatusPanel") && shown.contains(", 90, 30/,"));
    shown = d.run("tap 300 400", "wait 1000ms");
    assertTrue(shown, !shown.contains("StatusPanel"));
    hold(FireButtonListener.class, 1000);
    shown = d.print("firing");
    assertTrue(shown, shown.contains(", 90, ") && !shown.contains(", 90, 30/,"));
  }

  /** Whether the city's HUD shows the raid's Action button. */
  boolean actionButtonShown() {
    for (Actor a : d.actors()) {
      for (EventListener l : a.getListeners()) if (l.getClass().getSimpleName().equals("ActionButtonListener")) return true;
    }
    return false;
  }

  /** J60's way in: the hero sent from the map at the monster at 98,101 battles there once arrived (the game asks to fight: No); its panel's Challenge. */
  Driver challenged() throws Exception {
    city();
    return challenge();
  }

  Driver challenge() throws Exception {
    // the monster's icon below the HUD's inbox button
    d.run("tap 799.5 462", "waitfor District:", "wait 2500ms", "tap 39.6 258", "wait 500ms");
    pressOn("CountdownClickListener");
    d.run("waitfor Enter the action game?", "wait 1000ms", "tap No", "wait 1000ms", "tap 39.6 258", "wait 500ms");
    pressOn("ChallengeButtonListener");
    return d;
  }

  /** J60: the hero's challenge fetches the monster point's level and opens the gun window for it; a second finds no entry left. */
  @Test
  public void challengeAMonster() throws Exception {
    String shown = challenged().print("challenged");
    assertTrue(shown, shown.contains("CraftScreen"));
    assertEquals(1, LevelState.getCurrentLevelId());
    assertTrue(LevelState.isBonusFlag());
    d.run("back", "wait 500ms", "tap 39.6 258", "wait 500ms");
    pressOn("ChallengeButtonListener");
    shown = d.run("wait 300ms");
    assertTrue(shown, shown.contains("No challenges left."));
  }

  /** J60: each slot of the gun window offers a main gun, and Start battles with the chosen one: the sixth, the second shotgun, once owned, its model fetched from the CDN. */
  @Test
  @SuppressWarnings("unchecked")
  public void startWithTheChosenGun() throws Exception {
    city();
    ((List<Integer>) serverPlayer("guns")).add(3021);
    String shown = challenge().run("wait 1500ms", "tap 550 137", "wait 500ms");
    assertTrue(shown, shown.contains("Choose a gun, Shotgun II, Cost"));
    FpsGameScreen before = FpsGameScreen.instance;
    d.run("tap Start");
    for (int i = 0; i < 600 && FpsGameScreen.instance == before; i++) d.frame();
    d.run("wait 2000ms");
    assertEquals(302, FpsGameScreen.instance.player.getCurrentWeapon().getStats().getLevel());
    app.zombie.Player.weaponType = 201; // as a new start has it: the next test's player owns no shotgun
  }

  /** J63: the gun window, which the monster challenge opens (J60), shows the rifle's upgrade and the recipe of a gun not owned yet, which leads to the workshop; the craft takes gold and ore and counts down in the forge, and Stop gives them back. */
  @Test
  public void craftAGun() throws Exception {
    String shown = challenged().run("wait 1500ms", "tap 50 137", "wait 500ms"); // the rifle, owned: the recipe that upgrades it
    assertTrue(shown, shown.contains("Reload, 100, 2.99, 6, 30, 0.3, 1.5, Upgrade needs:")); // its last row gun.csv's reload
    shown = d.run("tap 150 137", "wait 500ms"); // the shotgun, not owned: the recipe that makes one
    assertTrue(shown, shown.contains("Choose a gun, Shotgun, Cost") && shown.contains(", 300, Iron Ore") && shown.contains("Craft needs:"));
    d.run("tap Craft", "wait 1500ms");
    long diamonds = GameSync.resourceState.getResourceAmount(ResourceType.Diamond).amount;
    GameSync.resourceState.addPendingAmount(ResourceType.Diamond, -diamonds); // no diamonds left
    shown = d.run("tap Instant", "wait 1500ms", "tap Back", "wait 1500ms"); // too few diamonds: the shop, whose Back brings the gun window again
    assertTrue(shown, shown.contains("windows: [GunCraftWindow"));
    GameSync.resourceState.addPendingAmount(ResourceType.Diamond, diamonds);
    pressOn("GatherClickListener");
    shown = d.run("wait 2000ms");
    assertTrue(shown, shown.contains("Craft Shotgun") && shown.contains("00:09:5"));
    assertEquals(Boolean.TRUE, ((CraftEvent) serverPlayer("crafting")).isGunRecipe);
    shown = d.run("tap Stop", "wait 1000ms", "tap Yes", "wait 1500ms"); // the gold back to 1K, not less
    assertTrue(shown, shown.contains("Forge is idle") && shown.contains(", 2K, 1K, 500, "));
  }

  /** J63: an owned gun a level up upgrades again from the gun window; the speed-up window's Info turns a card, Back returns to the forge, Instant finishes the upgrade. */
  @Test
  @SuppressWarnings("unchecked")
  public void upgradeAnOwnedGun() throws Exception {
    city();
    ((List<Integer>) serverPlayer("guns")).set(1, 2012); // the rifle upgraded once
    String shown = challenge().run("wait 1500ms", "tap 50 137", "wait 500ms");
    assertTrue(shown, shown.contains("Upgrade needs:"));
    d.run("tap Craft", "wait 1500ms");
    pressOn("GatherClickListener");
    shown = d.run("tap Speed Up", "wait 1500ms", "tap Info", "wait 1000ms");
    assertTrue(shown, shown.contains("Cuts 1 hour off a timer."));
    shown = d.run("tap Back", "wait 1500ms");
    assertTrue(shown, shown.contains("Craft Assault Rifle"));
    String left = shown.replaceAll("(?s).*Craft Assault Rifle, ([0-9:]+).*", "$1");
    shown = d.run("wait 2000ms"); // the forge counts down again
    assertTrue(shown, shown.contains("Craft Assault Rifle") && !shown.contains("Craft Assault Rifle, " + left));
    d.run("tap Speed Up", "wait 1500ms", "tap Instant", "wait 1500ms", "tap 5", "wait 1500ms");
    assertEquals(List.of(1011, 2013), serverPlayer("guns"));
  }
}
