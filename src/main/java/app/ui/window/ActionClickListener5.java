/*
 * Click listener that calls the given ListPanel's onClose on every click, ignoring the event and
 * its coordinates.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener5 extends ClickListener {
    final ListPanel panel;

    ActionClickListener5(ListPanel listPanel) {
        this.panel = listPanel;
    }

    @Override 
    public void clicked(InputEvent inputEvent, float f, float f2) {
        this.panel.onClose();
    }
}
