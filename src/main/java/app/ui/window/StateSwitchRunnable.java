package app.ui.window;

import app.city.GameSync;
import game.data.QuestManager;

class StateSwitchRunnable implements Runnable {
    final ConfirmDialog owner;

    StateSwitchRunnable(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Cleared on every run, before any tab reloads, even when no tab matches.
        QuestManager.fractalUnlocked = false;
        if(this.owner.selectedTab == this.owner.tabProgress) {
            ConfirmDialog.access$5000(this.owner, GameSync.questState.getActiveQuests(), true);
        } else if(this.owner.selectedTab == this.owner.tabClaim) {
            ConfirmDialog.access$5000(this.owner, GameSync.questState.getCompletedQuests(), false);
        } else if(this.owner.selectedTab != this.owner.tabAchievements && this.owner.selectedTab == this.owner.tabTimed) {
            ConfirmDialog.access$4600(this.owner, GameSync.questState.getTimedQuests());
        }

    }
}
