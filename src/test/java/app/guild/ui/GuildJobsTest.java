package app.guild.ui;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;

/** J29 to J36: guilds, their members, help, gifts, reinforcements and resource aid. */
public class GuildJobsTest extends AppTest {
  /** Taps the last actor of the class with this simple name (an unlabelled HUD button). */
  static void tapActor(Driver d, String simpleName) {
    Actor hit = null;
    for (Actor a : d.actors()) if (a.getClass().getSimpleName().equals(simpleName)) hit = a;
    // fired at the actor itself: with the test's stand-in textures some HUD buttons lie past the screen edge
    Vector2 v = hit.localToStageCoordinates(new Vector2(hit.getWidth() / 2, hit.getHeight() / 2));
    for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
      InputEvent e = new InputEvent();
      e.setType(type);
      e.setStageX(v.x);
      e.setStageY(v.y);
      hit.fire(e);
    }
    d.frames(2);
  }

  static Driver city() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    return d;
  }

  @Test
  public void findAndJoinAGuild() throws Exception {
    Driver d = city();
    tapActor(d, "GuildBadgeActor");
    String shown = d.run("waitfor Wolves", "wait 60", "tap Wolves", "wait 30");
    assertTrue(shown, shown.contains("GuildSearchWindow"));
  }
}
