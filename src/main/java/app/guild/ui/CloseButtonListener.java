/*
 * On click, hides the owning AchievementWidget and then plays the generic button sound; it keeps
 * only the owner reference.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseButtonListener extends ClickHandler {
    final AchievementWidget owner;

    CloseButtonListener(AchievementWidget owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.hide();
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
