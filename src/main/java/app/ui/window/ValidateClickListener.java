package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ValidateClickListener extends ClickHandler {
    final RankingScreen parent;

    ValidateClickListener(RankingScreen screen) {
        this.parent = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (RankingScreen.canSelectTab(this.parent, this.parent.guildTab)) {
            this.parent.showGuildTab();
        }

    }
}
