/*
 * Click handler that opens the honor-title window for the selected wonder point and then closes
 * the wonder panel. When no wonder point is selected, it only closes the panel.
 */
package app.map.tile.popup;

import app.ui.window.TroopBoostWindow;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HonorListener extends ClickListener {
    final WonderPanel owner;

    HonorListener(WonderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (owner.wonderPoint != null) {
            ((TroopBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow)).showWonderPoints(owner.wonderPoint);
        }
        owner.setVisible(false);
    }
}
