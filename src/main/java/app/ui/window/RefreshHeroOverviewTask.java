/*
 * Fetches the hero overview window from the window manager and opens it through its show3 method.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RefreshHeroOverviewTask implements Runnable {
    final BoostWindow owner;

    RefreshHeroOverviewTask(BoostWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        ((HeroOverviewWindow)WindowManager.getWindow(WindowManager.WindowType.heroOverviewWindow)).show3();
    }
}
