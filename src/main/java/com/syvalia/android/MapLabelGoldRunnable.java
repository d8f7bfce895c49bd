/*
 * Runs on the libGDX rendering thread: asks the show layout to load nearby resources of type Gold,
 * then hides the layout through its static hideOnUiThread call.
 */
package com.syvalia.android;

import com.syvalia.protobuf.ResourceInfo;

class MapLabelGoldRunnable implements Runnable {

   final MapLabelGoldClickListener owner;

   MapLabelGoldRunnable(com.syvalia.android.MapLabelGoldClickListener mapLabelShowLayout) {
      this.owner = mapLabelShowLayout;
   }

   @Override
   public void run() {
      owner.layout.loadNearbyResources(ResourceInfo.ResourceType.Gold);
      MapLabelShowLayout.hideOnUiThread();
   }

}
