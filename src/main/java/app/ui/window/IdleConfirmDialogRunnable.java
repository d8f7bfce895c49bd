package app.ui.window;

/**
 * A Runnable whose run returns at once and leaves its QuestScreen as it is.
 */
class IdleConfirmDialogRunnable implements Runnable {
    final QuestScreen owner;

    IdleConfirmDialogRunnable(QuestScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
