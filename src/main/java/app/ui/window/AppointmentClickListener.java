/*
 * Handles a tap on a troop slot in the title window. It compares the current user's name with the
 * owner of the commander entitlement held by the TroopBoostWindow. From that result and whether
 * the slot already holds an entitlement, it opens either the appointment window or the entitlement
 * detail dialog.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.Entitlement;

class AppointmentClickListener extends ClickHandler {
    final TroopBoostWindow.TroopSlot owner;

    AppointmentClickListener(TroopBoostWindow.TroopSlot slot) {
        owner = slot;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only the player holding the commander title appoints.
        Entitlement commander = ((TroopBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow)).commanderEntitlement;
        // A missing commander entitlement sends every user to the non-commander branch, the same
        // as a name mismatch.
        if (commander != null && GameSync.userState.name.equals(commander.owner.name)) {
            // The commander tapping an empty slot opens the appointment window for that slot's
            // boost type. An occupied slot opens the detail dialog with true, where other users
            // get false.
            if (!owner.hasEntitlement) {
                AppointmentWindow dialog = (AppointmentWindow) WindowManager.getWindow(WindowManager.WindowType.appointmentWindow);
                dialog.showBoost(owner.boostType, true);
            } else {
                HonorTitleDialogWindow panel = (HonorTitleDialogWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleDialogWindow);
                panel.showEntitlementWithState(true, owner.entitlement);
            }
        } else if (owner.hasEntitlement) {
            HonorTitleDialogWindow panel = (HonorTitleDialogWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleDialogWindow);
            panel.showEntitlementWithState(false, owner.entitlement);
        }
    }
}
