/*
 * Click handler that requests the VIP gift through the game API, but only when the owning panel
 * reports its button state as usable.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.api.GameApis;
import app.input.touch.ClickHandler;

class UsableClickListener
        extends ClickHandler {
    UsableClickListener(VipPanel owner) {
        this.owner = owner;
    }

    final VipPanel owner;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (owner.currentButtonState()) {
            case useable:
                GameApis.vipApi.getVipGift();
                // The panel's buttons are refreshed right after the gift request is issued.
                owner.updateCurrentButtons();
                break;
            // Any other button state leaves the click without effect.
            default:
                break;
        }
    }
}
