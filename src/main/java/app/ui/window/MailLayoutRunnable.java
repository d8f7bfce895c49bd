/*
 * Runnable built by a star toggle listener that, when run, finds the activity's mail layout, sets
 * its starred state to the inverse of the stored flag, and sets the listener owner's enabled field
 * to true.
 */
package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class MailLayoutRunnable implements Runnable {
    final StarToggleListener owner;
    final Activity activity;
    final boolean visible;

    MailLayoutRunnable(StarToggleListener listener, Activity activity, boolean visible) {
        this.owner = listener;
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        MailLayout mailLayout = (MailLayout)(this.activity.findViewById(R.id.mail_layout));
        mailLayout.setStarred(!this.visible);
        this.owner.owner.enabled = true;
    }
}
