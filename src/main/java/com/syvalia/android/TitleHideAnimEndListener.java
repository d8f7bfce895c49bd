/*
 * When the hide animation ends, clears the animation on the owner's detailChatWindowBg and then
 * makes the view INVISIBLE.
 */
package com.syvalia.android;

import android.view.View;
import android.view.animation.Animation;

class TitleHideAnimEndListener implements Animation.AnimationListener {
  final ChatWindow owner;

  TitleHideAnimEndListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    owner.detailChatWindowBg.clearAnimation();
    // INVISIBLE rather than GONE keeps the view's space in the layout.
    owner.detailChatWindowBg.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
