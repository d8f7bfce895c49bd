/*
 * Click handler for a BuildingPanel. A click queues the panel's onReturnTask as pendingTask and
 * calls setClosingMode(false, true), but only while no task is pending, so repeated clicks keep
 * the first.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WindowOpenClickListener extends ClickHandler {
    final BuildingPanel owner;

    WindowOpenClickListener(BuildingPanel buildingPanel) {
        owner = buildingPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.pendingTask == null) {
            owner.pendingTask = owner.onReturnTask;
            owner.setClosingMode(false, true);
        }
    }
}
