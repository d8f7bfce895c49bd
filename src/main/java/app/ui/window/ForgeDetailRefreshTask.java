/*
 * Runnable that looks up the forge detail window in WindowManager and reopens it; if no such
 * window is registered, it does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ForgeDetailRefreshTask implements Runnable {
    final CraftWindow3 owner;

    ForgeDetailRefreshTask(CraftWindow3 craftWindow) {
        owner = craftWindow;
    }

    @Override
    public void run() {
        EquipWindow equipwindow =
            (EquipWindow) WindowManager.getWindow(
                WindowManager.WindowType.forgeDetailTypeWindow);
        if (equipwindow != null)
            equipwindow.reopen();
    }
}
