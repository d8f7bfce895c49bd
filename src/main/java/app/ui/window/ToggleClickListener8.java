/*
 * On click, starts closing the info panel with closeCallback as its pending callback.
 */
package app.ui.window;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleClickListener8 extends ClickHandler
{
    final InfoPanel owner;

    ToggleClickListener8(InfoPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // Acts only when nothing is pending, so clicks during a close are ignored.
        if(owner.pendingCallback == null)
        {
            owner.pendingCallback = owner.closeCallback;
            owner.setClosingMode(true, false);
        }
    }
}
