/*
 * Dialog callback that runs the wrapped task and then plays the button sound, only on onNo; onYes
 * and onClose do nothing.
 */
package app.ui.confirm;

import app.city.hud.SoundPlayer;
import app.ui.window.ChoiceDialog;

final class RunnableConfirmListener2 extends ChoiceDialog.Callback {
	final Runnable runnable;

	RunnableConfirmListener2(final Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onYes() {
	}

	@Override
	public void onNo() {
		runnable.run();
		SoundPlayer.play("audio/generic_button.ogg");
	}

	@Override
	public void onClose() {
	}
}
