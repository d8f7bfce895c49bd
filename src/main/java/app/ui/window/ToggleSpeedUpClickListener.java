package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Queues the return to the opening window and closes the speed-up panel. Clicks are ignored
 * while another task is pending.
 */
class ToggleSpeedUpClickListener extends ClickHandler {
    final ProductionPanel owner;

    ToggleSpeedUpClickListener(ProductionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.pendingTask == null) {
            this.owner.pendingTask = this.owner.trapTask;
            this.owner.setClosingMode(false, true);
        }
    }
}
