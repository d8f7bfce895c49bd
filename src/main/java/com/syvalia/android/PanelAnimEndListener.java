/*
 * Clears the animation on the owner's detailChat view once a watched animation ends; start and
 * repeat events are ignored.
 */
package com.syvalia.android;

import android.view.animation.Animation;

class PanelAnimEndListener implements Animation.AnimationListener {
  final ChatWindow owner;

  PanelAnimEndListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation arg0) {
    // Clearing here detaches the finished animation from the view.
    owner.detailChat.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
