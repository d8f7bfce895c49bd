/*
 * When run, sets the owning TransitionPanel's state to finish_show and disables touch on its
 * blocker.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class FinishShowRunnable implements Runnable {
    final TransitionPanel owner;

    FinishShowRunnable(TransitionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.state = TransitionPanel.State.finish_show;
        owner.blocker.setTouchable(Touchable.disabled);
    }
}
