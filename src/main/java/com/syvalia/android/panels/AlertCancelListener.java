/*
 * Cancel handler for two-button alerts; it passes the owner's negative action to
 * StateTracker.runInBackground, so cancelling acts like the negative button.
 */
package com.syvalia.android.panels;

import android.content.DialogInterface;

import game.core.loader.StateTracker;

class AlertCancelListener implements DialogInterface.OnCancelListener {
	final AlertDialogRunnable owner;

	AlertCancelListener(final AlertDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		StateTracker.runInBackground(owner.negativeAction);
	}
}
