/*
 * Upgrade button handler: it closes all windows on every click, even a repeat, then queues
 * hideAction7 and starts the closing mode only if nothing is pending yet.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ShowTabClickListener extends ClickHandler {
    final UpgradeCostWindow owner;

    ShowTabClickListener(UpgradeCostWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        WindowManager.getInstance().closeAllWindows();

        if (owner.pendingAction != null)
            return;

        owner.pendingAction = owner.hideAction7;
        owner.setClosingMode(false, true);
    }
}
