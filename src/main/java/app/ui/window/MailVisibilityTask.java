package app.ui.window;

import android.app.Activity;

import com.syvalia.android.MailLayout;
import com.syvalia.zombie.R;

/**
 * The MailVisibilityTask runnable updates the mail layout and marks it as shown.
 */
class MailVisibilityTask implements Runnable {

	final StarToggleClickListener22 outer;
	final Activity activity;
	final boolean hidden;

	MailVisibilityTask(StarToggleClickListener22 outer, Activity activity, boolean hidden) {
		this.outer = outer;
		this.activity = activity;
		this.hidden = hidden;
	}

	@Override
	public void run() {
		// Touches an Android view, so this must run on the UI thread; findViewById gives null if
		// the layout lacks the view.
		MailLayout mainLayout = (MailLayout) activity.findViewById(R.id.mail_layout);
		// Starred is set to the opposite of hidden.
		mainLayout.setStarred(!hidden); // Pass inverse to method
		outer.owner.visible = true;
	}
}
