/*
 * Touch handler for a slot's primary image: it greys the image while pressed and restores white on
 * release. A click passes the slot's equipment type to the window's onEquipmentClicked and plays
 * the button sound.
 */
package app.guild.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

class EquipButtonListener extends ClickHandler {
	
	final EquipmentSlot owner;
	
	EquipButtonListener(EquipmentSlot e) {
		owner = e;
	}
	
	@Override
	public void onPress() {
		owner.primary.setColor(Color.GRAY);
	}
	
	@Override
	public void onRelease() {
		owner.primary.setColor(Color.WHITE);
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.handler.onEquipmentClicked(owner.equipType);
		SoundPlayer.play("audio/generic_button.ogg");
	}
	
}
