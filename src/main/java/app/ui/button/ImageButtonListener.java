/*
 * Listener for ImageButton2. Touch down and touch up start the owner's press and release
 * animations. A completed click plays the generic button sound when soundEnabled is true, then
 * sets the flag true again so a cleared flag mutes only one click.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ImageButtonListener extends ClickListener {
    final ImageButton2 owner;

    /**
     * Keeps the button it updates; the button's soundEnabled flag is read and reset on every
     * click.
     */
    ImageButtonListener(ImageButton2 imageButton) {
        this.owner = imageButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.soundEnabled) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        owner.soundEnabled = true;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.press();
        // super tracks the press, which decides whether clicked fires on touch up.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.release();
        super.touchUp(event, x, y, pointer, button);
    }
}
