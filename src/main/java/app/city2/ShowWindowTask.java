package app.city2;

import app.city.hud.WindowManager;
import app.ui.window.QuestPanel;

import com.syvalia.android.ChatWindow;

/**
 * Fires 1.1 s after reverse() and ends the cloud sequence.
 */
class ShowWindowTask
        implements Runnable {
    ShowWindowTask(LaunchStage stage) {
        owner = stage;
    }

    public void run() {
        // Resets before sending the events, so the stage is back in none when they arrive.
        owner.reset();
        ChatWindow.sendChatEvent(ChatWindow.ChatEvent.cloud_end);
        // The window is cast to QuestPanel. show_window is sent only when it is empty, and getWindow
        // opens what it returns, so an empty one is taken off the stage again.
        QuestPanel hotSale = (QuestPanel) WindowManager.getWindow(WindowManager.WindowType.hotSaleWindow);
        if (hotSale.isEmpty()) {
            hotSale.remove();
            ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
        }
    }

    final LaunchStage owner;
}
