package app.billing;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
      for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
        InputEvent e = new InputEvent();
        e.setType(type);
        e.setStage(b.getStage());
        e.setStageX(b.getX() + b.getWidth() / 2);
        e.setStageY(b.getY() + b.getHeight() / 2);
        b.fire(e);
      }
      d.frames(2);
      return;
    }
    throw new AssertionError("no city overlay");
  }

  @Test
  public void useItemFromInventory() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    press(d, "itemButton");
    String shown = d.run("wait 30", "tap Use", "wait 30", "tap No", "wait 30");
  }
}
