/*
 * Handles a click on the leaderboard's personal tab: it asks the owning screen to select that tab,
 * and loads the player's scores only when selectTab returns true.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ActionClickListener10 extends ClickHandler
{

    ActionClickListener10(LeaderboardScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (owner.selectTab(owner.personalTab))
        {
            owner.showPlayerScores();
        }
    }

    final LeaderboardScreen owner;
}
