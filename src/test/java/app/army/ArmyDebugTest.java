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
    for (java.util.Map.Entry<?, ?> e : app.city.GameSync.resourceState.getAllResourceAmounts().entrySet()) {
      Object v = e.getValue();
      System.out.println("DBG RES " + e.getKey() + " " + v.getClass().getField("amount").get(v) + " cap " + v.getClass().getField("capacity").get(v));
    }
    System.out.println("DBG CAP " + ((app.building.BarracksBuilding) app.building.BuildingRegistry.get(com.syvalia.protobuf.BuildingType.Barracks)).getTotalCapacity());
    String probe = System.getProperty("probe", "103 206");
    for (com.badlogic.gdx.scenes.scene2d.Stage st : d.stages()) {
      String[] xy = probe.split(" ");
      Vector2 v = st.screenToStageCoordinates(new Vector2(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
      String chain = "";
      for (Actor x = st.hit(v.x, v.y, true); x != null; x = x.getParent()) chain += x.getClass().getSimpleName() + "<";
      System.out.println("DBG HIT " + st.getClass().getSimpleName() + " " + chain);
    }
    for (Actor a : d.actors()) {
      if (a.getClass().getSimpleName().equals("BuildingCard")) {
        java.lang.reflect.Field f = a.getClass().getDeclaredField("listener");
        f.setAccessible(true);
        System.out.println("DBG CARD listener " + f.get(a) + " listeners " + a.getListeners() + " touchable " + a.getTouchable() + " parents:");
        for (Actor x = a; x != null; x = x.getParent()) System.out.println("DBG   " + x.getClass().getSimpleName() + " touchable " + x.getTouchable() + " listeners " + x.getListeners().size + " captures " + x.getCaptureListeners().size);
      }
    }
    for (Actor a : d.actors()) {
      if (a instanceof game.ui.building.BuildingActor2) {
        game.ui.building.BuildingActor2 b = (game.ui.building.BuildingActor2) a;
        try {
          java.lang.reflect.Field f = game.ui.building.BuildingActor2.class.getDeclaredField("touchArea");
          f.setAccessible(true);
          Actor t = (Actor) f.get(b);
          Vector2 v = a.getStage().stageToScreenCoordinates(t.localToStageCoordinates(new Vector2(t.getWidth() / 2, t.getHeight() / 2)));
          if (a instanceof game.ui.building.HospitalBuilding) {
            Vector2 local = a.stageToLocalCoordinates(a.getStage().screenToStageCoordinates(new Vector2(559, 446)));
            System.out.println("DBG RING local " + local + " hitChildren " + b.hitChildren(local.x, local.y, true));
            for (Actor c : d.actors()) if (c.getClass().getSimpleName().equals("CardButton") && c.isDescendantOf(a)) {
              Vector2 cl = c.stageToLocalCoordinates(a.getStage().screenToStageCoordinates(new Vector2(559, 446)));
              System.out.println("DBG RING btn local " + cl + " size " + c.getWidth() + "x" + c.getHeight() + " touchable " + c.getTouchable() + " hit " + c.hit(cl.x, cl.y, true));
              for (Actor x = c.getParent(); x != a; x = x.getParent()) System.out.println("DBG RING   parent " + x.getClass().getSimpleName() + " touchable " + x.getTouchable() + " at " + x.getX() + "," + x.getY() + " scale " + x.getScaleX());
            }
          }
          System.out.println("DBG BLD " + a.getClass().getSimpleName() + " pos " + a.getX() + "," + a.getY() + " touch " + t.getX() + "," + t.getY() + " " + t.getWidth() + "x" + t.getHeight() + " touchable " + t.getTouchable() + " parent " + (t.getParent() == null ? null : t.getParent().getClass().getSimpleName()) + " screen " + v + " listeners " + t.getListeners().size);
        } catch (Exception e) { System.out.println("DBG BLD " + e); }
      }
    }
    for (Actor a : d.actors()) {
      if (a.getStage() == null || !(a.getClass().getSimpleName().contains("Button") || a.getClass().getSimpleName().contains("Slider"))) continue;
      Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
      String owner = "";
      for (Actor x = a.getParent(); x != null; x = x.getParent()) if (x.getClass().getSimpleName().endsWith("Window") || x.getClass().getSimpleName().endsWith("Screen") || x.getClass().getSimpleName().endsWith("Panel")) { owner = x.getClass().getSimpleName(); break; }
      System.out.println("DBG " + a.getClass().getSimpleName() + " in " + owner + " at " + (int) v.x + " " + (int) v.y + " size " + (int) a.getWidth() + "x" + (int) a.getHeight());
    }
  }
}
