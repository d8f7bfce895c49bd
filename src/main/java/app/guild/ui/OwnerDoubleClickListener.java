/*
 * Frame click handler on a HeroCard that passes the card's level and its current selected flag to
 * the listener's onToggle and then plays the button sound; it runs on each click that
 * ClickListener recognises.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OwnerDoubleClickListener extends ClickListener {
	
	final HeroCard owner;
	OwnerDoubleClickListener(HeroCard c) {
		owner = c;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.listener.onToggle(owner.level, owner.selected);
		SoundPlayer.play("audio/generic_button.ogg");
	}
	
}
