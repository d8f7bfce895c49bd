/*
 * When the gun craft window has no queued action, queues its rowAction and starts closing with the
 * flags false, true. Clicks made while an action is queued are ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class OpenWindowListener extends ClickHandler {
    final GunCraftWindow panel;

    OpenWindowListener(GunCraftWindow squeezeToUnlockWeaponPanel) {
        this.panel = squeezeToUnlockWeaponPanel;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (this.panel.pendingAction == null) {
            this.panel.pendingAction = this.panel.rowAction;
            this.panel.setClosingMode(false, true);
        }
    }
}
