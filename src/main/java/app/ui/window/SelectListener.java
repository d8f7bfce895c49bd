/*
 * Click listener for BuildingPanel that queues the panel's onConfirmTask as its pendingTask and
 * calls setClosingMode(false, true).
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectListener extends ClickListener {
    final BuildingPanel owner;

    SelectListener(BuildingPanel panel) {
        owner = panel;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Once a task is queued, further clicks are ignored, so onConfirmTask is queued at most
        // once until pendingTask is cleared.
        if (owner.pendingTask == null) {
            owner.pendingTask = owner.onConfirmTask;
            owner.setClosingMode(false, true);
        }
    }
}
