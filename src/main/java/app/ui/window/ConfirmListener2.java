/*
 * Opens the guild panel's donation panel on click. There is no guard, so each click calls
 * showDonationPanel again.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmListener2 extends ClickHandler
{

    ConfirmListener2(GuildPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        owner.showDonationPanel();
    }

    final GuildPanel owner;
}
