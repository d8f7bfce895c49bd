package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import app.i18n.Messages;

/**
 * Moves to the previous option, wrapping from the first to the last.
 */
class DecrementOptionListener extends ClickHandler {
    final GuildDialog owner;

    DecrementOptionListener(GuildDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent inputEvent, float localX, float localY) {
        this.owner.optionIndex--;
        if (this.owner.optionIndex < 0) {
            // Wraps using optionValues' length but reads optionMessageIds, so both arrays must be
            // the same length.
            this.owner.optionIndex = this.owner.optionValues.length - 1;
        }
        this.owner.optionLabel.setText(Messages.getMessage(this.owner.optionMessageIds[this.owner.optionIndex]));
    }
}
