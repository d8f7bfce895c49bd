/*
 * Click handler bound to a ResourceDetailDialog that, on click, calls openAlternateWindow on that
 * dialog's owner and ignores the event and coordinates.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CancelClickListener extends ClickHandler {
    final ResourceDetailDialog panel;

    CancelClickListener(ResourceDetailDialog panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.owner.openAlternateWindow();
    }
}
