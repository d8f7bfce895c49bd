/*
 * Negative-button click handler; it passes the owning alert's negative action to
 * StateTracker.runInBackground and ignores the button index.
 */
package com.syvalia.android.panels;

import android.content.DialogInterface;

import game.core.loader.StateTracker;

class AlertNegativeListener implements DialogInterface.OnClickListener {
	final AlertDialogRunnable owner;

	AlertNegativeListener(final AlertDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StateTracker.runInBackground(owner.negativeAction);
	}

}
