package app.ui.window;

import game.data.QuestManager;

class SessionResetRunnable implements Runnable {
    final SessionScreen sessionScreen;

    SessionResetRunnable(SessionScreen sessionScreen) {
        this.sessionScreen = sessionScreen;
    }

    @Override
    public void run() {
        // The quest flag is reset before the game reload begins.
        QuestManager.allCompleted = false;
        this.sessionScreen.game.reload();
    }
}
