/*
 * Touch handler for a slot's secondary image that tints both the secondary and the tertiary image
 * grey while pressed and white on release, so the stacked pair reacts as one button. A click
 * reports the slot's equipment type to the owning window and plays the button sound.
 */
package app.guild.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

class EquipGroupListener extends ClickHandler {
	
	final EquipmentSlot owner;
	
	EquipGroupListener(EquipmentSlot v) {
		owner = v;
	}
	
	@Override
	public void onPress() {
		owner.secondary.setColor(Color.GRAY);
		owner.tertiary.setColor(Color.GRAY);
	}
	
	@Override
	public void onRelease() {
		owner.secondary.setColor(Color.WHITE);
		owner.tertiary.setColor(Color.WHITE);
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.handler.onEquipmentClicked(owner.equipType);
		SoundPlayer.play("audio/generic_button.ogg");
	}
	
}
