package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ResetTargetClickListener extends ClickHandler {
    final TroopPanel parent;

    ResetTargetClickListener(TroopPanel panel) {
        this.parent = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only queues when no task is pending; otherwise the closing mode is untouched.
        if (this.parent.pendingTask == null) {
            this.parent.pendingTask = this.parent.refreshTask;
            this.parent.setClosingMode(false, true);
        }

    }
}
