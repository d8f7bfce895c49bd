/*
 * A click handler tied to a ResourceBarPanel; it keeps the panel reference but does nothing when
 * clicked.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class NoOpClickListener extends ClickHandler
{
    final ResourceBarPanel owner;
    
    NoOpClickListener(ResourceBarPanel panel)
    {
        super();
        this.owner = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
    }
}
