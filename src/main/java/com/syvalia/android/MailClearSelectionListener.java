/*
 * Click handler that unselects every row of the mail adapter, asks the list to redraw, and hides
 * the operation button group with GONE so it takes no space.
 */
package com.syvalia.android;

import android.view.View;

class MailClearSelectionListener implements View.OnClickListener {
	
	final MailLayout mailLayout;
	
	MailClearSelectionListener(MailLayout mailLayout) {
		this.mailLayout = mailLayout;
	}
	
	@Override
    public void onClick(View v) {
        for (int i = 0; i < mailLayout.adapter.getCount(); ++i) 
            mailLayout.adapter.setSelected(i, false);
        mailLayout.adapter.notifyDataSetChanged();
        mailLayout.operationGroup.setVisibility(View.GONE);
    }
}
