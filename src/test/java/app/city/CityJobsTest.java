package app.city;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.city.hud.WindowManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J4, J6, J7, J9, J10 and J67: the city, its buildings, the HUD and leaving the game, played from the start. */
public class CityJobsTest extends AppTest {
  static final String FARM = "tap 495 265";
  Driver d;

  /** The city after the start, settled. */
  Driver city() throws Exception {
    d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 1000ms");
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
    for (Actor a : d.actors()) {
      for (EventListener l : a.getListeners()) {
        if (!l.getClass().getSimpleName().equals(listener)) continue;
        Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() * across, a.getHeight() * up)));
        System.out.println("tap " + listener + " at " + v);
        d.tapAt(v.x, v.y);
        return d.run("wait 1000ms");
      }
    }
    throw new AssertionError("nothing answers with " + listener);
  }

  /** J4 with the UI core: the Farm's info card opens the building info window, WindowManager finds it, back closes it. */
  @Test
  public void farmInfoWindowOpensIsFoundAndCloses() throws Exception {
    farm();
    String shown = tapOn("BuildingInfoClickListener", 0.15f, 0.15f);
    assertTrue(shown, shown.contains("BuildingPanel2 \"Farm Lv.1\"") && shown.contains("Farms produce food."));
    assertTrue(WindowManager.getWindow(WindowManager.WindowType.buildingInfoWindow).getStage() != null);
    shown = d.run("back", "wait 1000ms");
    assertFalse(shown, shown.contains("BuildingPanel2"));
  }

  /** J6 and its mistake: the Farm can't pass the Stronghold's level; the window names the requirement and its Upgrade waits. */
  @Test
  public void farmUpgradeNeedsAHigherStronghold() throws Exception {
    farm();
    String shown = tapOn("BuildingUpgradeClickListener", 0.8f);
    assertTrue(shown, shown.contains("Upgrade Farm to Lv.2") && shown.contains("Stronghold Lv.2"));
    shown = tapOn("ActionClickListener3", 0.5f);
    assertTrue(shown, shown.contains("BuildingUpgradeWindow \"Upgrade Farm to Lv.2\""));
  }

  /**
   * J7 and J10 with the UI core's request: demolish from the Farm's info window starts the timer, the Farm's cards then
   * offer VIP free, and the stand-in's reply to useVipFree (app.game.api) reaches its callback: the power drops by the Farm's.
   */
  @Test
  public void farmDemolishedThenFinishedWithVipFree() throws Exception {
    farm();
    tapOn("BuildingInfoClickListener", 0.15f, 0.15f);
    String shown = tapOn("DeconstructButtonListener", 0.5f);
    assertTrue(shown, shown.contains("UpgradePanel \"Demolish\"") && shown.contains("00:00:05"));
    tapOn("TabClickListener", 0.5f);
    d.run(FARM, "wait 1000ms");
    shown = tapOn("CityUpgradeListener", 0.8f);
    assertTrue(shown, shown.contains("Member, 170,"));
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
    shown = tapOn("ScreenTapListener", 0.5f);
    assertTrue(shown, shown.contains("+100") && shown.contains("5.1K, 5K, 5K, 2K, 1K, 500"));
  }

  /** J67: back in the city asks before leaving; back again keeps the game. */
  @Test
  public void backInTheCityAsksBeforeLeaving() throws Exception {
    String shown = city().run("back", "wait 1000ms");
    assertTrue(shown, shown.contains("ConfirmDialog \"Notice\""));
    shown = d.run("back", "wait 1000ms");
    assertTrue(shown, shown.contains("app.castle.assets.WorldScreen") && !shown.contains("ConfirmDialog"));
  }
}
