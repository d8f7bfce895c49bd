/*
 * Runnable that shows the hero overview window again when run, fetching it from WindowManager by
 * window type and casting it.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class RefreshHeroOverviewTask2 implements Runnable {
    final EquipmentScreen owner;

    RefreshHeroOverviewTask2(EquipmentScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        ((HeroOverviewWindow)WindowManager.getWindow(WindowManager.WindowType.heroOverviewWindow)).show3();
    }
}
