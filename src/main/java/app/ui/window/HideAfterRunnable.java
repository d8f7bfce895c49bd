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
    // Touch on the root group is re-enabled once the hint is hidden.
    this.owner.owner.hintGroup.hide();
    this.owner.owner.rootGroup.setTouchable(Touchable.enabled);
    QuestManager.bonusCompleted = false;
    // Quests are refreshed only when currentMode already equals targetMode.
    if (this.owner.owner.currentMode == this.owner.owner.targetMode) {
      QuestScreen.updateQuests(this.owner.owner, GameSync.questState.getQuests());
    }

  }
}
