/*
 * Click handler that returns its resource tab screen to the first tab, whatever the event or
 * coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RefreshClickListener extends ClickHandler {
    final ResourceTabScreen owner;

    RefreshClickListener(ResourceTabScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        owner.selectFirstTab();
    }
}
