/*
 * Positive-button click handler for two-button alerts; like the neutral handler, it passes the
 * owner's positive action to StateTracker.runInBackground.
 */
package com.syvalia.android.panels;

import android.content.DialogInterface;

import game.core.loader.StateTracker;

class AlertPositiveListener implements DialogInterface.OnClickListener {

	final AlertDialogRunnable owner;

	AlertPositiveListener(AlertDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StateTracker.runInBackground(owner.positiveAction);

	}
}
