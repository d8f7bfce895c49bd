/*
 * Forwards each click to the owning RankingScreen's refreshPanel, without using the event or the
 * click coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Reloads the ranking shown in the selected tab.
 */
class TabSwitchClickListener extends ClickHandler {
    /**
     * Set once at construction, so every click refreshes this same screen.
     */
    final RankingScreen owner;

    TabSwitchClickListener(RankingScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.refreshPanel();
    }
}
