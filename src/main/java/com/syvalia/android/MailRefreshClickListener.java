/*
 * The refresh click only calls the layout's startReply; any reloading happens there.
 */
package com.syvalia.android;

import android.view.View;

class MailRefreshClickListener implements View.OnClickListener {

   final MailLayout layout;

   MailRefreshClickListener(com.syvalia.android.MailLayout mailLayout) {
      this.layout = mailLayout;
   }

   @Override
   public void onClick(View v) {
      layout.startReply();
   }

}
