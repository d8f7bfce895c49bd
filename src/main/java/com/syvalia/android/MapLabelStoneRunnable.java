/*
 * Runs on the libGDX rendering thread: asks the show layout to load nearby resources of type
 * Stone, then hides the layout through its static hideOnUiThread call.
 */
package com.syvalia.android;

import com.syvalia.protobuf.ResourceInfo;

class MapLabelStoneRunnable implements Runnable {

   final MapLabelStoneClickListener owner;

   MapLabelStoneRunnable(com.syvalia.android.MapLabelStoneClickListener mapLabelShowLayout) {
      this.owner = mapLabelShowLayout;
   }

   @Override
   public void run() {
      owner.layout.loadNearbyResources(ResourceInfo.ResourceType.Stone);
      MapLabelShowLayout.hideOnUiThread();
   }

}
