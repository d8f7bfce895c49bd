package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;

class OpenHeroOverviewTask2 implements Runnable {
    final InventoryWindow screen;

    OpenHeroOverviewTask2(InventoryWindow heroPanel) {
        this.screen = heroPanel;
    }

    @Override
    public void run() {
        // Refreshes the overview only if it is open; otherwise nothing happens.
        HeroOverviewWindow heroOverviewWindow = (HeroOverviewWindow) WindowManager.getWindow(WindowType.heroOverviewWindow);
        if (heroOverviewWindow != null) {
            heroOverviewWindow.refresh();
        }
    }
}
