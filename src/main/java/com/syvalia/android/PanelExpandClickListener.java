/*
 * Opens the chat window's detailed chat view on click, delegating entirely to showDetailChat.
 */
package com.syvalia.android;

import android.view.View;

class PanelExpandClickListener implements View.OnClickListener {

   final ChatWindow panel;

   PanelExpandClickListener(com.syvalia.android.ChatWindow panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(View v) {
      panel.showDetailChat();
   }

}
