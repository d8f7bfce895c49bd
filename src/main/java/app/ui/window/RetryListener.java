/*
 * On click, selects the window's first tab and makes its slots visible only when selectTab returns
 * true.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RetryListener extends ClickHandler
{

    RetryListener(TroopBoostWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (owner.selectTab(owner.tabOne))
        {
            owner.setSlotsVisible(true);
        }
    }

    final TroopBoostWindow owner;
}
