/*
 * On a tap, opens the item window on the my-resource tab; if the window manager returns no item
 * window, the tap does nothing. Unlike the guild and quest buttons, this one plays no sound.
 */
package app.city.hud;

import app.input.touch.ClickHandler;
import app.ui.window.ItemWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ItemWindowButtonListener extends ClickHandler {
	final CityOverlay hud;

	ItemWindowButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		ItemWindow dialog = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
		if (dialog != null) {
			dialog.openWindow(true, ItemWindow.ShopTabType.my_resource, null);
		}
	}
}
