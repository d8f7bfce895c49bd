/*
 * Forwards a click on an item card to the card's selection listener with the card's count, then
 * plays the generic button sound.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
  final ItemCard card;

  ButtonClickListener(ItemCard card) {
    this.card = card;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    card.listener.onSelect(card.count);
    SoundPlayer.play("audio/generic_button.ogg");
  }
}
