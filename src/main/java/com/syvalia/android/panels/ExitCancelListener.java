/*
 * Cancel handler for single-button alerts; it hands an ExitScheduleRunnable to
 * StateTracker.runInBackground, which then posts the exit.
 */
package com.syvalia.android.panels;

import android.content.DialogInterface;

import game.core.loader.StateTracker;

class ExitCancelListener implements DialogInterface.OnCancelListener {
	final AlertDialogRunnable owner;

	ExitCancelListener(final AlertDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a single-button dialog exits the application
		StateTracker.runInBackground(new ExitScheduleRunnable(this));
	}
}
