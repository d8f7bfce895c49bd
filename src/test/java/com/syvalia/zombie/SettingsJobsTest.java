package com.syvalia.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.patrol.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J64 to J71: settings and help, reminders, push, ads, Facebook, analytics and rating. */
public class SettingsJobsTest extends AppTest {
  /**
   * Clicks the last actor with a listener of this simple class name: a touch down and up on its centre, given to the
   * actor as its stage would (the HUD's settings button lies past the 800-pixel screen edge with the stand-in images).
   */
  static String click(Driver d, String listener) {
    Actor hit = null;
    for (Actor a : d.actors()) for (EventListener l : a.getListeners()) if (l.getClass().getSimpleName().equals(listener)) hit = a;
    Vector2 v = hit.localToStageCoordinates(new Vector2(hit.getWidth() / 2, hit.getHeight() / 2));
    for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
      InputEvent e = new InputEvent();
      e.setType(type);
      e.setStage(hit.getStage());
      e.setStageX(v.x);
      e.setStageY(v.y);
      hit.fire(e);
      d.frames(2);
    }
    return d.run("wait 30");
  }

  static Driver city() throws Exception {
    Driver d = launch(MainActivity.class);
    d.run("waitfor Stronghold", "wait 30");
    return d;
  }

  static MainActivity activity() {
    return (MainActivity) Gdx.app;
  }

  /** J64: music on and notices off stay so when the window opens again; help opens its page in a web view. */
  @Test
  public void settingsAreKeptAndHelpOpensItsPage() throws Exception {
    Driver d = city();
    String shown = click(d, "SettingsButtonListener");
    assertTrue(shown, shown.contains("ResourceShopWindow \"Settings\""));
    d.run("tap 133 152", "tap 539 152", "back", "wait 30");
    shown = click(d, "SettingsButtonListener");
    assertTrue(shown, GameSettings.isMusicOn() && !GameSettings.isNoticeOn());
    d.run("tap 539 267");
    Intent help = shadowOf(activity()).getNextStartedActivity();
    assertEquals(GameHelpActivity.class.getName(), help.getComponent().getClassName());
    GameHelpActivity page = Robolectric.buildActivity(GameHelpActivity.class, help).setup().get();
    assertEquals("http://www.game-help.example/gow2-help/index.html", shadowOf(GameHelpActivity.webView).getLastLoadedUrl());
  }
}
