/*
 * Applies a successful mail action on the UI thread. In the starred folder it sets three shared
 * mail flags and, unless keepItem is set, removes the row at the listener's position from the
 * adapter and redraws. In other folders it only sets mailBadgeEnabled.
 */
package com.syvalia.android;

import app.city.GameSync;

class MailRemoveTask implements Runnable {
	final MailActionCallback owner;

	MailRemoveTask(MailActionCallback owner) {
		this.owner = owner;
	}

	public void run() {
		if (this.owner.parent.adapter.mailLayout.state == MailLayout.MailLayoutState.starred) {
			GameSync.mailState.mailSoundEnabled = true;
			GameSync.mailState.mailPushEnabled = true;
			GameSync.mailState.mailAutoReadEnabled = true;
			if (!this.owner.keepItem) {
				this.owner.parent.adapter.mails.remove(this.owner.parent.position);
				this.owner.parent.adapter.notifyDataSetChanged();
			}
		} else {
			GameSync.mailState.mailBadgeEnabled = true;
		}
	}
}
