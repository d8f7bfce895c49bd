package app.ui.window;

import game.data.QuestManager;

class ResetStateTask implements Runnable {
    final QuestScreen.FractalQuestRow owner;

    ResetStateTask(QuestScreen.FractalQuestRow fractalQuestRow) {
        owner = fractalQuestRow;
    }

    @Override
    public void run() {
        // Resets the shared quest state before the tab is redrawn, so the redraw sees the reset
        // values.
        QuestManager.bonusUnlocked = false;
        QuestManager.timeQuestId = -1;
        owner.spinner.hide();
        // The row may have no owner, and then nothing is redrawn.
        if (owner.owner != null) {
            owner.owner.reselectTab(owner.owner.selectedTab);
        }
    }
}
