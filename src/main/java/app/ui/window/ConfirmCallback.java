package app.ui.window;

import app.building.events.HealingTimer;
import app.city.hud.SoundPlayer;

/**
 * Callback for the confirm dialog opened by ShowConfirmClick.
 */
class ConfirmCallback extends ChoiceDialog.Callback {
    final ShowConfirmClick owner;

    ConfirmCallback(ShowConfirmClick owner) {
        this.owner = owner;
    }

    /**
     * Only Yes (onNo) does anything: it pauses the healing timer, then plays the button sound.
     */
    @Override
    public void onNo() {
        HealingTimer.getInstance().pause();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {
    }

    @Override
    public void onClose() {
    }
}
