/*
 * Runnable that, when run, opens the gun upgrade window at the CraftScreen's selected recipe
 * level, passing fpsSelectGunWindow as the second argument.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class GunUpgradeTask implements Runnable {
    final CraftScreen owner;

    GunUpgradeTask(CraftScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With no selection, running the task does nothing.
        if (this.owner.selected != null) {
            ((GunCraftWindow) WindowManager.getWindow(WindowManager.WindowType.gunUpgradeWindow))
                    .open(this.owner.selected.recipe.getLevel(), WindowManager.WindowType.fpsSelectGunWindow);
        }
    }
}
