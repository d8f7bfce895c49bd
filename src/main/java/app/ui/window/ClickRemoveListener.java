package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickRemoveListener extends ClickHandler {
    final GuildSetupScreen.IconSlot owner;

    ClickRemoveListener(GuildSetupScreen.IconSlot owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A slot with no screen ignores the click. index is passed on unchanged.
        if(this.owner.owner != null) {
            this.owner.owner.selectSlot(this.owner.index);
        }

    }
}
