/*
 * Sends the trimmed, word-filtered chat line to the world or guild channel, depending on the open
 * tab, ignoring clicks within 500 ms of the last one.
 */
package com.syvalia.android;

import android.view.View;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import game.data.WordFilter;

class ChatSendClickListener implements View.OnClickListener {

   final ChatWindow panel;

   ChatSendClickListener(com.syvalia.android.ChatWindow actionWindow) {
      this.panel = actionWindow;
   }

   @Override
   public void onClick(View v) {
      panel.hideKeyboard();
      // Example: a send at 1000 ms and a click at 1400 ms differ by 400, so the click returns here
      // and the text stays in the field.
      if (System.currentTimeMillis() - panel.lastSendTime <= 500) {
         return;
      }
      // Stamped before the empty check, so an empty send also starts the 500 ms wait.
      panel.lastSendTime = System.currentTimeMillis();
      
      
      String message = panel.detailChatEditText.getText().toString().trim();
      message = WordFilter.filter(message);
      
      if (!message.equals("")) {
         if (panel.isWorldTab) {
            GameApis.chatApi.sendWorldChat(message);
         } else {
            GameApis.chatApi.sendGuildChat(message);
         }
      }
      // Cleared, and the sound played, even when nothing was sent.
      panel.detailChatEditText.setText("");
      SoundPlayer.play("audio/send_message.ogg");
   }

}
