/*
 * Refreshes the hero overview window's texts when WindowManager returns that window. When the
 * window is null, nothing happens.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class HeroOverviewRefresher2 implements Runnable {
    final ListScreen owner;

    HeroOverviewRefresher2(ListScreen listScreen) {
        owner = listScreen;
    }

    public void run() {
        HeroOverviewWindow equipmentWindow = (HeroOverviewWindow) WindowManager.getWindow(WindowType.heroOverviewWindow);
        if (equipmentWindow != null) {
            equipmentWindow.refreshTexts();
        }
    }
}
