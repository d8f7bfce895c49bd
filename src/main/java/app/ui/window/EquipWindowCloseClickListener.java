/*
 * Click handler for an EquipWindow. A click queues the window's closeAction as its pendingAction
 * and calls setClosingMode(false, true), but only while no action is pending, so later clicks keep
 * the first one.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class EquipWindowCloseClickListener extends ClickHandler {
    final EquipWindow owner;

    EquipWindowCloseClickListener(EquipWindow equipWindow) {
        owner = equipWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.pendingAction == null) {
            owner.pendingAction = owner.closeAction;
            owner.setClosingMode(false, true);
        }
    }
}
