/*
 * Clears the selection flag of every row in the mail adapter and redraws the list once after the
 * loop. It then shows selectAllUncheckedButton and hides selectAllButton.
 */
package com.syvalia.android;

import android.view.View;

class MailDeselectAllClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailDeselectAllClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		int count = this.mailLayout.adapter.getCount();
		for (int i = 0; i < count; i++) {
			this.mailLayout.adapter.setSelected(i, false);
		}
		this.mailLayout.adapter.notifyDataSetChanged();
		this.mailLayout.selectAllUncheckedButton.setVisibility(0);
		this.mailLayout.selectAllButton.setVisibility(8);
	}
}
