/*
 * Runnable that fetches the hero talent tree window from WindowManager and opens it on the
 * economic category. It does nothing when the lookup returns null.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.BuildingCategory2;

class OpenEconomicTalentTask implements Runnable {
    final SecondaryInfoWindow owner;

    OpenEconomicTalentTask(SecondaryInfoWindow window) {
        owner = window;
    }


    @Override
    public void run() {
        TalentScreen screen = (TalentScreen) WindowManager.getWindow(WindowManager.WindowType.heroTalentTreeWindow);
        if (screen != null) {
            screen.openCategory(BuildingCategory2.economic);
        }
    }
}
