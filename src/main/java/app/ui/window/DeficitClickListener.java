/*
 * Queues the owning panel's confirm task and starts its closing mode (false, true) on click.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class DeficitClickListener extends ClickHandler {
    final BuildingPanel owner;

    DeficitClickListener(BuildingPanel buildingPanel) {
        owner = buildingPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clicks are ignored while a task is already pending, so the queued task is never
        // replaced.
        if (owner.pendingTask == null) {
            owner.pendingTask = owner.onConfirmTask;
            owner.setClosingMode(false, true);
        }
    }
}
