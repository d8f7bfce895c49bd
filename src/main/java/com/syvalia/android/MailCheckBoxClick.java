/*
 * Handles a tap on a mail row's checkbox. It stores the new selection in the adapter, shows or
 * hides the bulk operation bar and the select-all buttons, and keeps at most 20 mails selected. A
 * CheckBox toggles before its click listener runs, so isChecked already holds the new value.
 */
package com.syvalia.android;

import android.view.View;
import android.widget.CheckBox;

import java.util.Iterator;

class MailCheckBoxClick implements View.OnClickListener {
	final MailLayout.MailAdapter adapter;
	final CheckBox checkBox;
	final int position;

	MailCheckBoxClick(MailLayout.MailAdapter adapter, CheckBox checkBox, int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
	}

	public void onClick(View v) {
		boolean isChecked = this.checkBox.isChecked();
		this.adapter.setSelected(this.position, isChecked);
		
		// When unchecking, the operation bar stays up while any other row is still selected. It is
		// hidden only when every flag is false.
		if (!isChecked) {
			boolean hasSelected = false;
			
			// Check if any selected
			Iterator it = this.adapter.selectedFlags.keySet().iterator();
			while (it.hasNext()) {
				int k = ((Integer) it.next()).intValue();
				boolean isSelected = ((Boolean) this.adapter.selectedFlags.get(k)).booleanValue();
				if (isSelected) {
					hasSelected = true;
					break;
				}
			}
			
			if (!hasSelected) {
				this.adapter.mailLayout.operationGroup.setVisibility(8);
			}
		} else {
			this.adapter.mailLayout.operationGroup.setVisibility(0);
			this.adapter.mailLayout.selectAllUncheckedButton.setVisibility(0);
			this.adapter.mailLayout.selectAllButton.setVisibility(8);
		}
		
		// Above the limit, one entry is cleared: the first key the flag map's iterator returns
		// with a true value. Example: checking a 21st mail leaves 20 selected, though the cleared
		// one need not be the mail just tapped.
		if (this.adapter.getSelectedMails().size() > 20) {
			int toDeselect = -1;
			Iterator it = this.adapter.selectedFlags.keySet().iterator();
			while (it.hasNext()) {
				int k = ((Integer) it.next()).intValue();
				if (((Boolean) this.adapter.selectedFlags.get(k)).booleanValue()) {
					toDeselect = k;
					break;
				}
			}
			
			if (toDeselect != -1) {
				this.adapter.setSelected(toDeselect, false);
				// The list is redrawn only on this path, so the cleared row's checkbox shows its
				// new state.
				this.adapter.notifyDataSetChanged();
			}
		}
	}
}
