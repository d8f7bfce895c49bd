/*
 * Click handler that pulses the owning timed-offer card only while its main view is hidden; a
 * click while the main view shows does nothing.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class OwnerTapListener extends ClickHandler {
	
	final TimedOfferCard owner;
	OwnerTapListener(TimedOfferCard c) {
		owner = c;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if( !owner.mainVisible ) {
			owner.pulse();
		}
	}
	
}
