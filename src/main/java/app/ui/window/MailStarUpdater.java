/*
 * Runnable posted to the Android UI thread that sets the mail layout's star to the inverse of the
 * old state, then sets initialized on the screen to allow the next toggle.
 */
package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class MailStarUpdater implements Runnable {
  final MailStarToggleListener layoutOwner;
  final Activity activity;
  final boolean starred;

  MailStarUpdater(MailStarToggleListener toggleListener, Activity activity,
      boolean wasStarred) {
    layoutOwner = toggleListener;
    this.activity = activity;
    starred = wasStarred;
  }

  @Override
  public void run() {
    ((MailLayout) activity.findViewById(R.id.mail_layout)).setStarred(!starred);
    layoutOwner.owner.initialized = true;
  }
}
