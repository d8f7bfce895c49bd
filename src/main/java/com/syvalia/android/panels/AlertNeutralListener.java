/*
 * Click handler for the single neutral button; it passes the owner's positive action to
 * StateTracker.runInBackground.
 */
package com.syvalia.android.panels;

import android.content.DialogInterface;

import game.core.loader.StateTracker;

class AlertNeutralListener implements DialogInterface.OnClickListener {
	final AlertDialogRunnable owner;

	AlertNeutralListener(final AlertDialogRunnable o) {
		this.owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StateTracker.runInBackground(owner.positiveAction);
	}

}
