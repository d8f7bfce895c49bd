/*
 * Plays the owning button's click sound on each click when that sound is set, and otherwise does
 * nothing.
 */
package app.ui.building;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuildingClickListener extends ClickListener {
    final CardButton owner;

    BuildingClickListener(CardButton owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.clickSound != null) {
            SoundPlayer.play(this.owner.clickSound);
        }

    }
}
