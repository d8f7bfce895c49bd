package app.ui.window;

import app.city.hud.SoundPlayer;

class ButtonSoundListener2
extends ChoiceDialog.NoOpCallback {
	final HeroOverviewWindow owner;

	ButtonSoundListener2(HeroOverviewWindow playerGuideEquipWindow) {
		this.owner = playerGuideEquipWindow;
	}

	@Override
	public void onNo() {
		SoundPlayer.play("audio/generic_button.ogg");
	}

	/**
	 * Queues the owner's forge action only when none is pending, so a repeated dismiss cannot
	 * replace it.
	 */
	@Override
	public void onDismiss() {
		if (this.owner.pendingAction == null) {
			this.owner.pendingAction = this.owner.pendingForgeRefresh;
			this.owner.setClosingMode(false, true);
		}
	}
}
