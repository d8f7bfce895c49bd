/*
 * Click handler for the gold button: it asks the overlay to open its resource window for gold,
 * then plays the generic button sound.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import app.input.touch.ClickHandler;

class GoldButtonListener extends ClickHandler
{
	final CityOverlay screen;

	GoldButtonListener(CityOverlay overlay)
	{
		this.screen = overlay;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2)
	{
		this.screen.openResourceWindow(ResourceInfo.ResourceType.Gold);
		SoundPlayer.playSound("audio/generic_button.ogg");
	}
}
