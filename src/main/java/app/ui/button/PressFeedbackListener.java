/*
 * Gives an IconLabelButton its press feedback: touch down and up start the owner's shrink and
 * restore animations before ClickListener does its own tracking, and each click plays the generic
 * button sound unless the owner's soundReady flag is false, in which case that one click is silent
 * and the flag is set again.
 */
package app.ui.button;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PressFeedbackListener extends ClickListener {
    final IconLabelButton owner;

    PressFeedbackListener(IconLabelButton owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.soundReady) {
            SoundPlayer.play("audio/generic_button.ogg");
        }

        this.owner.soundReady = true;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.pressIn();
        return super.touchDown(event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.pressOut();
        super.touchUp(event, x, y, pointer, button);
    }
}
