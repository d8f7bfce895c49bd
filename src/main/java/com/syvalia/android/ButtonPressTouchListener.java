/*
 * Plays a press animation on the owner's detailChatCloseBtn when a touch goes down and a release
 * animation when it lifts.
 */
package com.syvalia.android;

import android.view.MotionEvent;
import android.view.View;

class ButtonPressTouchListener implements View.OnTouchListener {
  final ChatWindow owner;

  ButtonPressTouchListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      owner.detailChatCloseBtn.startAnimation(owner.buttonTouchDownAnim2);
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      owner.detailChatCloseBtn.startAnimation(owner.buttonTouchUpAnim2);
    }
    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  }
}
