/*
 * Claims the daily quest chest. Clicks are ignored once QuestManager.allCompleted is set.
 * Otherwise, when chest points reach the target and the chest level is at most 4, it sets that
 * flag, refreshes the owner's progress bar, tracks the event and asks the quest API to open the
 * chest.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.city.GameSync;
import app.game.api.GameApis;
import app.support.EventTracker;
import app.input.touch.ClickHandler;
import game.data.QuestManager;

class DailyChestClickListener extends ClickHandler {
  final QuestScreen owner;
  
  DailyChestClickListener(QuestScreen owner) {
    this.owner = owner;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (QuestManager.allCompleted)
      return; 
    if (GameSync.questState.getChestPoints() >= GameSync.questState.getChestTarget() && GameSync.questState.getChestLevel() <= 4) {
      // The flag is set before the request, so repeat clicks return early while the request is in
      // flight.
      QuestManager.allCompleted = true;
      this.owner.updateProgressBar();
      EventTracker.trackTask("daily_chest", GameSync.questState.getChestLevel());
      GameApis.questApi.openDailyQuestChest(new SessionResetRunnable(this));
    } 
  }
}
