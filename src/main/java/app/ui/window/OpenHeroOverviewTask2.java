/*
 * Runnable that fetches the hero overview window from WindowManager by type and shows it again
 * through show3, holding the InventoryWindow it was created with in a final field.
 */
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
        // Shows the overview again only if it exists; otherwise nothing happens.
        HeroOverviewWindow heroOverviewWindow = (HeroOverviewWindow) WindowManager.getWindow(WindowType.heroOverviewWindow);
        if (heroOverviewWindow != null) {
            heroOverviewWindow.show3();
        }
    }
}
