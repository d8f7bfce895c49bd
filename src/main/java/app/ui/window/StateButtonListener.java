/*
 * On click, loads the leaderboard scores that match the owner's selected tab. It compares the tab
 * by reference with the personal, alliance and server tabs, and does nothing if none of them
 * matches.
 */
package app.ui.window;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class StateButtonListener extends ClickHandler {
  final LeaderboardScreen owner;

  StateButtonListener(LeaderboardScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (this.owner.selectedTab == this.owner.personalTab) {
      this.owner.showPlayerScores();
    } else if (this.owner.selectedTab == this.owner.allianceTab) {
      this.owner.showFriendScores();
    } else if (this.owner.selectedTab == this.owner.serverTab) {
      this.owner.showServerScores();
    } 
  }
}
