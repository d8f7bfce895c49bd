/*
 * Click handler on the ranking screen that selects the power tab and, only if that selection
 * returns true, then shows the guild tab.
 */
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
        if (this.parent.selectTab(this.parent.powerTab)) {
            this.parent.showGuildTab();
        }

    }
}
