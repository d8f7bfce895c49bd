/*
 * Runnable that looks up the hero overview window through the window manager and calls its show3
 * method.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class HeroOverviewRefresher implements Runnable {
    final SetupScreen owner;

    HeroOverviewRefresher(SetupScreen setupScreen) {
        this.owner = setupScreen;
    }

    @Override
    public void run() {
        ((HeroOverviewWindow) WindowManager.getWindow(WindowManager.WindowType.heroOverviewWindow)).show3();
    }
}
