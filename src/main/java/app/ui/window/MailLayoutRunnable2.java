package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class MailLayoutRunnable2 implements Runnable {
    final StarToggleClickListener3 screen;
    final Activity activity;
    final boolean showMail;

    MailLayoutRunnable2(StarToggleClickListener3 listener, Activity activity, boolean showMail) {
        this.screen = listener;
        this.activity = activity;
        this.showMail = showMail;
    }

    /**
     * Sets the mail layout's star to the opposite of showMail, then sets the owner screen's
     * enabled flag.
     */
    @Override
    public void run() {
        ((MailLayout) this.activity.findViewById(R.id.mail_layout)).setStarred(!this.showMail);
        this.screen.ownerScreen.enabled = true;
    }
}
