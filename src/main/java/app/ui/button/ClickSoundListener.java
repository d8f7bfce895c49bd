/*
 * Plays the generic button sound when a DualImageButton is clicked, unless disableSound has
 * cleared soundEnabled; the flag is then set true again, so disabling mutes just the next click.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickSoundListener extends ClickListener {
    final DualImageButton owner;

    ClickSoundListener(DualImageButton dualImageButton) {
        this.owner = dualImageButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.soundEnabled) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        owner.soundEnabled = true;
    }
}
