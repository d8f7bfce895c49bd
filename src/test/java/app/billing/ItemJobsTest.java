package app.billing;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J15 to J19 and J55 to J58: items, forge, boosts, shop and billing, from the city. */
public class ItemJobsTest extends AppTest {
  /** Presses a HUD button of the city overlay; the stand-in art makes the left and right columns 16 units wide, off-screen. */
  static void press(Driver d, String field) throws Exception {
    for (Actor o : d.actors()) {
      if (!(o instanceof app.city.hud.CityOverlay)) continue;
      java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
      f.setAccessible(true);
      Actor b = (Actor) f.get(o);
      d.press(b);
      return;
    }
    throw new AssertionError("no city overlay");
  }

  /** Taps the named part of the first shown actor of the class, where the stand-in art gives it no text to tap by. */
  static void tapPart(Driver d, Class<?> owner, String field) throws Exception {
    for (Actor o : d.actors()) {
      if (!owner.isInstance(o)) continue;
      java.lang.reflect.Field f = owner.getDeclaredField(field);
      f.setAccessible(true);
      Actor b = (Actor) f.get(o);
      com.badlogic.gdx.math.Vector2 v = b.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(b.getWidth() / 2, b.getHeight() / 2));
      b.getStage().stageToScreenCoordinates(v);
      d.tapAt(v.x, v.y);
      return;
    }
    throw new AssertionError("not shown: " + owner);
  }

  @Test
  public void useItemFromInventoryGrantsItsResources() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    press(d, "itemButton");
    String shown = d.run("wait 30", "tap Use", "wait 30");
    assertTrue(shown, shown.contains("food, 1X") && shown.contains("Food +1,000"));
    shown = d.run("back", "wait 60");
    assertTrue(shown, shown.contains("labels: [6K,") || shown.contains(", 6K,"));
  }

  @Test
  public void combineMaterialsNeedsAForge() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    press(d, "itemButton");
    String shown = d.run("wait 30", "tap Materials", "wait 30", "tap Use", "wait 10");
    assertTrue(shown, shown.contains("Iron Ore Lv.1, , 4X") && shown.contains("Not enough items."));
  }

  @Test
  public void buyItemInShopSpendsDiamonds() throws Exception {
    Driver d = launch(MainActivity.class);
    String shown = d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30", "tap Resources", "wait 30", "tap Buy", "wait 30");
    assertTrue(shown, shown.contains("food, 3X, 490"));
  }

  @Test
  public void buyDiamondsRunsToTheStoresRefusal() throws Exception {
    Driver d = launch(MainActivity.class);
    String shown = d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30", "tap $gem_499", "wait 30");
    assertTrue(shown, shown.contains("$gem_499") && shown.contains("500, Diamonds"));
    assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("woem").toString().contains("purchase failed!"));
  }

  @Test
  public void buyDiamondsPaidInTheStoreIsVerifiedAndCredited() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30");
    app.billing.iab.IabHelper.setPurchaseMade("gem_499");
    String shown = d.run("tap $gem_499", "wait 60");
    assertTrue(shown, shown.contains(", 1000, "));
    assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "Purchase successful. Good Luck!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void monthlyCardBoughtStartsItsThirtyDays() throws Exception {
    Driver d = launch(MainActivity.class);
    String shown = d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30", "tap Monthly", "wait 30");
    assertTrue(shown, shown.contains("Special Offer, Ended"));
    app.billing.iab.IabHelper.setPurchaseMade("month_499");
    shown = d.run("tap $4.99", "wait 60", "tap Resources", "wait 10", "tap Monthly", "wait 30");
    assertTrue(shown, shown.contains("Special Offer, Ends in 29d") && shown.contains(", 800, "));
  }

  @Test
  public void timedBoostBoughtAndUsedRunsItsTimer() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    press(d, "alertButton");
    d.run("wait 30");
    tapPart(d, app.guild.ui.BoostPanel.class, "actionButton");
    String shown = d.run("wait 30", "tap Buy", "wait 30", "tap Use", "wait 30");
    assertTrue(shown, shown.contains("tb_attack_protection, 0X"));
    d.run("back", "wait 30");
    press(d, "alertButton");
    shown = d.run("wait 30");
    assertTrue(shown, shown.contains("Attack protection boost for a limited time., Watchtower, 00:59:5"));
  }
}
