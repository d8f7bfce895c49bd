package com.syvalia.android;

import android.view.animation.Animation;

import app.core.support.Layout;

class DialogAnimEndV implements Animation.AnimationListener {
  final ChatWindow owner;

  DialogAnimEndV(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation arg0) {
    // Clears the animation first, then passes simpleChat with Layout.fullScreenShift.
    owner.simpleChat.clearAnimation();
    ChatWindow.access$5200(owner, owner.simpleChat, Layout.fullScreenShift);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
