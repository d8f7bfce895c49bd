/*
 * Consumes every touch on the view it is attached to, so the event counts as handled and is not
 * passed on.
 */
package com.syvalia.android;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
  final ChatWindow owner;

  TouchConsumeListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
