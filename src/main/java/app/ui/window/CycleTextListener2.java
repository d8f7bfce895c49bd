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
        // Wraps to 0 after the last option. policyTextIds uses the same index, so it needs an
        // entry for every option.
        owner.policyIndex++;
        if (owner.policyIndex > owner.policies.length - 1) {
            owner.policyIndex = 0;
        }
        owner.policyValue.setText(Messages.getMessage(owner.policyTextIds[owner.policyIndex]));
    }
}
