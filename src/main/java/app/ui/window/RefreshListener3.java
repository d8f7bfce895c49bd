/*
 * Sends a click to the resource window's onBackPressed, so the button acts the same as the back
 * action.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RefreshListener3 extends ClickHandler
{

    RefreshListener3(ResourceWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        owner.onBackPressed();
    }

    final ResourceWindow owner;
}
