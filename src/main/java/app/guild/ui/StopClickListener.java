package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener on each troop card that passes the card's request to
 * its {@link TroopCard.TroopListListener}.
 */
class StopClickListener extends ClickHandler {
    final TroopCard owner;

    StopClickListener(TroopCard owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Without a listener the tap is ignored. Otherwise the card's own request is passed on.
        if (this.owner.listener != null) {
            this.owner.listener.onEnforce(this.owner.request);
        }
    }
}
