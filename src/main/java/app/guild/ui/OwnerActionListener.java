/*
 * Click handler that makes the owning timed-offer card pulse on every click, without the
 * visibility check that OwnerTapListener applies.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OwnerActionListener extends ClickHandler {
	
	final TimedOfferCard owner;
	OwnerActionListener(TimedOfferCard c) {
		owner = c;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.pulse();
	}
	
}
