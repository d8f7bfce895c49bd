/*
 * Runs on the libGDX rendering thread: loads "beast" monster tiles into the show layout, then
 * hides the layout through its UI-thread hide call.
 */
package com.syvalia.android;

class MapLabelBeastRunnable implements Runnable {

   final MapLabelBeastClickListener owner;

   MapLabelBeastRunnable(com.syvalia.android.MapLabelBeastClickListener mapLabelShowLayout) {
      this.owner = mapLabelShowLayout;
   }

   @Override
   public void run() {
      owner.layout.loadMonsterTiles("beast");
      MapLabelShowLayout.hideOnUiThread();
   }

}
