/*
 * Plays the chat window's send button press animation on touch down and its release animation on
 * touch up; other touch actions play nothing.
 */
package com.syvalia.android;

import android.view.MotionEvent;
import android.view.View;

class PanelAnimationTouchListener implements View.OnTouchListener {

   final ChatWindow panel;

   PanelAnimationTouchListener(com.syvalia.android.ChatWindow actionWindow) {
      this.panel = actionWindow;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         panel.detailChatSendButton.startAnimation(panel.buttonTouchDownAnim);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         panel.detailChatSendButton.startAnimation(panel.buttonTouchUpAnim);
      }
      // Returning false leaves the event unconsumed, so the view's own handling and click listener
      // still run.
      return false;
   }

}
