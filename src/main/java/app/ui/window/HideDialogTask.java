/*
 * Runs after a quest refresh to restore the timed claim banner. It hides the banner's ribbon,
 * makes the banner touchable again and clears QuestManager.timeCompleted. Only when the claim tab
 * is selected does it redraw the rows from the guild quests in progress.
 */
package app.ui.window;

import app.city.GameSync;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.data.QuestManager;

class HideDialogTask implements Runnable {
    final QuestRefreshClickListener outer;

    HideDialogTask(QuestRefreshClickListener _questrefreshclicklistener) {
        this.outer = _questrefreshclicklistener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.owner.claimBannerTimedRibbon.hide();
        this.outer.owner.claimBannerTimed.setTouchable(Touchable.enabled);
        QuestManager.timeCompleted = false;
        if (this.outer.owner.selectedTab == this.outer.owner.tabClaim) {
            this.outer.owner.showFractalRows(GameSync.questState.getGuildQuestDoing(), false);
        }
    }
}
