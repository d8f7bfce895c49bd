package app.ui.window;

import app.city.hud.SoundPlayer;
import app.building.events.TrainingTimer;

class ConfirmSoundCallback extends ChoiceDialog.Callback {
    final NewConfirmListener owner;

    ConfirmSoundCallback(NewConfirmListener confirmListener) {
        owner = confirmListener;
    }

    @Override
    public void onClose() {
    }

    /**
     * Only Yes (onNo) acts: it pauses the training timer and plays the button sound. No and close do
     * nothing.
     */
    @Override
    public void onNo() {
        TrainingTimer.getInstance().pause();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {
    }
}
