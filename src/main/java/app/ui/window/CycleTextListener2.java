package app.ui.window;

import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CycleTextListener2 extends ClickHandler {
    final GuildSetupScreen owner;

    CycleTextListener2(GuildSetupScreen guildsetupdialog) {
        owner = guildsetupdialog;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        // Wraps to 0 after the last option. optionTextIds uses the same index, so it needs an
        // entry for every option.
        owner.optionIndex++;
        if (owner.optionIndex > owner.options.length - 1) {
            owner.optionIndex = 0;
        }
        owner.optionLabel.setText(Messages.getMessage(owner.optionTextIds[owner.optionIndex]));
    }
}
