/*
 * Click handler that asks the StatusPanel to schedule its action, but only while no other action
 * is pending.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RefreshClickListener3 extends ClickHandler {
    final StatusPanel owner;

    RefreshClickListener3(StatusPanel statusPanel) {
        owner = statusPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    if (owner.pendingAction == null) {
      owner.scheduleAction();
    }
  }
}
