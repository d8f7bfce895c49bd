/*
 * Stores CraftScreen.onUpdate in pendingAction and calls setClosingMode(false, true), which keeps
 * the backdrop and closes instantly. Clicks made while an action is pending change nothing.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSelectListener extends ClickHandler {
    final CraftScreen owner;

    ClickSelectListener(CraftScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.onUpdate;
            this.owner.setClosingMode(false, true);
        }

    }
}
