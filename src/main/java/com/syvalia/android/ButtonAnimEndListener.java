/*
 * Clears the animation on the owner's simpleChat view once a watched animation ends; start and
 * repeat events are ignored.
 */
package com.syvalia.android;

import android.view.animation.Animation;

class ButtonAnimEndListener implements Animation.AnimationListener {
  final ChatWindow owner;

  ButtonAnimEndListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation arg0) {
    // Clearing here detaches the finished animation from the view.
    owner.simpleChat.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
