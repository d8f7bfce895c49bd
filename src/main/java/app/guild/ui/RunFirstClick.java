/*
 * Runs the owning panel's onClaimAction on tap when one is set; the field is read at click time,
 * so a later reassignment takes effect.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RunFirstClick extends ClickHandler {
    final ExtraActionsPanel owner;

    RunFirstClick(ExtraActionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.onClaimAction != null) {
            owner.onClaimAction.run();
        }
    }
}
