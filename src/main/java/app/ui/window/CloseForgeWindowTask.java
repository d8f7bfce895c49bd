/*
 * Runnable that fetches the forge window from WindowManager and reopens it with animation off. It
 * does nothing when the lookup returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class CloseForgeWindowTask implements Runnable {
    final TroopRecipeWindow owner;

    CloseForgeWindowTask(TroopRecipeWindow window) {
        owner = window;
    }


    @Override
    public void run() {
        CraftWindow2 forgeWindow = (CraftWindow2) WindowManager.getWindow(WindowManager.WindowType.forgeWindow);
        if (forgeWindow != null) {
            forgeWindow.open(false);
        }
    }
}
