package app.support;

import app.game.client.ui.GuildInfoScreen;

class NotifyGuildInfoTask implements Runnable {
    final GameActivity activity;

    NotifyGuildInfoTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static GuildInfoScreen flag. Nothing here clears it again.
        GuildInfoScreen.inputFinished = true;
    }
}
