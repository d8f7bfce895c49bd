/*
 * Flips the stored music setting, restyles the ResourceShopWindow's firstButton, and stops or
 * starts the city music.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import app.patrol.GameSettings;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class MusicToggleListener extends ClickHandler {
    final ResourceShopWindow owner;

    MusicToggleListener(ResourceShopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(GameSettings.isMusicOn()) {
            this.owner.initButton(this.owner.firstButton);
            GameSettings.setMusicOn(false);
            // Turning music off calls SoundPlayer.stop(). Turning it on plays audio/music_city.ogg
            // with a second argument of true.
            SoundPlayer.stop();
        } else {
            this.owner.initAltButton(this.owner.firstButton);
            GameSettings.setMusicOn(true);
            SoundPlayer.play("audio/music_city.ogg", true);
        }

    }
}
