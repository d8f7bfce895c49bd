/*
 * On click, asks the owning panel to remove this card's row, but only while the card holds both a
 * gift and an owner.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GiftUseListener extends ClickHandler {
    final GuildGiftCard card;

    GiftUseListener(GuildGiftCard owner) {
        this.card = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.card.gift != null && this.card.owner != null) {
            this.card.owner.removeGiftRow(this.card);
        }
    }
}
