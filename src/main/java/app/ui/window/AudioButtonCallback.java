package app.ui.window;

import app.building.events.ResearchTimer;
import app.city.hud.SoundPlayer;

class AudioButtonCallback extends ChoiceDialog.Callback {
    final NewConfirmClickListener2 owner;

    AudioButtonCallback(final NewConfirmClickListener2 owner) {
        this.owner = owner;
    }

    /**
     * Only Yes (onNo) has an effect: it pauses research and plays the button sound. No and
     * close do nothing.
     */
    @Override
    public void onNo() {
        ResearchTimer.getInstance().pauseResearch();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {
    }

    @Override
    public void onClose() {
    }
}
