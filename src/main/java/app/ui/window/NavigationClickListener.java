/*
 * Click listener that treats any click on its actor as a back press on the MailRewardScreen it was
 * built with.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NavigationClickListener extends ClickListener
{
    final MailRewardScreen target;

    NavigationClickListener(MailRewardScreen target)
    {
        this.target = target;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        target.onBackPressed();
    }
}
