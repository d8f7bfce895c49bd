package app.city;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Assume;
import org.junit.Test;

/** Temporary exploration (jcity), removed before the end. */
public class JcityExplore extends AppTest {
  static Object state(Actor a) {
    try {
      java.lang.reflect.Field f = a.getClass().getDeclaredField("animator");
      f.setAccessible(true);
      return ((game.ui.statemachine.StateMachine) f.get(a)).getState();
    } catch (Exception e) {
      return e;
    }
  }

  @Test
  public void explore() throws Exception {
    String script = System.getProperty("jscript");
    Assume.assumeTrue(script != null);
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    for (Stage s : d.stages()) System.out.println("stage " + s.getClass().getName() + " " + s.getWidth() + "x" + s.getHeight() + " cam " + s.getCamera().position);
    for (Actor a : d.actors()) {
      if (a.getClass().getSimpleName().equals("HitDistanceActor") || a.getName() != null) {
        Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        System.out.println("actor " + a.getClass().getName() + " #" + a.getName() + " at " + v + " size " + a.getWidth() + "x" + a.getHeight() + " stage " + a.getStage().getClass().getSimpleName() + " in " + a.getParent().getParent());
      }
    }
    d.run(Files.readAllLines(Paths.get(script)));
    for (Actor a : d.actors()) {
      if (!a.getClass().getSimpleName().equals("CardButton")) continue;
      Object first = a.getActions().size > 0 ? a.getActions().first() : null;
      float y = a.getY();
      d.frames(5);
      Object now = a.getActions().size > 0 ? a.getActions().first() : null;
      System.out.println("card same action " + (first == now) + " y " + y + " -> " + a.getY() + " alpha " + a.getColor().a + " " + now);
    }
    String[] h = System.getProperty("jhit", "0 0").split(" ");
    for (Stage s : d.stages()) {
      Vector2 v = s.screenToStageCoordinates(new Vector2(Float.parseFloat(h[0]), Float.parseFloat(h[1])));
      Actor hit = s.hit(v.x, v.y, true);
      System.out.println("delta " + com.badlogic.gdx.Gdx.graphics.getDeltaTime());
      System.out.println("hit " + s.getClass().getSimpleName() + " " + (hit == null ? null : hit.getClass().getSimpleName() + " parent " + hit.getParent().getClass().getSimpleName()) + " input " + com.badlogic.gdx.Gdx.input.getInputProcessor());
    }
    for (Actor a : d.actors()) {
      if (a.getListeners().size == 0 || a.getStage() == null) continue;
      Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
      StringBuilder l = new StringBuilder();
      for (Object o : a.getListeners()) l.append(o.getClass().getSimpleName()).append(' ');
      System.out.println("btn " + a.getClass().getSimpleName() + " at " + (int) v.x + " " + (int) v.y + " " + l + " " + a.getStage().getClass().getSimpleName() + " " + a.getTouchable() + " " + a.getWidth() + "x" + a.getHeight() + (a.getClass().getSimpleName().equals("CardButton") ? " actions " + a.getActions() + " state " + state(a) + " parents " + a.getParent().getTouchable() + " " + a.getParent().getParent().getTouchable() + " " + a.getParent().getParent().getParent().getTouchable() : ""));
    }
  }
}
