package app.map;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J37 to J45: the world map. */
public class MapJobsTest extends AppTest {
  @Test
  public void probe() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30", "tap 799.5 462", "wait 2000ms", "tap 400 230", "wait 1000ms");
    com.syvalia.zombie.GameApplication g = (com.syvalia.zombie.GameApplication) Gdx.app.getApplicationListener();
    com.badlogic.gdx.scenes.scene2d.Actor r = g.getWorldScreen().getEarthStage().rightSprite;
    System.out.println("RIGHT " + r.getX() + " " + r.getY() + " " + r.getWidth() + " " + r.getHeight() + " " + r.getStage().stageToScreenCoordinates(r.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(r.getWidth() / 2, r.getHeight() / 2))) + " touchable " + r.getTouchable() + " vis " + r.isVisible());
    int[][] at = {{100, 100}, {102, 100}, {98, 101}, {101, 103}, {104, 98}};
    for (int[] c : at) {
      app.map.view.TileMapLayer.MapTile t = g.getWorldScreen().getCastleView().getCityLayer().getTileAt(1, c[0], c[1]);
      if (t == null) { System.out.println("TILE " + c[0] + "," + c[1] + " none"); continue; }
      com.badlogic.gdx.scenes.scene2d.Actor a = t.getContent();
      System.out.println("TILE " + c[0] + "," + c[1] + " " + a.getClass().getSimpleName() + " " + a.getX() + "," + a.getY() + " " + a.getWidth() + "x" + a.getHeight() + " screen " + g.getWorldScreen().getCastleView().stageToScreenCoordinates(new com.badlogic.gdx.math.Vector2(a.getX(), a.getY())) + " tile " + t.getX() + "," + t.getY() + " " + t.getStage());
    }
    for (int[] c : new int[][]{{400, 240}, {400, 230}, {400, 250}, {485, 240}, {294, 261}}) {
      com.badlogic.gdx.math.Vector2 v = g.getWorldScreen().getCastleView().screenToStageCoordinates(new com.badlogic.gdx.math.Vector2(c[0], c[1]));
      System.out.println("HIT " + c[0] + "," + c[1] + " -> " + g.getWorldScreen().getCastleView().hit(v.x, v.y, true) + " processors " + Gdx.input.getInputProcessor());
    }
    System.out.println("PANEL " + g.getWorldScreen().getCastleView().getTileActionPanel().isVisible() + " stage " + g.getWorldScreen().getCastleView().getTileActionPanel().getStage());
    for (com.badlogic.gdx.scenes.scene2d.Stage st : new com.badlogic.gdx.scenes.scene2d.Stage[]{g.getWorldScreen().getWorldCamera(), g.getWorldScreen().getHudStage(), g.getWorldScreen().getCityRenderer(), g.getWorldScreen().getEarthView()}) {
      com.badlogic.gdx.math.Vector2 v = st.screenToStageCoordinates(new com.badlogic.gdx.math.Vector2(400, 230));
      com.badlogic.gdx.scenes.scene2d.Actor h = st.hit(v.x, v.y, true);
      System.out.println("STAGEHIT " + st.getClass().getSimpleName() + " -> " + h + (h == null ? "" : " parent " + h.getParent() + " " + h.getParent().getParent()));
    }
    System.out.println("MODE " + g.getWorldMode() + " " + g.getWorldScreen().getMode() + " " + app.map.view.MapCache.getTilesByMap().size);
  }
}
