/*
 * Handles touches for an IconButton. Touch down and touch up drive the owner's shrink and grow
 * tweens, and a completed click plays the generic button sound unless the owner's interactive flag
 * was cleared.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IconButtonClickListener extends ClickListener {

    final IconButton owner;

    IconButtonClickListener(IconButton owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.interactive) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        owner.interactive = true;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // pressIn runs before super, so the shrink starts even when super rejects the touch for a
        // second pointer or another button.
        owner.pressIn();
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressOut();
        super.touchUp(event, x, y, pointer, button);
    }
}
