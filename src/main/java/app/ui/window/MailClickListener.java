/*
 * Click handler that deletes the owner's mail through the mail API, after setting the owner's
 * pending action to its reset task and starting its closing mode.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;
import app.game.api.GameApis;

import java.util.ArrayList;

class MailClickListener extends ClickListener {
	final MailResourceReportView owner;

	MailClickListener(MailResourceReportView outer) {
		owner = outer;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// A non-null pending action means a close is already under way, so repeated clicks send no
		// second delete request.
		if (owner.pendingAction == null) {
			owner.pendingAction = owner.resetTask;
			owner.setClosingMode(true, false);

			ArrayList<Mail> mails = new ArrayList<Mail>();
			mails.add(owner.mail);

			GameApis.mailApi.delete(mails,
					new MailResponseHandler5(this));
		}
	}
}
