/*
 * Runs the owning panel's onCancelAction on tap when one is set; the field is read at click time,
 * so a later reassignment takes effect.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RunSecondClick extends ClickHandler {
    final ExtraActionsPanel owner;

    RunSecondClick(ExtraActionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.onCancelAction != null) {
            owner.onCancelAction.run();
        }
    }
}
