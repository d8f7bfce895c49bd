/*
 * Closes the label-choose layout through its static hideOnUiThread call; the stored layout is not
 * read.
 */
package com.syvalia.android;

import android.view.View;

class LabelChooseClickListener implements View.OnClickListener {
   final MapLabelChooseLayout layout;

   LabelChooseClickListener(MapLabelChooseLayout mapLabelChooseLayout) {
      layout = mapLabelChooseLayout;
   }

   @Override
   public void onClick(View v) {
      MapLabelChooseLayout.hideOnUiThread();
   }

}
