/*
 * Runnable that opens the forge detail window, passing the forge window type and false, if the
 * window manager returns one.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class ShowForgeDetailTask implements Runnable {
    final CraftWindow2 owner;

    ShowForgeDetailTask(CraftWindow2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EquipWindow forgeWindow = (EquipWindow)WindowManager.getWindow(WindowManager.WindowType.forgeDetailTypeWindow);
        if (forgeWindow != null)
            forgeWindow.open(WindowManager.WindowType.forgeWindow, false);
    }
}
