/*
 * Click handler that toggles the starred flag of a mail shown in a resource report view. It swaps
 * the star icon, rebuilds the mail with the flag flipped and posts a MailShowTask with the
 * previous state to the Android UI thread.
 */
package app.ui.window;

import android.app.Activity;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class StarToggleClickListener5 extends ClickHandler {
	final MailResourceReportView owner;

	StarToggleClickListener5(MailResourceReportView owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// The dirty flag is cleared first, so further clicks are ignored until something sets it
		// again.
		if (this.owner.dirty) {
			this.owner.dirty = false;
			boolean wasStarred = this.owner.mail.is_starred;
			if (!this.owner.mail.is_starred) {
				this.owner.starIcon.setRegion(this.owner.assets.starYellow);
			} else {
				this.owner.starIcon.setRegion(this.owner.assets.starGrey);
			}

			this.owner.mail = this.owner.mail.newBuilder().is_starred(!wasStarred).build();
			// The cast of Gdx.app to Activity holds only on the Android backend.
			Activity activity = (Activity) Gdx.app;
			activity.runOnUiThread(new MailShowTask(this, activity, wasStarred));
		}

	}
}
