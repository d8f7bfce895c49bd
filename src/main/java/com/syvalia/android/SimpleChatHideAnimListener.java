/*
 * Animation listener for ChatWindow's simpleChat view that only reacts when its animation ends,
 * placing the view at the shifted full-screen layout.
 */
package com.syvalia.android;

import android.view.animation.Animation;

import app.support.Layout;

class SimpleChatHideAnimListener implements Animation.AnimationListener {
  final ChatWindow owner;

  SimpleChatHideAnimListener(ChatWindow owner) {
    this.owner = owner;
  }

  /**
   * The animation is cleared before layout, so the placement comes from layoutView rather than the
   * finished animation.
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    // Clears the animation first, then passes simpleChat with Layout.fullScreenShift.
    owner.simpleChat.clearAnimation();
    owner.layoutView(owner.simpleChat, Layout.fullScreenShift);
  }

  /**
   * Repeat and start need no work here.
   */
  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
