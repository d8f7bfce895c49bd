package app.support;

import app.game.client.ui.ProfileScreen;

class NotifyProfileTask implements Runnable {
    final GameActivity activity;

    NotifyProfileTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static ProfileScreen flag. Nothing here clears it again.
        ProfileScreen.inputFinished = true;
    }
}
