package app.ui.window;

import app.city.hud.WindowManager;
import game.ui.building.AcademyPanel;

class OpenInfoWindowTask implements Runnable {
   final ListPanel panel;

   OpenInfoWindowTask(ListPanel panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      // Mode 1 opens the building info window. Mode 2 opens the skill info window and requires
      // building to be an AcademyPanel. Other modes do nothing.
      switch(this.panel.mode) {
      case 1:
         ((BuildingPanel2)WindowManager.getWindow(WindowManager.WindowType.buildingInfoWindow)).show(this.panel.building, false);
         return;
      case 2:
         ((BuildingPanel)WindowManager.getWindow(WindowManager.WindowType.skillInfoWindow)).showPanel((AcademyPanel)this.panel.building, this.panel.level, false);
      default:
      }
   }
}
