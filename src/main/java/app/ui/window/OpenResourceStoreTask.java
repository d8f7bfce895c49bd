/*
 * Deferred task that opens the resource store for whichever resource the building upgrade window
 * is short of, with Food as the fallback.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import com.syvalia.protobuf.ResourceInfo;

class OpenResourceStoreTask implements Runnable {
   final BuildingUpgradeWindow owner;

   OpenResourceStoreTask(BuildingUpgradeWindow owner) {
      this.owner = owner;
   }

   public void run() {
      // The Food default is written back into the owner, so a later run sees Food instead of null.
      if(this.owner.lackingResource == null) {
         this.owner.lackingResource = ResourceInfo.ResourceType.Food;
      }

      ResourceWindow resourceWindow = (ResourceWindow)WindowManager.getWindow(WindowType.resourceStoreWindow);
      if(resourceWindow != null) {
         resourceWindow.openForResource(this.owner.lackingResource, WindowType.buildingUpgradeWindow);
      }

   }
}
