/*
 * Runs on the game thread after the map label panel hides, and sends the chat close_window event
 * only when WindowManager counts zero open windows.
 */
package com.syvalia.android;

import app.city.hud.WindowManager;

class CloseWindowIfNoPendingTask implements Runnable {
    final HideMapLabelAnimationListener owner;

    CloseWindowIfNoPendingTask(HideMapLabelAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (WindowManager.countWindows() == 0) {
            ChatWindow.sendChatEvent(ChatWindow.ChatEvent.close_window);
        }
    }
}
