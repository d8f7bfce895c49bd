/*
 * Selects rows from the top of the mail adapter and stops once 20 are selected. It then redraws
 * once and swaps the select-all buttons.
 */
package com.syvalia.android;

import android.view.View;

class MailSelectAllClick implements View.OnClickListener {
	final MailLayout mailLayout;

	MailSelectAllClick(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}

	public void onClick(View v) {
		int count = this.mailLayout.adapter.getCount();
		// The size check runs before each step, and rows that were already selected count toward
		// the limit. Example: with 50 rows and none selected, only rows 0 to 19 get selected.
		for (int i = 0; i < count && this.mailLayout.adapter.getSelectedMails().size() < 20; i++) {
			this.mailLayout.adapter.setSelected(i, true);
		}
		this.mailLayout.adapter.notifyDataSetChanged();
		this.mailLayout.selectAllUncheckedButton.setVisibility(8);
		this.mailLayout.selectAllButton.setVisibility(0);
	}
}
