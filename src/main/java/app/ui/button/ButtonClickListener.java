/*
 * Click listener for TouchButton. Touch down and touch up drive the owner's pressDown and pressUp
 * scale animations. A completed click plays the generic button sound unless the owner's soundReady
 * flag is false, and then sets the flag back to true.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
    final TouchButton owner;

    ButtonClickListener(TouchButton touchButton) {
        this.owner = touchButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.soundReady) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        owner.soundReady = true;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressDown();
        // Calling super keeps ClickListener's own press tracking, which decides whether clicked
        // fires later.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressUp();
        super.touchUp(event, x, y, pointer, button);
    }
}
