/*
 * Listener for LabeledButton. Touch down calls pressIn, touch up calls pressOut, and the base
 * class tracks the press. A completed click plays the generic button sound when the owner's
 * interactive flag is true.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleButtonListener extends ClickListener {
    final LabeledButton owner;

    ToggleButtonListener(LabeledButton labeledButton) {
        this.owner = labeledButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.interactive) {
            SoundPlayer.play("audio/generic_button.ogg");
        }
        // Setting the flag true after every click means a cleared flag mutes just one click.
        owner.interactive = true;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressIn();
        // super decides whether the touch is captured, which later makes clicked fire.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressOut();
        super.touchUp(event, x, y, pointer, button);
    }
}
