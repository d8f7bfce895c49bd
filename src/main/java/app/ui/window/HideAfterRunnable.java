package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.city.GameSync;
import game.data.QuestManager;

class HideAfterRunnable implements Runnable {
  final RefreshClickListener4 owner;

  HideAfterRunnable(RefreshClickListener4 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Touch on the banner is re-enabled once the ribbon is hidden.
    this.owner.owner.claimBannerDoneRibbon.hide();
    this.owner.owner.claimBannerDone.setTouchable(Touchable.enabled);
    QuestManager.bonusCompleted = false;
    // Quests are refreshed only while the timed tab is selected.
    if (this.owner.owner.selectedTab == this.owner.owner.tabTimed) {
      this.owner.owner.showTimedRows(GameSync.questState.getTimedQuestDoing());
    }

  }
}
