/*
 * The first click queues onUpdate and starts an instant close with the backdrop kept. Later clicks
 * are ignored until the CraftScreen's pendingAction is null again.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickSelectWindowListener extends ClickHandler {
    final CraftScreen owner;

    ClickSelectWindowListener(CraftScreen owner) {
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
