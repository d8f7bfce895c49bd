package app.ui.window;

import game.data.QuestManager;

/**
 * Resets the quest unlock state and hides the dialog; the tab switch happens only when the row has
 * a screen.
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
        owner.dialog.hide();
        if (owner.screen != null) {
            owner.screen.selectTab(owner.screen.tabProgress);
        }
    }
}
