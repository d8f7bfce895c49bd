package app.patrol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

public class QuestJobsTest extends AppTest {
  /** Clicks the first shown actor of that class, as a tap would: the HUD's placeholder icons lie off the screen's edge. */
  static void click(Driver d, String type) {
    for (Actor a : d.actors()) {
      if (!a.getClass().getSimpleName().equals(type) || !a.isVisible()) continue;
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

  @Test
  public void dump() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    click(d, System.getProperty("jc", "CounterActor"));
    for (String s : System.getProperty("jq", "").split(";")) if (!s.isEmpty()) d.run(s);
    for (Actor a : d.actors()) {
      if (!a.isVisible()) continue;
      Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
      System.out.println("ACTOR " + a.getClass().getName() + " " + a.getName() + " @" + (int) v.x + "," + (int) v.y + " " + (int) a.getWidth() + "x" + (int) a.getHeight() + " parent=" + (a.getParent() == null ? null : a.getParent().getClass().getSimpleName()));
    }
  }
}
