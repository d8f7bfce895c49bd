/*
 * A click listener whose clicked does nothing; the ClickListener base still tracks press and hover
 * state for its actor.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoOpClickListener extends ClickListener
{
    final TroopDetailScreen owner;

    NoOpClickListener(TroopDetailScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
    }
}
