/*
 * Click handler that toggles the mail layout through MailLayoutController, then posts a
 * ClearCacheTask to the libGDX thread, which hides the game's navigation.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.syvalia.android.panels.MailLayoutController;

class ClearCacheClick implements View.OnClickListener {
	final MailLayout mailLayout;

	ClearCacheClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		MailLayoutController.toggleMailLayout();
		Gdx.app.postRunnable(new ClearCacheTask(this));
	}
}
