package app.ui.window;

import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// наблюдатель/слушатель кликов, который циклически перемещается к следующему элементу и соответственно обновляет метку элемента
class CycleTextListener extends ClickHandler {
    final GuildSetupScreen owner;

    CycleTextListener(GuildSetupScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.durationIndex++;
        // Wraps to 0 past the end of durationDays. durationTextIds must be at least as long, because
        // it is indexed with the same value.
        if (owner.durationIndex >= owner.durationDays.length) {
            owner.durationIndex = 0;
        }
        owner.durationValue.setText(Messages.getMessage(owner.durationTextIds[owner.durationIndex]));
    }
}
