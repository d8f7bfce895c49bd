/*
 * Click handler that makes the owner's rating callback pending, starts closing the owner, and asks
 * the mail API to delete the owner's current mail in a one-item list.
 */
package app.ui.window;

import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

class MailFetchClickListener extends ClickListener {
	final MailWindow owner;

	MailFetchClickListener(MailWindow owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		// A pending callback means a close is already under way, so repeat clicks are ignored.
		if (this.owner.pendingCallback == null) {
			this.owner.pendingCallback = this.owner.ratingCallback;
			this.owner.setClosingMode(false, true);
			ArrayList<Mail> validMails = new ArrayList<>();
			validMails.add(this.owner.mail);
			GameApis.mailApi.delete(validMails, new MailSuccessCallback(this));
		}

	}
}
