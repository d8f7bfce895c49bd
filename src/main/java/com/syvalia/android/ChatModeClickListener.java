/*
 * Toggles the chat window between its two simple chat modes, arrow and normal; in any other mode a
 * click does nothing.
 */
package com.syvalia.android;

import android.view.View;

class ChatModeClickListener implements View.OnClickListener {

   final ChatWindow panel;

   ChatModeClickListener(com.syvalia.android.ChatWindow actionWindow) {
      this.panel = actionWindow;
   }

   @Override
   public void onClick(View v) {
      switch (panel.mode) {
      case simple_chat_arrow:
         panel.showSimpleChatNormal();
         break;
      case simple_chat_normal:
         panel.showSimpleChatArrow();
         break;
      default:
         break;
      }
   }

}
