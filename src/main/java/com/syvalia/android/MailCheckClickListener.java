/*
 * Applies the star checkbox to the open mail; Android toggles the box before onClick runs, so
 * isChecked gives the new state.
 */
package com.syvalia.android;

import android.view.View;

class MailCheckClickListener implements View.OnClickListener {

   final MailLayout layout;

   MailCheckClickListener(com.syvalia.android.MailLayout mailLayout) {
      this.layout = mailLayout;
   }

   @Override
   public void onClick(View v) {
      boolean starred = layout.readOneStarBox.isChecked();
      layout.setStarred(starred);
   }

}
