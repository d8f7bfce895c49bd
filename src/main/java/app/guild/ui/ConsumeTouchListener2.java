/*
 * Returns true from every touchDown, so each touch-down on the actor it is attached to counts as
 * handled and this listener gets the follow-up touch events.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ConsumeTouchListener2 extends InputListener {
    final TransitionPanel owner;

    ConsumeTouchListener2(TransitionPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
