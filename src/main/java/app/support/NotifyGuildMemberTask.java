package app.support;

class NotifyGuildMemberTask implements Runnable {
    final GameActivity activity;

    NotifyGuildMemberTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static GuildMemberScreen flag. Nothing here clears it again.
        app.game.client.ui.GuildMemberScreen.inputFinished = true;
    }
}
