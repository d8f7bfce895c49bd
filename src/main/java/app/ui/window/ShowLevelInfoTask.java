/*
 * Runnable that opens the level info window for the owning BuildingPanel2's building, passing
 * false as the second argument of showWithItem.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class ShowLevelInfoTask implements Runnable {
    final BuildingPanel2 owner;

    ShowLevelInfoTask(BuildingPanel2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((ListPanel) WindowManager.getWindow(WindowType.levelInfoWindow)).showWithItem(owner.building, false);
    }
}
