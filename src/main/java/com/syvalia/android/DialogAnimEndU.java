package com.syvalia.android;

import android.view.animation.Animation;

import app.core.support.Layout;

class DialogAnimEndU implements Animation.AnimationListener {
  final ChatWindow owner;

  DialogAnimEndU(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation arg0) {
    owner.simpleChat.clearAnimation();
    // Same as DialogAnimEndV, but passes Layout.fullScreen instead of Layout.fullScreenShift.
    ChatWindow.access$5200(owner, owner.simpleChat, Layout.fullScreen);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
