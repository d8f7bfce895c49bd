/*
 * Runs on the libGDX rendering thread: loads "human" monster tiles into the show layout, then
 * hides the layout through its UI-thread hide call.
 */
package com.syvalia.android;

class MapLabelHumanRunnable implements Runnable {

   final MapLabelHumanClickListener owner;

   MapLabelHumanRunnable(com.syvalia.android.MapLabelHumanClickListener mapLabelShowLayout) {
      this.owner = mapLabelShowLayout;
   }

   @Override
   public void run() {
      owner.layout.loadMonsterTiles("human");
      MapLabelShowLayout.hideOnUiThread();
   }

}
