package app.ui.window;

/**
 * A Runnable whose run returns at once without touching its BattlePanel.
 */
class IdleBattlePanelRunnable implements Runnable {
    final BattlePanel owner;

    IdleBattlePanelRunnable(BattlePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
