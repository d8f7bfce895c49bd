/*
 * Toggles the GatherDialog's rally state on a click and then recomputes its totals.
 */
package app.ui.window;

import app.city.GameSync;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClickToggleListener extends ClickHandler {
    final GatherDialog owner;

    ClickToggleListener(GatherDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // While the hero state reports outside, rally is forced off and message 2383 is shown in
        // red, whatever isRally was. Otherwise the flag simply flips.
        if(GameSync.heroState.isOutside()) {
            MessageLog.showMessage(Messages.getMessage(2383), Color.RED);
            this.owner.setRallyState(false);
        } else if(this.owner.isRally) {
            this.owner.setRallyState(false);
        } else {
            this.owner.setRallyState(true);
        }

        // This runs after every branch, so the totals always follow the new rally state.
        this.owner.updateTotals();
    }
}
