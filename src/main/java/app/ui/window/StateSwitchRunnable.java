/*
 * Clears QuestManager.fractalUnlocked and reloads the rows of the QuestScreen's selected tab from
 * GameSync.questState.
 */
package app.ui.window;

import app.city.GameSync;
import game.data.QuestManager;

class StateSwitchRunnable implements Runnable {
    final QuestScreen owner;

    StateSwitchRunnable(QuestScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QuestManager.fractalUnlocked = false;
        // The progress tab shows personal quests with true, the claim tab shows guild quests with
        // false, and the timed tab shows timed quests. On any other tab only the flag is cleared.
        if(this.owner.selectedTab == this.owner.tabProgress) {
            this.owner.showFractalRows(GameSync.questState.getPersonalQuestDoing(), true);
        } else if(this.owner.selectedTab == this.owner.tabClaim) {
            this.owner.showFractalRows(GameSync.questState.getGuildQuestDoing(), false);
        } else if(this.owner.selectedTab != this.owner.tabAchievements && this.owner.selectedTab == this.owner.tabTimed) {
            this.owner.showTimedRows(GameSync.questState.getTimedQuestDoing());
        }

    }
}
