package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import app.i18n.Messages;

/**
 * Moves to the previous option, wrapping from the first to the last.
 */
class DecrementOptionListener extends ClickHandler {
    final GuildSetupScreen owner;

    DecrementOptionListener(GuildSetupScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent inputEvent, float localX, float localY) {
        this.owner.durationIndex--;
        if (this.owner.durationIndex < 0) {
            // Wraps using durationDays' length but reads durationTextIds, so both arrays must be
            // the same length.
            this.owner.durationIndex = this.owner.durationDays.length - 1;
        }
        this.owner.durationValue.setText(Messages.getMessage(this.owner.durationTextIds[this.owner.durationIndex]));
    }
}
