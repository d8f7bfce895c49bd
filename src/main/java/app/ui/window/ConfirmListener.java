/*
 * Click handler that forwards every click on its actor to the owning QuestScreen's onClaimTab,
 * ignoring event and coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmListener extends ClickHandler {
    final QuestScreen owner;

    ConfirmListener(QuestScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onClaimTab();
    }

}
