/*
 * Dialog callback that only acts on the No answer, pausing the CraftController instance and then
 * playing the generic button sound; Yes and close do nothing.
 */
package app.ui.window;

import app.building.events.CraftController;
import app.city.hud.SoundPlayer;

class ButtonSoundListener extends ChoiceDialog.Callback {
    final ConfirmWindowListener owner;

    ButtonSoundListener(ConfirmWindowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onYes() {
    }

    @Override
    public void onNo() {
        CraftController.getInstance().pause();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onClose() {
    }
}
