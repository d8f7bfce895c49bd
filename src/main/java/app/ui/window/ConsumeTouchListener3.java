/*
 * Swallows touches on the window. touchDown always returns true, which marks each touch-down as
 * handled and lets this listener receive the rest of that touch.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ConsumeTouchListener3 extends InputListener
{
    final BaseWindow owner;

    ConsumeTouchListener3(BaseWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        return true;
    }
}
