/*
 * Updates the Android mail layout: the star is set to the inverse of the state captured before the
 * toggle, and the owner's screen is marked new.
 */
package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class ShowMailTask implements Runnable {
    final StarToggleClickListener owner;
    final Activity activity;
    final boolean expanded;

    ShowMailTask(StarToggleClickListener owner, Activity activity, boolean expanded) {
        this.owner = owner;
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public void run() {
        MailLayout mailView = (MailLayout) activity.findViewById(R.id.mail_layout);
        mailView.setStarred(!expanded);
        owner.owner.isNew = true;
    }
}
