/*
 * Handles a click on the upgrade window's action button. Any unmet requirement ends the click at
 * once. Otherwise it either starts the upgrade and closes the window, or opens the confirm panel
 * for the upgrade. A non-null pendingAction blocks both paths, so repeated clicks do nothing.
 */
package app.ui.window;

import app.building.events.BuildingController;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener3 extends ClickListener {
    final BuildingUpgradeWindow owner;

    ActionClickListener3(BuildingUpgradeWindow detailWindow) {
        owner = detailWindow;
    }

    public void clicked(InputEvent inputEvent, float inputX, float inputY) {
        if (owner.findUnmetRequirement() != null) {
            return;
        }
        // The direct path needs both no active boost and canUpgrade(). If a boost is active or the
        // upgrade is not allowed, the click goes to the confirm panel instead.
        if (!owner.isBoostActive() && owner.canUpgrade()) {
            if (owner.pendingAction == null) {
                BuildingController.getInstance().startUpgrade(owner.cityState);
                // Queuing closeAction sets pendingAction, and that is what makes a second click
                // fall through.
                owner.pendingAction = owner.closeAction;
                owner.setClosingMode(true, false);
                owner.speedUpButton.press();
            }
        }
        else if (owner.pendingAction == null) {
            BuildActionPanel confirmActionPanel = (BuildActionPanel) WindowManager.getWindow(
                    WindowType.confirmWindow);
            if (confirmActionPanel != null) {
                confirmActionPanel.openUpgrade(owner.city, true);
            }
        }
    }
}
