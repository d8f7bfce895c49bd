/*
 * Looks up the hero boost window in WindowManager and shows it if one is registered. run never
 * uses the stored HeroOverviewWindow.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HeroBoostRefreshTask implements Runnable {
    final HeroOverviewWindow window;

    HeroBoostRefreshTask(HeroOverviewWindow playerWindow) {
        this.window = playerWindow;
    }

    public void run() {
        BoostWindow boostUi = (BoostWindow) WindowManager.getWindow(WindowManager.WindowType.heroBoostWindow);
        if (boostUi != null) {
            boostUi.show();
        }
    }
}
