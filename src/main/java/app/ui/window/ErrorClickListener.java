/*
 * Click handler for a castle popup that shows a red message naming the castle, with one text when
 * invites are allowed and another when only sending is allowed.
 */
package app.ui.window;

import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ErrorClickListener extends ClickHandler {
	final CastleSearchScreen.CastlePopup owner;

	ErrorClickListener(CastleSearchScreen.CastlePopup owner) {
		this.owner = owner;
	}

	public void clicked(InputEvent event, float x, float y) {
		// The invite flag is checked first, so when neither flag is set the click shows nothing.
		if (this.owner.allowInvite) {
			MessageLog.showMessage(Messages.formatMessage(2959, this.owner.castleName), Color.RED);
		} else if (this.owner.allowSend) {
			MessageLog.showMessage(Messages.formatMessage(2960, this.owner.castleName), Color.RED);
		}

	}
}
