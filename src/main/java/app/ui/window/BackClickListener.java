/*
 * Click handler that switches its resource tab screen to the second tab each time the button it is
 * attached to is clicked.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BackClickListener extends ClickHandler {

    final ResourceTabScreen owner;

    BackClickListener(ResourceTabScreen resourcetabscreen) {
        super();
        owner = resourcetabscreen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.selectSecondTab();
    }
}
