package app.map;

import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

public class MapProbeJmapTest extends AppTest {
  @Test
  public void probe() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30", "tap 799.5 462", "waitfor District:", "wait 2500ms", "tap 660 156", "wait 500ms", "tap Attack", "wait 1500ms");
    for (com.badlogic.gdx.scenes.scene2d.Actor a : d.actors()) {
      if (a.getClass().getSimpleName().equals("ShieldIconActor")) {
        System.out.println("SHIELD " + a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(a.getWidth() / 2, a.getHeight() / 2))));
      }
    }
  }
}
