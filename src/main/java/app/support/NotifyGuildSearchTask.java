package app.support;

import app.game.client.ui.GuildSearchScreen;

class NotifyGuildSearchTask implements Runnable {
    final GameActivity activity;

    NotifyGuildSearchTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static GuildSearchScreen flag. Nothing here clears it again.
        GuildSearchScreen.inputFinished = true;
    }
}
