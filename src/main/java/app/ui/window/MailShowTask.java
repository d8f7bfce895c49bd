/*
 * Finds the mail layout view in the activity and sets its starred state to the opposite of show,
 * then marks the listener's owner dirty.
 */
package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class MailShowTask implements Runnable {
    final boolean show;
    final StarToggleClickListener5 listener;
    final Activity activity;

    MailShowTask(StarToggleClickListener5 mailWindow, Activity activity, boolean z) {
        this.listener = mailWindow;
        this.activity = activity;
        this.show = z;
    }

    public void run() {
        ((MailLayout) this.activity.findViewById(R.id.mail_layout)).setStarred(!this.show);
        this.listener.owner.dirty = true;
    }
}
