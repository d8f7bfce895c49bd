/*
 * On click, switches the guild panel back to its list view by calling showListPanel.
 */
package app.ui.window;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener9 extends ClickHandler
{
    final GuildPanel owner;

    CloseClickListener9(GuildPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        owner.showListPanel();
    }
}
