package app.billing;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Assume;
import org.junit.Test;

/** Temporary exploration (jitems), removed before the end. */
public class JitemsExplore extends AppTest {
  @Test
  public void explore() throws Exception {
    String script = System.getProperty("jscript");
    Assume.assumeTrue(script != null);
    Driver d = launch(MainActivity.class);
    java.util.List<String> lines = Files.readAllLines(Paths.get(script));
    int cut = lines.indexOf("DUMP");
    d.run(cut < 0 ? lines : lines.subList(0, cut));
    for (Actor a : d.actors()) {
      if (a instanceof Button || a.getListeners().size > 0) {
        Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        System.out.println("actor " + a.getClass().getName() + " #" + a.getName() + " at " + v + " size " + a.getWidth() + "x" + a.getHeight() + " vis " + a.isVisible() + " parent " + (a.getParent() == null ? null : a.getParent().getClass().getSimpleName()));
      }
    }
    if (cut >= 0) d.run(lines.subList(cut + 1, lines.size()));
  }
}
