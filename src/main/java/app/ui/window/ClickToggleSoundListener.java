/*
 * Flips the stored sound setting and restyles the ResourceShopWindow's secondButton to match.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.patrol.GameSettings;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickToggleSoundListener extends ClickHandler {
    final ResourceShopWindow owner;

    ClickToggleSoundListener(ResourceShopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Turning sound off applies initButton and also stops the button's animation. Turning it
        // on applies initAltButton, with no animation call.
        if(GameSettings.isSoundOn()) {
            this.owner.initButton(this.owner.secondButton);
            GameSettings.setSoundOn(false);
            this.owner.secondButton.disableAnimation();
        } else {
            this.owner.initAltButton(this.owner.secondButton);
            GameSettings.setSoundOn(true);
        }

    }
}
