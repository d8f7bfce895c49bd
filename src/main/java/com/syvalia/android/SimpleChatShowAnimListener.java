/*
 * Animation listener for ChatWindow's simpleChat view that, once its animation ends, places the
 * view at the unshifted full-screen layout.
 */
package com.syvalia.android;

import android.view.animation.Animation;

import app.support.Layout;

class SimpleChatShowAnimListener implements Animation.AnimationListener {
  final ChatWindow owner;

  SimpleChatShowAnimListener(ChatWindow owner) {
    this.owner = owner;
  }

  /**
   * The animation is cleared before layout, so the placement comes from layoutView rather than the
   * finished animation.
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    owner.simpleChat.clearAnimation();
    // Same as SimpleChatHideAnimListener, but passes Layout.fullScreen instead of Layout.fullScreenShift.
    owner.layoutView(owner.simpleChat, Layout.fullScreen);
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
