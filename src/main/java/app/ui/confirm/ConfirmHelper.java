/*
 * Opens the shared confirm window with message texts 179 and 180, and runs the task when the
 * dialog calls onNo; does nothing if the window is unavailable.
 */
package app.ui.confirm;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.ui.window.ChoiceDialog;

public class ConfirmHelper {

	public static void showConfirm(final Runnable runnable) {
		final ChoiceDialog cd = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
		if (cd != null) {
			cd.setTitle(Messages.getXmMessage(179));
			cd.setMessage(Messages.getXmMessage(180));
			cd.open(new RunnableConfirmListener(runnable), true);
		}
	}
}
