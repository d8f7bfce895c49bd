package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.ui.window.ChoiceDialog;

/**
 * Only onNo has an effect: it requests a random teleport, then notifies the popup's callback if one
 * is set.
 */
class UseSuccessCallback extends ChoiceDialog.Callback {
	final ItemPopup popup;
	UseSuccessCallback(ItemPopup itemPopup) {
		popup = itemPopup;
	}

	@Override
	public void onNo() {
		GameApis.worldMapApi.teleportRandom(new TeleportSuccessListener(this));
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
