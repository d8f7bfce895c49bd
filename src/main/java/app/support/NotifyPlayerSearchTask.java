package app.support;

import app.game.client.ui.PlayerSearchScreen;

class NotifyPlayerSearchTask implements Runnable {
    final GameActivity activity;

    NotifyPlayerSearchTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static PlayerSearchScreen flag. Nothing here clears it again.
        PlayerSearchScreen.inputFinished = true;
    }
}
