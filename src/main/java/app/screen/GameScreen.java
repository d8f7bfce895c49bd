/*
 * Extends ExitStage and passes null to its constructor; pause never returns normally.
 */
package app.screen;

import app.city.hud.ExitStage;

public class GameScreen extends ExitStage {

  protected GameScreen() {
    super(null);
  }

  public void pause() {
    throw null;
  }
}
