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
        // Steps back one option and wraps from the first to the last, so 0 becomes policies.length
        // - 1. policyTextIds must be at least as long as policies.
        owner.policyIndex--;
        if (owner.policyIndex < 0) {
            owner.policyIndex = owner.policies.length - 1;
        }
        owner.policyValue.setText(Messages
                .getMessage(owner.policyTextIds[owner.policyIndex]));
    }
}
