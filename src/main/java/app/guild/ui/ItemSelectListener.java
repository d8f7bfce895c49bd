package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener of a {@link ProgressPanel} that passes the panel's
 * task to its context.
 */
class ItemSelectListener extends ClickHandler {
    final ProgressPanel owner;

    ItemSelectListener(ProgressPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // With no context set, a click is ignored rather than failing.
        if (owner.context != null) {
            owner.context.onBuildSelected(owner.task);
        }
    }
}
