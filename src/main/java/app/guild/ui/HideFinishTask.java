/*
 * Runs when a TransitionPanel's hide fade ends: it lets touches through the blocker again, applies
 * the backdrop's hidden look, marks the panel finish_hide and then calls the optional completion
 * callback. Because the state is set first, the callback may show the panel again.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class HideFinishTask implements Runnable {
    final TransitionPanel owner;
    final Runnable onDone;

    HideFinishTask(TransitionPanel owner, Runnable onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        owner.blocker.setTouchable(Touchable.disabled);
        owner.backdrop.applyHidden();
        owner.state = TransitionPanel.State.finish_hide;
        Runnable cb = onDone;
        if (cb != null) {
            cb.run();
        }
    }
}
