package app.ui.window;

import app.building.events.ResearchTimer;
import app.city.hud.SoundPlayer;

/**
 * Yes (onNo) stops the research and plays the button sound; No and close do nothing.
 */
class ResearchCancelCallback extends ChoiceDialog.Callback {
    final ResearchCancelClickListener owner;

    ResearchCancelCallback(ResearchCancelClickListener owner) {
        this.owner = owner;
    }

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
