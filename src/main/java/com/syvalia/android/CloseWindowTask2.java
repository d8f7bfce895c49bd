/*
 * Sends a close_window chat event when the task runs, but only if WindowManager then reports no
 * open windows.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;

class CloseWindowTask2 implements Runnable {
  final HideMapLabelTask owner;

  CloseWindowTask2(HideMapLabelTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (WindowManager.countWindows() == 0) {
      ChatWindow.sendChatEvent(ChatWindow.ChatEvent.close_window);
    }
  }
}
