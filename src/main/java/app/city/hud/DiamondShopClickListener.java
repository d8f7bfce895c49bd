/*
 * Click handler for the diamond shop button: it asks the window manager for the item window, opens
 * it on the diamond shop tab, and plays the button sound.
 */
package app.city.hud;

import app.ui.window.ItemWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DiamondShopClickListener extends ClickListener
{
	final CityOverlay screen;

	DiamondShopClickListener(CityOverlay overlay)
	{
		this.screen = overlay;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2)
	{
		ItemWindow itemWindow = (ItemWindow)WindowManager.getWindow(WindowManager.WindowType.itemWindow);
		// When no item window comes back, nothing opens, but the click sound below still plays.
		if(itemWindow != null) itemWindow.openWindow(false, ItemWindow.ShopTabType.shop_diamond, null);
		SoundPlayer.playSound("audio/generic_button.ogg");
	}
}
