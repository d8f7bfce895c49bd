/*
 * On a click, queues the popup's openTask as its pending task and starts closing mode, but only if
 * no task is pending yet, so further clicks during closing queue nothing more.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ShowOnClickListener extends ClickHandler {
    final MessagePopup owner;

    ShowOnClickListener(MessagePopup owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.pendingTask == null) {
            this.owner.pendingTask = this.owner.openTask;
            this.owner.setClosingMode(true, false);
        }
    }
}
