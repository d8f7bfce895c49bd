/*
 * Click handler that runs the owning TransitionPanel's finishCallback at click time; if the
 * callback is null, the click does nothing.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickRunner extends ClickHandler {
    final TransitionPanel owner;

    ClickRunner(TransitionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (null != owner.finishCallback) {
            owner.finishCallback.run();
        }
    }
}
