/*
 * Choice callback for the confirm opened by ShowConfirmClickListener. Only the No answer acts: it
 * pauses research on the shared ResearchTimer and plays the button sound. Yes and close do
 * nothing.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.building.events.ResearchTimer;

class SoundButtonCallback extends ChoiceDialog.Callback {
    final ShowConfirmClickListener owner;
    
    SoundButtonCallback(final ShowConfirmClickListener owner) {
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
