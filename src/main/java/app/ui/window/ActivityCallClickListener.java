/*
 * A click handler that, on any click, casts the libGDX application to MainActivity and calls its
 * pauseGame; the dialog passed to its constructor is not kept.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.MainActivity;

import app.input.touch.ClickHandler;

class ActivityCallClickListener extends ClickHandler {
  ActivityCallClickListener(ConfirmDialog dialog) {}
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    ((MainActivity)Gdx.app).pauseGame();
  }
}
