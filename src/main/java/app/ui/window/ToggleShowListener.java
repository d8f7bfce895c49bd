/*
 * On a click, queues the panel's cancelTask as its pending action and starts closing mode with the
 * arguments false and true; if an action is already pending, the click is ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleShowListener extends ClickListener {
    final BuildingPanel2 owner;

    ToggleShowListener(BuildingPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        if (this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.cancelTask;
            this.owner.setClosingMode(false, true);
        }
    }
}
