package app.ui.window;

import game.data.QuestManager;

class SessionResetRunnable implements Runnable {
    final DailyChestClickListener sessionScreen;

    SessionResetRunnable(DailyChestClickListener sessionScreen) {
        this.sessionScreen = sessionScreen;
    }

    @Override
    public void run() {
        // The quest flag is reset before the progress bar is updated.
        QuestManager.allCompleted = false;
        this.sessionScreen.owner.updateProgressBar();
    }
}
