/*
 * Forwards every click on its actor to the owning MailWindow's handleClick and ignores the event
 * and its coordinates.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickInvokeListener extends ClickListener {
    final MailWindow owner;

    ClickInvokeListener(MailWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.handleClick();
    }
}
