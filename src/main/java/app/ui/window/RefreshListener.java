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
        // Refreshes only when selecting the guild tab changes the selection; otherwise the click
        // does nothing.
        if (owner.selectTab(owner.guildTab)) {
            owner.refreshPanel();
        }
    }
}
