/*
 * Switches a chat row between its original and translated message, flipping isOriginalShown to
 * match the text now shown.
 */
package com.syvalia.android;

import android.view.View;

class ToggleTextClickListener implements View.OnClickListener {
	final ChatWindow.ChatAdapter parentHolder;
	final ChatWindow.ChatItemHolder item;

	ToggleTextClickListener(ChatWindow.ChatAdapter parentHolder, ChatWindow.ChatItemHolder item) {
		this.parentHolder = parentHolder;
		this.item = item;
	}

	public void onClick(View v) {
		if (this.item.isOriginalShown) {
			this.item.isOriginalShown = false;
			this.item.messageText.setText(this.item.translatedMsg);
		} else {
			this.item.isOriginalShown = true;
			this.item.messageText.setText(this.item.originalMsg);
		}
		// invalidate redraws the row and requestLayout remeasures it, since the other text may
		// need a different height.
		this.item.itemFrame.invalidate();
		this.item.itemFrame.requestLayout();
	}
}
