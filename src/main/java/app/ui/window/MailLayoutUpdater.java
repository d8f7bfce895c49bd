package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class MailLayoutUpdater implements Runnable {

    final StarToggleClickListener2 owner;
    final Activity activity;
    final boolean starred;

    MailLayoutUpdater(StarToggleClickListener2 startoggleclicklistener2, Activity activity, boolean flag) {
        owner = startoggleclicklistener2;
        this.activity = activity;
        starred = flag;
    }

    /**
     * Sets the mail layout to the opposite of the captured starred flag, then marks the screen
     * ready again.
     */
    @Override
    public void run() {
        ((MailLayout) activity.findViewById(R.id.mail_layout)).setStarred(!starred);
        owner.owner.ready = true;
    }
}
