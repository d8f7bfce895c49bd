/*
 * Switches the region map to its landmark view on click: the first button is shown, the second is
 * hidden, the landmark group is shown and the level group is hidden.
 */
package app.ui.window;

import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowTabListener extends ClickListener
{

    ShowTabListener(RegionMapScreen owner, LabelButton btn1, LabelButton2 btn2)
    {
        this.owner = owner;
        showTarget = btn1;
        hideTarget = btn2;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // ClickListener's own handling runs before the visibility changes.
        super.clicked(event, x, y);
        showTarget.setVisible(true);
        hideTarget.setVisible(false);
        owner.landmarkGroup.setVisible(true);
        owner.levelGroup.setVisible(false);
    }

    final RegionMapScreen owner;
    final LabelButton showTarget;
    final LabelButton2 hideTarget;
}
