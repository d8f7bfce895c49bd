/*
 * Runnable that fetches the hero change info window from WindowManager as a SetupScreen and calls
 * show3() on it. It does nothing if that window is missing.
 */
package app.ui.window;

import app.city.hud.WindowManager;

/**
 * 영웅 정보 변경 창을 새로 보여준다.
 */
class RefreshHeroInfoTask implements Runnable {
    final HeroOverviewWindow window;

    RefreshHeroInfoTask(HeroOverviewWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        SetupScreen setupScreen = (SetupScreen) WindowManager.getWindow(
                WindowManager.WindowType.heroChangeInfoWindow);
        if (setupScreen != null) {
            setupScreen.show3();
        }
    }
}
