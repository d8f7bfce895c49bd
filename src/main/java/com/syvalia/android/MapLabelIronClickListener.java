/*
 * Handles the iron button by posting a MapLabelIronRunnable to the libGDX rendering thread, so the
 * resource lookup runs there, not on the Android UI thread.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class MapLabelIronClickListener implements View.OnClickListener {

   final MapLabelShowLayout layout;

   MapLabelIronClickListener(com.syvalia.android.MapLabelShowLayout mapLabelShowLayout) {
      this.layout = mapLabelShowLayout;
   }

   @Override
   public void onClick(View v) {
      Gdx.app.postRunnable(new MapLabelIronRunnable(this));
   }

}
