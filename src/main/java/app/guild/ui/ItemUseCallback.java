/*
 * Dialog callback where only onNo acts. It sends a use request for the item code captured from the
 * popup at construction, refreshes the popup's list if a callback is set, and plays the success
 * sound.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.ui.window.ChoiceDialog;

class ItemUseCallback extends ChoiceDialog.Callback {
	final ItemPopup popup;
	private final int itemCode;
	ItemUseCallback(ItemPopup itemPopup) {
		popup = itemPopup;
		itemCode = popup.item.getCode();
	}

	@Override
	public void onNo() {
		GameApis.itemApi.useItem(itemCode);
		if (popup.callback != null) { 
			popup.callback.refreshList();
		}
		SoundPlayer.play("audio/use_success.ogg");
	}

	@Override
	public void onYes() {
	}

	@Override
	public void onClose() {
	}
}
