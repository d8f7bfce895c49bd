/*
 * Queues the building upgrade window's refresh action and starts its closing mode; clicks while
 * any action is pending are ignored, so only the first one counts.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleTabClickListener extends ClickHandler {
    final BuildingUpgradeWindow owner;

    ToggleTabClickListener(BuildingUpgradeWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        if (owner.pendingAction != null)
            return;

        owner.pendingAction = owner.refreshAction;
        owner.setClosingMode(false, true);
    }
}
