/*
 * Click handler that switches its resource tab screen to the third tab each time the button it is
 * attached to is clicked.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CancelClickListener extends ClickHandler {

    final ResourceTabScreen owner;

    CancelClickListener(ResourceTabScreen resourcetabscreen) {
        super();
        owner = resourcetabscreen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.selectThirdTab();
    }
}
