/*
 * Runs on the libGDX rendering thread: asks the show layout to load nearby resources of type Iron,
 * then hides the layout through its static hideOnUiThread call.
 */
package com.syvalia.android;

import com.syvalia.protobuf.ResourceInfo;

class MapLabelIronRunnable implements Runnable {

   final MapLabelIronClickListener owner;

   MapLabelIronRunnable(com.syvalia.android.MapLabelIronClickListener mapLabelShowLayout) {
      this.owner = mapLabelShowLayout;
   }

   @Override
   public void run() {
      owner.layout.loadNearbyResources(ResourceInfo.ResourceType.Iron);
      MapLabelShowLayout.hideOnUiThread();
   }

}
