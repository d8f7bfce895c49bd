/*
 * Handles the demon button by posting a MapLabelDemonRunnable to the libGDX rendering thread, so
 * the tile loading runs there, not on the Android UI thread.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class MapLabelDemonClickListener implements View.OnClickListener {

   final MapLabelShowLayout layout;

   MapLabelDemonClickListener(com.syvalia.android.MapLabelShowLayout mapLabelShowLayout) {
      this.layout = mapLabelShowLayout;
   }

   @Override
   public void onClick(View v) {
      Gdx.app.postRunnable(new MapLabelDemonRunnable(this));
   }

}
