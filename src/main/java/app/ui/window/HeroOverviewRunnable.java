package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class HeroOverviewRunnable implements Runnable {
    final TalentScreen parent;

    HeroOverviewRunnable(TalentScreen screen) {
        this.parent = screen;
    }

    @Override
    public void run() {
        // Shows the overview again (as OpenHeroOverviewTask2 does) only when present; otherwise this run does nothing.
        HeroOverviewWindow equipmentWindow = (HeroOverviewWindow)(WindowManager.getWindow(WindowType.heroOverviewWindow));
        if (equipmentWindow != null) {
            equipmentWindow.show3();
        }

    }
}
