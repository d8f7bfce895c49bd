/*
 * Runs on the libGDX rendering thread: loads "demon" monster tiles into the show layout, then
 * hides the layout through its UI-thread hide call.
 */
package com.syvalia.android;

class MapLabelDemonRunnable implements Runnable {

   final MapLabelDemonClickListener owner;

   MapLabelDemonRunnable(com.syvalia.android.MapLabelDemonClickListener mapLabelShowLayout) {
      this.owner = mapLabelShowLayout;
   }

   @Override
   public void run() {
      owner.layout.loadMonsterTiles("demon");
      MapLabelShowLayout.hideOnUiThread();
   }

}
