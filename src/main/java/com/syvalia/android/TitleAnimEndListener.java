/*
 * Clears the animation on the owner's detailChatWindowBg once a watched animation ends; start and
 * repeat events are ignored.
 */
package com.syvalia.android;

import android.view.animation.Animation;

class TitleAnimEndListener implements Animation.AnimationListener {
  final ChatWindow owner;

  TitleAnimEndListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Clearing here detaches the finished animation from the view.
    owner.detailChatWindowBg.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
