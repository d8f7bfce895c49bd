package app.support;

class NotifyGuildMemberTask implements Runnable {
    final EditTextOverlay activity;

    NotifyGuildMemberTask(EditTextOverlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises the static BattlePanel flag. Nothing here clears it again.
        app.ui.window.BattlePanel.inputPending = true;
    }
}
