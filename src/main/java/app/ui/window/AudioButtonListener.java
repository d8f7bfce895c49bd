/*
 * Choice dialog callback for a ConfirmClickListener6. Answering no pauses the CraftController
 * singleton and then plays the generic button sound. Answering yes or closing the dialog does
 * nothing.
 */
package app.ui.window;

import app.building.events.CraftController;
import app.city.hud.SoundPlayer;

class AudioButtonListener extends ChoiceDialog.Callback {
    final ConfirmClickListener6 owner;

    AudioButtonListener(ConfirmClickListener6 confirmClickListener6) {
        owner = confirmClickListener6;
    }

    @Override
    public void onNo() {
        CraftController.getInstance().pause();
        SoundPlayer.play("audio/generic_button.ogg");
    }

    @Override
    public void onYes() {
    }

    @Override
    public void onClose() {
    }
}
