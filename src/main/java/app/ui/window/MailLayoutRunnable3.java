/*
 * Runnable that looks up the mail layout view in the given activity and sets its starred state to
 * the opposite of the stored flag. It then sets visibleFlag to true on the owner of the listener
 * that created it.
 */
package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

class MailLayoutRunnable3 implements Runnable {
    final StarToggleClickListener4 owner;
    final Activity activity;
    final boolean visible;

    MailLayoutRunnable3(StarToggleClickListener4 owner, Activity activity, boolean z) {
        this.owner = owner;
        this.activity = activity;
        this.visible = z;
    }

    @Override
    public void run() {
        ((MailLayout) this.activity.findViewById(R.id.mail_layout)).setStarred(!this.visible);
        this.owner.owner.visibleFlag = true;
    }
}
