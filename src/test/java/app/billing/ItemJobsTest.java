package app.billing;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J15 to J19 and J55 to J58: items, forge, boosts, shop and billing, from the city. */
public class ItemJobsTest extends AppTest {
  /** Taps a HUD button of the city overlay at its screen point. */
  static void press(Driver d, String field) throws Exception {
    d.tap(part(d, app.city.hud.CityOverlay.class, field));
  }

  /** Taps the named part of the first shown actor of the class, where the stand-in art gives it no text to tap by. */
  static void tapPart(Driver d, Class<?> owner, String field) throws Exception {
    d.tap(part(d, owner, field));
  }

  /** The named part of the first shown actor of the class (a field of the class or one it extends). */
  static Actor part(Driver d, Class<?> owner, String field) throws Exception {
    for (Actor o : d.actors()) {
      if (!owner.isInstance(o)) continue;
      for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
        try {
          java.lang.reflect.Field f = c.getDeclaredField(field);
          f.setAccessible(true);
          return (Actor) f.get(o);
        } catch (NoSuchFieldException e) {
          // a field of a class it extends
        }
      }
    }
    throw new AssertionError("not shown: " + owner);
  }

  @Test
  public void useItemFromInventoryGrantsItsResources() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30");
    press(d, "itemButton");
    String shown = d.run("wait 30", "tap Use", "wait 30");
    assertTrue(shown, shown.contains("Food Pack, 1K, 1X") && shown.contains("Food +1,000"));
    shown = d.run("back", "wait 60");
    assertTrue(shown, shown.contains("labels: [6K,") || shown.contains(", 6K,"));
  }

  @Test
  public void combineFourMaterialsIntoTheNextAtTheForge() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30");
    press(d, "itemButton");
    String shown = d.run("wait 30", "tap Materials", "wait 30", "tap Use", "wait 1000ms");
    assertTrue(shown, shown.contains("ForgeWindow") && shown.contains("x4"));
    shown = d.run("tap Combine", "wait 1000ms"); // the window shows the combined one
    assertTrue(shown, shown.contains("Iron Ore Lv.2 to Lv.3") && shown.contains(", x1,"));
    shown = d.run("back", "wait 1000ms", "tap Materials", "wait 1000ms");
    assertTrue(shown, shown.contains("Iron Ore Lv.2, , 1X") && !shown.contains("Iron Ore Lv.1"));
    shown = d.run("tap Use", "wait 1000ms", "tap Shop", "wait 1000ms"); // the window's second button opens the shop's material chests
    assertTrue(shown, shown.contains("ItemWindow \"Shop\"") && shown.contains("Material Chest"));
    shown = d.run("tap Back", "wait 1000ms"); // the shop's Back brings the forge's window again
    assertTrue(shown, shown.contains("windows: [ForgeWindow"));
    shown = d.run("tap Gems", "wait 30"); // the gem tab frames the selected gem with its next level's icon, not the empty-gem placeholder
    assertTrue(shown, shown.contains("Ruby Lv.1 to Lv.2"));
    String region = ((app.ui.button.PulsingImage) part(d, app.ui.window.ForgeWindow.class, "mainItemImage")).getRegion().name;
    assertTrue(region, region.equals("gemIcon"));
  }

  @Test
  public void buyItemInShopSpendsDiamonds() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30", "tap Resources", "wait 30", "tap Buy", "wait 30");
    assertTrue(shown, shown.contains("Food Pack, 1K, 3X, 490"));
    shown = d.run("tap Info", "wait 30"); // the card's corner Info turns it to its description
    assertTrue(shown, shown.contains("Adds 1000 food."));
    // the material chest, bought for its 50 diamonds and opened in Items, gives its drops: Iron Ore for a gun's upgrades,
    // and the notices say what came out
    shown = d.run("tap Material Chests", "wait 30", "tap Buy", "wait 30", "back", "wait 30", "tap Items", "wait 30", "tap Misc", "wait 30",
        "tap Use", "waitfor Received", "wait 30");
    assertTrue(shown, shown.contains("Received 1 Iron Ore, Received 1 Iron Ore")); // its Lv.1 and Lv.2, by the item's name
    shown = d.run("tap Materials", "waitfor Iron Ore Lv.2", "wait 10");
    assertTrue(shown, shown.contains("Iron Ore Lv.1, , 5X, Iron Ore Lv.2, , 1X") && shown.contains(", 1K, 440, "));
  }

  @Test
  public void buyDiamondsRunsToTheStoresRefusal() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30", "tap $4.99", "wait 30");
    assertTrue(shown, shown.contains("$0.99") && shown.contains("$4.99") && shown.contains("500, Diamonds"));
    assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("woem").toString().contains("purchase failed!"));
  }

  @Test
  public void buyDiamondsPaidInTheStoreIsVerifiedAndCredited() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30");
    app.billing.iab.IabHelper.setPurchaseMade("gem_499");
    String shown = d.run("tap $4.99", "wait 60");
    assertTrue(shown, shown.contains(", 1000, "));
    assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "Purchase successful. Good Luck!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void monthlyCardBoughtStartsItsThirtyDays() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    String shown = d.run("waitfor Stronghold", "wait 30", "tap 729 25", "wait 30", "tap Monthly", "wait 30");
    assertTrue(shown, shown.contains("Special Offer, Available now"));
    app.billing.iab.IabHelper.setPurchaseMade("month_499");
    shown = d.run("tap $4.99", "wait 60", "tap Resources", "wait 10", "tap Monthly", "wait 30");
    assertTrue(shown, shown.contains("Special Offer, Ends in 29d") && shown.contains(", 800, "));
    shown = d.run("tap Info", "wait 30"); // the card's corner Info, as the item cards'
    assertTrue(shown, shown.contains("Limited time"));
  }

  @Test
  public void timedBoostBoughtAndUsedRunsItsTimer() throws Exception {
    standin.server.StandInServer.strongholdLevel = 3; // the HUD shows the timed boosts' button from level 3 (CityOverlay.updateVisibility)
    try {
      Driver d = launch(MainActivity.class);
      d.closeHotSale();
      d.run("waitfor Stronghold", "wait 30");
      press(d, "alertButton");
      d.run("wait 30");
      tapPart(d, app.guild.ui.BoostPanel.class, "actionButton");
      String shown = d.run("wait 30", "tap Buy", "wait 30", "tap Use", "wait 30");
      assertTrue(shown, shown.contains("Peace Shield, 1h, 0X"));
      d.run("back", "wait 30");
      press(d, "alertButton");
      shown = d.run("wait 30");
      assertTrue(shown, shown.contains("Attack protection boost for a limited time., Peace Shield, 00:59:5"));
      shown = d.run("tap 717 229", "wait 30"); // the next boost's panel offers its own item
      assertTrue(shown, shown.contains("BoostPanel \"Army damage up") && shown.contains(", 0X, Army damage up"));
      shown = d.run("tap Shop", "wait 30"); // its top-left button opens the shop's diamonds (each card with its description)
      assertTrue(shown, shown.contains("ItemWindow \"Shop\"") && shown.contains("$4.99, Materials, 1100, $9.99"));
    } finally {
      standin.server.StandInServer.strongholdLevel = 1;
    }
  }

  @Test
  public void forgeCraftsAWeaponAndFinishesItWithDiamonds() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.drag(500, 200, 350, 200); // the city panned left: the Forge's cards come in from past the right edge
    d.run("wait 30");
    d.tap(part(d, game.ui.building.ForgeBuilding.class, "touchArea"));
    d.run("wait 30"); // the cards slide in
    // each window is waited for by a text of its own, then through its opening, as it takes taps only once open
    String shown = d.run("tap Craft", "waitfor Equipment", "wait 30", "tap Equipment", "waitfor Helmet", "wait 30", "tap Helmet", "waitfor Recipes", "wait 30"); // each slot has its recipe
    assertTrue(shown, shown.contains("CraftWindow3 \"Helmet\"") && shown.contains("Iron Helmet") && shown.contains("Cost: 100"));
    d.run("back", "waitfor Boots", "wait 30", "tap Weapon", "waitfor Recipes", "wait 30", "tap Craft", "waitfor Result", "wait 30");
    tapPart(d, app.guild.ui.CraftPanel.class, "backButton");
    shown = d.run("waitfor Craft Iron Sword", "waitfor 900", "wait 30"); // the HUD reads the gold at its refresh, once a second of the game's time
    assertTrue(shown, shown.contains("2K, 900, 500") && shown.contains("Craft Iron Sword, 00:0"));
    d.run("tap Equipment", "waitfor Helmet", "wait 30", "tap Weapon", "waitfor Recipes", "wait 30", "tap Craft", "waitfor Result", "wait 30"); // a second sword while the forge is busy
    tapPart(d, app.guild.ui.CraftPanel.class, "backButton");
    shown = d.run("waitfor Another craft is in progress.", "wait 30");
    assertTrue(shown, shown.contains("Forge Busy, Another craft is in progress. Finish it now with diamonds?"));
    d.run("back", "wait 30", "back", "waitfor Recipes", "wait 10", "back", "waitfor Boots", "wait 30", "back", "waitfor Craft Iron Sword", "wait 30");
    shown = d.run("tap 100 66", "waitfor Stop the crafting?", "wait 30"); // the running craft's Stop, then its Speed Up, at their sizes
    assertTrue(shown, shown.contains("Stop the crafting?"));
    d.run("back", "wait 30", "tap 660 440", "waitfor Instant", "wait 30", "tap Instant", "waitfor Finish Now", "wait 30");
    tapPart(d, app.ui.window.CountdownDialog.class, "countdownTimer");
    shown = d.run("waitfor 499");
    assertTrue(shown, shown.contains("900, 499") && shown.contains("Crafted Iron Sword (Common)"));
  }

  /** J18: the sword's empty hole takes the ruby, which the sword still shows when reopened; Remove answered No keeps it, answered Yes gives it back to the gem list. */
  @Test
  public void gemIsInlaidInTheSwordAndDugUp() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30", "tap 12 12", "wait 40", "tap 313 382", "wait 60", "tap Gems", "wait 60", "tap Inlay", "wait 90", "back", "wait 60");
    String shown = d.run("tap 12 12", "wait 40", "tap 313 382", "wait 60");
    assertTrue(shown, shown.contains("Iron Sword, Requires Lv.1, Hero attack, +10, Hero attack +5")); // the hero level it needs
    shown = d.run("tap Gems", "wait 60", "tap Gem", "wait 10", "tap Remove", "wait 30"); // the ruby's socket, at its size
    assertTrue(shown, shown.contains("Remove Gem, Remove the gem from this item?"));
    shown = d.run("tap No", "wait 60");
    assertTrue(shown, shown.contains("Hero attack, +10, Hero attack +5"));
    shown = d.run("tap Remove", "wait 30", "tap Yes", "wait 60"); // the gem list shows the ruby back at once
    assertTrue(shown, shown.contains("+10, No items., x1, Ruby Lv.1"));
  }

  /** J18's mistake: with the hero sent from the map against the monster, Inlay is refused with the code's own message. */
  @Test
  public void gemIsNotInlaidWhileTheHeroIsAway() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30", "tap 799.5 462", "waitfor District:", "wait 2500ms");
    d.drag(400, 300, 500, 300); // the map panned right: the monster comes out from under the HUD's mail button
    d.run("wait 30", "tap 139.6 241", "wait 500ms");
    d.tapFor("CountdownClickListener");
    String shown = d.run("wait 1000ms", "tap 513 112", "wait 500ms", "back", "wait 500ms", "tap 799.5 462", "wait 2000ms",
        "tap 12 12", "wait 40", "tap 313 382", "wait 60", "tap Gems", "wait 60", "tap Inlay", "wait 10");
    assertTrue(shown, shown.contains("Hero is away.") && shown.contains("+10, No items., x1, Ruby Lv.1"));
  }

  /** J19's mistake: with a watchtower warning of Raider's answer to a march, attack protection is refused with the code's own message. */
  @Test
  public void attackProtectionIsRefusedUnderAttack() throws Exception {
    standin.server.StandInServer.moreBuildings = new com.syvalia.protobuf.BuildingType[] {com.syvalia.protobuf.BuildingType.WatchTower};
    standin.server.StandInServer.strongholdLevel = 3;
    try {
      Driver d = launch(MainActivity.class);
      d.closeHotSale();
      d.run("waitfor Stronghold", "wait 30", "tap 799.5 462", "waitfor District:", "wait 2500ms", "tap 660 156", "wait 500ms");
      d.tapFor("MarchListener2");
      d.run("wait 500ms", "tap Max", "wait 300ms");
      d.tapFor("SendTroopsClickListener");
      d.run("wait 1500ms");
      press(d, "alertButton");
      d.run("wait 30");
      tapPart(d, app.guild.ui.BoostPanel.class, "actionButton");
      String shown = d.run("wait 30", "tap Buy", "wait 30", "tap Use", "wait 30");
      assertTrue(shown, shown.contains("Peace Shield, 1h, 1X") && shown.contains("Cannot buy this boost now."));
    } finally {
      standin.server.StandInServer.moreBuildings = new com.syvalia.protobuf.BuildingType[0];
      standin.server.StandInServer.strongholdLevel = 1;
    }
  }

  /** J57: entering the city shows the hot sale, its pack and time left, once the CDN's images it names have come; bought in the store, the server verifies it and credits the pack. */
  @Test
  public void hotSaleShowsAndIsBought() throws Exception {
    Driver d = launch(MainActivity.class);
    String shown = d.run("waitfor Stronghold", "waitfor Diamonds", "wait 60");
    assertTrue(shown, shown.contains("QuestPanel") && shown.contains("2K, 1K, 500, ") && shown.contains("Diamonds, x500"));
    assertTrue(shown, shown.matches("(?s).*, \\d+d \\d\\d:\\d\\d:\\d\\d, .*"));
    app.billing.iab.IabHelper.setPurchaseMade("sale_499");
    shown = d.run("tap 680 360", "wait 60"); // the pack's buy button, 200x80 at (500,60) as hotsale2.csv places it
    assertTrue(shown, shown.contains("2K, 1K, 1000, "));
    assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "Purchase successful. Good Luck!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    // a new start's image cache, the page image kept cut short by an earlier run: it is dropped, its fetch fails while the CDN is out of reach, and the next load fetches it
    String url = "http://cdn.example/csv/hotsale_page.png", proxyPort = System.getProperty("http.proxyPort");
    var cache = new game.core.loader.AssetCache<com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion>() {
      boolean failed() { return "Failed".equals(String.valueOf(states.get(url))); }
    };
    cache.setDecoder(new game.core.loader.AtlasDecoder());
    app.support.FileUtils.writeBytes("files/httpcdnexamplecsvhotsale_pagepng", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    cache.load(url);
    for (int i = 0; i < 300 && !cache.failed(); i++) d.run("wait 5");
    System.setProperty("http.proxyPort", "1"); // no one listens there
    cache.load(url);
    for (int i = 0; i < 300 && !cache.failed(); i++) d.run("wait 5");
    System.setProperty("http.proxyPort", proxyPort);
    cache.load(url);
    for (int i = 0; i < 300 && cache.get(url) == null; i++) d.run("wait 5");
    assertTrue(cache.get(url) != null);
  }
}
