/*
 * Runnable that gets the gun upgrade window from the window manager and, if it exists, opens it
 * with the owning recipe window's slotCount and the forgeFPSGunDetailTypeWindow type.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class GunUpgradeRefresher implements Runnable {
    final TroopRecipeWindow owner;

    GunUpgradeRefresher(TroopRecipeWindow troopRecipeWindow) {
        this.owner = troopRecipeWindow;
    }

    @Override
    public void run() {
        GunCraftWindow window = (GunCraftWindow) WindowManager.getWindow(WindowManager.WindowType.gunUpgradeWindow);
        if (window != null) {
            window.open(this.owner.slotCount, WindowManager.WindowType.forgeFPSGunDetailTypeWindow);
        }
    }
}
