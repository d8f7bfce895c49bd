/*
 * Switches the chat window to the world tab, clearing new-message icons first; a click while
 * already on the world tab does nothing.
 */
package com.syvalia.android;

import android.view.View;

class PanelOpenClickListener implements View.OnClickListener {

   final ChatWindow panel;

   PanelOpenClickListener(com.syvalia.android.ChatWindow actionWindow) {
      this.panel = actionWindow;
   }

   @Override
   public void onClick(View v) {
      if (!panel.isWorldTab) {
         panel.hideNewMsgIcons();
         panel.showWorldTab();
      }
   }

}
