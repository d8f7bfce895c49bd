/*
 * Listener for a ConfirmDialog that returns true from every touchDown, which marks the press as
 * handled and gives this listener touch focus; nothing else is done with the event.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 吞掉按下事件，不让其继续传递
 */
class TouchConsumeListener extends InputListener {
  final ConfirmDialog screen;

  TouchConsumeListener(ConfirmDialog owner) {
    this.screen = owner;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    return true;
  }
}
