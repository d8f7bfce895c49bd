/*
 * Click handler for a TroopRecipeWindow. The first click queues closeAction and starts closing
 * with setClosingMode(false, true), and later clicks are ignored while an action is pending.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ShowTargetClick extends ClickHandler {
    final TroopRecipeWindow owner;

    ShowTargetClick(TroopRecipeWindow owner) {
        this.owner = owner;
    }

    @Override // app.input.touch.ClickHandler
    public void clicked(InputEvent event, float x, float y) {
        if (owner.pendingAction == null) {
            owner.pendingAction = owner.closeAction;
            owner.setClosingMode(false, true);
        }
    }
}
