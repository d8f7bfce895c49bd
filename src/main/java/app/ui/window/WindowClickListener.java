/*
 * Click handler that selects the LeaderboardScreen's serverTab and shows server scores only when
 * selectTab returns true; otherwise nothing changes.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class WindowClickListener extends ClickHandler {
    final LeaderboardScreen owner;

    WindowClickListener(LeaderboardScreen leaderboardScreen) {
        this.owner = leaderboardScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.selectTab(this.owner.serverTab)) {
            this.owner.showServerScores();
        }
    }
}
