/*
 * Click listener whose clicked override has an empty body, so a click on it triggers no action of
 * its own.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmptyClickListener extends ClickListener
{

    EmptyClickListener(TroopDetailScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
    }

    final TroopDetailScreen owner;
}
