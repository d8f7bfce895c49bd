package app.ui.window;

import game.data.QuestManager;

/**
 * Resets the quest unlock state and hides the spinner; the tab switch happens only when the row has
 * an owner.
 */
class QuestDialogCloseTask implements Runnable {
    final QuestScreen.FractalQuestRow owner;

    QuestDialogCloseTask(QuestScreen.FractalQuestRow row) {
        owner = row;
    }

    @Override
    public void run() {
        QuestManager.timeUnlocked = false;
        QuestManager.fractalQuestId = -1;
        owner.spinner.hide();
        if (owner.owner != null) {
            owner.owner.selectTab(owner.owner.tabProgress);
        }
    }
}
