/*
 * Cancels the shared progress dialog on the UI thread, and does nothing if no dialog has been
 * created yet.
 */
package com.syvalia.android.feedback;

final class ProgressDialogCancelRunnable implements Runnable {
	@Override
	public void run() {
		if (ProgressDialogManager.dialog == null) {
			return;
		}
		ProgressDialogManager.dialog.cancel();
	}
}
