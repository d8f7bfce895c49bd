/*
 * Queues the craft window's open action unless one is already pending, then starts the closing
 * mode with the flags true, false, the reverse of the other tab listeners.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SwitchTabClickListener extends ClickListener {
    final CraftWindow2 owner;

    SwitchTabClickListener(CraftWindow2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        if (owner.pendingAction != null)
            return;

        owner.pendingAction = owner.openAction;
        owner.setClosingMode(true, false);
    }
}
