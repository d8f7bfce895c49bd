/*
 * Fetches the hero talent tree window and, if WindowManager returns one, opens its economic
 * category. When the window is null, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import game.data.BuildingCategory2;

class TalentTreeRefresher implements Runnable {
    final UpgradeCostWindow owner;

    TalentTreeRefresher(UpgradeCostWindow upgradeCostWindow) {
        owner = upgradeCostWindow;
    }

    public void run() {
        TalentScreen talentScreen = (TalentScreen) WindowManager.getWindow(
                WindowType.heroTalentTreeWindow);
        if (talentScreen != null) {
            talentScreen.openCategory(BuildingCategory2.economic);
        }
    }
}
