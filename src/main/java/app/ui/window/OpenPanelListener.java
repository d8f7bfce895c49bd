/*
 * On click, stores the ranking screen's onTick as its pending action and calls
 * setClosingMode(false, true), but only while no action is pending, so repeated clicks are
 * ignored.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OpenPanelListener extends ClickHandler {
    final RankingScreen owner;

    OpenPanelListener(RankingScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.pendingAction == null) {
            owner.pendingAction = owner.onTick;
            owner.setClosingMode(false, true);
        }
    }
}
