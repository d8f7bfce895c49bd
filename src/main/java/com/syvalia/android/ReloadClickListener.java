/*
 * On click, hides the owner's keyboard first, then returns the owner to its normal simple chat
 * view.
 */
package com.syvalia.android;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
  final ChatWindow owner;

  ReloadClickListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.hideKeyboard();
    owner.showSimpleChatNormal();
  }
}
