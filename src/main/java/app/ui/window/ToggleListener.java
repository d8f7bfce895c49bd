/*
 * Click handler that acts only while StrategyPanel has no pending action: it queues the economic
 * action and calls setClosingMode(false, true), and later clicks do nothing until pendingAction is
 * cleared.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleListener extends ClickHandler {
    final StrategyPanel owner;

    ToggleListener(StrategyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(owner.pendingAction == null) {
            owner.pendingAction = owner.economicAction;
            owner.setClosingMode(false, true);
        }
    }
}
