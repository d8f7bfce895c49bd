/*
 * Click handler that reads the name shown in the honor title dialog's owner label and opens mail
 * composition addressed to that name.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import com.syvalia.android.panels.MailLayoutController;

class CopyTextClickListener extends ClickHandler {
	final HonorTitleDialogWindow owner;

	CopyTextClickListener(HonorTitleDialogWindow owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The label is read at click time, so it uses whatever name is showing at that moment.
		String ownerName = this.owner.ownerLabel.getText().toString();
		MailLayoutController.composeMailTo(ownerName);
	}
}
