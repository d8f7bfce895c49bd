package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class RefreshListener extends ClickHandler {
    final RankingScreen owner;

    RefreshListener(RankingScreen lk) {
        owner = lk;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Refreshes only when the owner reports the guild tab as available; otherwise the click
        // does nothing.
        if (RankingScreen.isTabAvailable(owner, owner.guildTab)) {
            owner.refreshPanel();
        }
    }
}
