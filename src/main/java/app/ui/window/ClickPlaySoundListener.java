/*
 * Unless an action is already pending, queues the StrategyPanel's refreshAction and starts an
 * instant close that keeps the backdrop.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickPlaySoundListener extends ClickHandler {
    final StrategyPanel owner;

    ClickPlaySoundListener(StrategyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.refreshAction;
            this.owner.setClosingMode(false, true);
        }

        // The sound call sits outside the guard, so it plays on every click, including repeats
        // ignored above.
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
