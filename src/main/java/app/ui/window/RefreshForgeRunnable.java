/*
 * Each run fetches the forge window from WindowManager, casts it to CraftWindow2 and calls
 * open(false) on it.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RefreshForgeRunnable implements Runnable {
    final CraftWindow3 combineUpgradeArmyTab;

    RefreshForgeRunnable(CraftWindow3 combineUpgradeArmyTab) {
        this.combineUpgradeArmyTab = combineUpgradeArmyTab;
    }

    @Override
    public void run() {
        CraftWindow2 forgeWindow = (CraftWindow2) WindowManager.getWindow(WindowManager.WindowType.forgeWindow);
        forgeWindow.open(false);
    }
}
