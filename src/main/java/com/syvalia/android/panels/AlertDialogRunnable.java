/*
 * Shows an alert on the UI thread after dismissing the one recorded in DialogManager.current, then
 * records the new one there. With a negative action and text it gets two buttons and cancelling
 * runs the negative action; otherwise one neutral button runs the positive action and cancelling
 * exits.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.app.AlertDialog;

final class AlertDialogRunnable implements Runnable {
	final String title, message;
	final String positiveText;
	final Activity activity;
	final Runnable positiveAction;
	final String negativeText;
	final Runnable negativeAction;

	AlertDialogRunnable(final Activity activity, String title, String message,
			Runnable negative, String negativeText, String positiveText,
			Runnable positive) {
		this.activity = activity;
		this.title = title;
		this.message = message;

		this.positiveAction = positive;
		this.positiveText = positiveText;

		this.negativeText = negativeText;
		this.negativeAction = negative;
	}

	@Override
	public void run() {
		DialogManager.dismissCurrent();
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title).setMessage(message);

		// Both must be non-null for the two-button form; an action without text, or text without
		// an action, falls back to the single button.
		if (negativeAction != null && negativeText != null) {
			alert.setNegativeButton(negativeText, new AlertNegativeListener(this))
					.setPositiveButton(this.positiveText,
							new AlertPositiveListener(this))
					.setOnCancelListener(new AlertCancelListener(this));
		} else {
			alert.setNeutralButton(positiveText, new AlertNeutralListener(this))
					.setOnCancelListener(new ExitCancelListener(this));
		}

		// Stored so that the next alert's dismissCurrent can close this one.
		DialogManager.current = alert.show();
	}

}
