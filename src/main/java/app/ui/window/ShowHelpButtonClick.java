package app.ui.window;

import app.building.events.CraftController;
import app.city.hud.SoundPlayer;

class ShowHelpButtonClick extends ChoiceDialog.Callback {
    final NewConfirmClickListener owner;

    ShowHelpButtonClick(NewConfirmClickListener owner) {
        this.owner = owner;
    }

    /**
     * Only Yes (onNo) does anything: it pauses the craft controller, then plays the button sound.
     */
    @Override // app.ui.window.ChoiceDialog.Callback
    public void onNo() {
        CraftController.getInstance().pause();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override // app.ui.window.ChoiceDialog.Callback
    public void onYes() {
    }

    @Override // app.ui.window.ChoiceDialog.Callback
    public void onClose() {
    }
}
