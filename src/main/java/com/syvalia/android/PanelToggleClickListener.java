/*
 * Returns the chat window to the normal simple chat mode, hiding the soft keyboard before the
 * switch.
 */
package com.syvalia.android;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {

   final ChatWindow panel;

   PanelToggleClickListener(com.syvalia.android.ChatWindow actionWindow) {
      this.panel = actionWindow;
   }

   @Override
   public void onClick(View v) {
      panel.hideKeyboard();
      panel.showSimpleChatNormal();
   }

}
