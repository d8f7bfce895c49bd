/*
 * Ends the cloud sequence 1.1 s after LaunchStage.reverse: it resets the stage, reports cloud_end,
 * and requests show_window only when the hot-sale QuestPanel is empty.
 */
package app.city2;

import app.city.hud.WindowManager;
import app.ui.window.QuestPanel;

import com.syvalia.android.ChatWindow;

class ShowWindowTask
        implements Runnable {
    ShowWindowTask(LaunchStage stage) {
        owner = stage;
    }

    public void run() {
        owner.reset();
        ChatWindow.sendChatEvent(ChatWindow.ChatEvent.cloud_end);
        if (((QuestPanel) WindowManager.findWindow(WindowManager.WindowType.hotSaleWindow)).isEmpty())
            ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
    }

    final LaunchStage owner;
}
