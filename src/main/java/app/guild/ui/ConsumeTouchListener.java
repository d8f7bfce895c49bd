/*
 * Claims every touch-down by returning true, so the event is handled here; the stored owner is
 * never read in this class.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

 class ConsumeTouchListener extends InputListener {
    final TransitionPanel owner;

    ConsumeTouchListener(TransitionPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
