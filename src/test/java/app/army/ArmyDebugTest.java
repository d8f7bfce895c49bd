package app.army;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class ArmyDebugTest extends AppTest {
  @Test
  public void debug() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run(Files.readAllLines(Paths.get("/tmp/jarmy.txt")));
    for (Actor a : d.actors()) {
      if (a.getStage() == null || !(a.getClass().getSimpleName().contains("Button") || a.getClass().getSimpleName().contains("Card"))) continue;
      Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
      String owner = "";
      for (Actor x = a.getParent(); x != null; x = x.getParent()) if (x.getClass().getSimpleName().endsWith("Window") || x.getClass().getSimpleName().endsWith("Screen") || x.getClass().getSimpleName().endsWith("Panel")) { owner = x.getClass().getSimpleName(); break; }
      System.out.println("DBG " + a.getClass().getSimpleName() + " in " + owner + " at " + (int) v.x + " " + (int) v.y + " size " + (int) a.getWidth() + "x" + (int) a.getHeight());
    }
  }
}
