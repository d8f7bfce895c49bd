package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.i18n.Messages;
import app.input.touch.ClickHandler;

class PrevItemListener extends ClickHandler {

    final GuildSetupScreen owner;

    PrevItemListener(GuildSetupScreen owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent arg0, float arg1, float arg2) {
        // Steps back one option and wraps from the first to the last, so 0 becomes options.length
        // - 1. optionNameIds must be at least as long as options.
        owner.selectedIndex--;
        if (owner.selectedIndex < 0) {
            owner.selectedIndex = owner.options.length - 1;
        }
        owner.optionLabel.setText(Messages
                .getMessage(owner.optionNameIds[owner.selectedIndex]));
    }
}
