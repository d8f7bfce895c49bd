/*
 * Swallows every touch-down: stops the event from propagating and returns true so this listener
 * receives the rest of the gesture; the entry is not kept.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchConsumeListener2 extends InputListener {
  TouchConsumeListener2(QuestPanel.QuestEntry entry) {}
  
  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    event.stop();
    return true;
  }
}
