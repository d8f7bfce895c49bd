/*
 * Finishes a successful star change on the UI thread: from the starred view it sets the sound,
 * push and auto-read flags and may drop the mail from the list; from any other view it sets the
 * badge flag.
 */
package com.syvalia.android;

import app.city.GameSync;

class MailStarredRunnable implements Runnable {

   final MailStarCallback owner;

   MailStarredRunnable(com.syvalia.android.MailStarCallback mailStarCallback) {
      this.owner = mailStarCallback;
   }
   
   @Override
   public void run() {
      if (owner.layout.previousState == MailLayout.MailLayoutState.starred) {
         GameSync.mailState.mailSoundEnabled = true;
         GameSync.mailState.mailPushEnabled = true;
         GameSync.mailState.mailAutoReadEnabled = true;
         
         //delete the mail from my list
         if (!owner.keepInList) {
            // index is the adapter position captured when the request was made.
            owner.layout.adapter.getMails().remove(owner.index);
            owner.layout.adapter.notifyDataSetChanged();
         }
      } else {
         GameSync.mailState.mailBadgeEnabled = true;
      }
   }

}
