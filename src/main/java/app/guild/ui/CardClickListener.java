/*
 * Forwards a click on a BuildingCard to its StateListener with the card's mode and id, skipping
 * the callback when the listener is null, and always plays the button sound.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CardClickListener extends ClickHandler {
    final BuildingCard card;

    CardClickListener(BuildingCard card) {
        this.card = card;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        if (card.listener != null) {
            card.listener.onState(card.isAlternate, card.buildingId);
        }
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
