/*
 * Handles touches for a LabelButton. Touch down and touch up call the owner's pressIn and
 * pressOut, and a completed click plays the generic button sound only when the owner's animated
 * flag is set.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SimpleButtonListener extends ClickListener {

    final LabelButton owner;

    SimpleButtonListener(LabelButton owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.animated) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        // The flag is set back to true after every click, so clearing it silences only the next
        // click sound.
        owner.animated = true;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressIn();
        return super.touchDown(event, x, y, pointer, button);
    }
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressOut();
        super.touchUp(event, x, y, pointer, button);
    }
}
