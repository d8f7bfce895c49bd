/*
 * Fetches the equipment window as an EquipmentScreen and selects the equipment type held as
 * pending on the hero overview window, passing false.
 */
package app.ui.window;

import app.city.hud.WindowManager;

class OpenEquipmentWindowTask implements Runnable {
    final HeroOverviewWindow outer;

    OpenEquipmentWindowTask(HeroOverviewWindow equipmentwindow) {
        this.outer = equipmentwindow;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((EquipmentScreen) WindowManager.getWindow(WindowManager.WindowType.equipmentWindow)).selectEquipmentType(this.outer.pendingEquipmentType, false);
    }
}
