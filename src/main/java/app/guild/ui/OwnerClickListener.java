/*
 * Indicator click handler on a HeroCard that reports the card's level through the listener's
 * onSelect and plays the button sound; a card with no listener set throws NullPointerException
 * when clicked.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OwnerClickListener extends ClickListener {
	
	final HeroCard owner;
	OwnerClickListener(HeroCard c) {
		owner = c;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.listener.onSelect(owner.level);
		SoundPlayer.play("audio/generic_button.ogg");
	}
	
}
