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
        // Refreshes the equipment window only when present; otherwise this run does nothing.
        HeroOverviewWindow equipmentWindow = (HeroOverviewWindow)(WindowManager.getWindow(WindowType.heroOverviewWindow));
        if (equipmentWindow != null) {
            equipmentWindow.refreshTexts();
        }

    }
}
