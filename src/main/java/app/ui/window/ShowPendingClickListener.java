/*
 * Queues the troop panel's level task and starts its closing mode; while any pending task is
 * already set, further clicks are ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowPendingClickListener extends ClickListener {
    final TroopPanel owner;

    ShowPendingClickListener(TroopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        if (owner.pendingTask != null)
            return;

        owner.pendingTask = owner.setLevelTask;
        owner.setClosingMode(false, true);
    }
}
