/*
 * Switches the region map to its level view on click: the first button is hidden, the second is
 * shown, the landmark group is hidden and the level group is shown.
 */
package app.ui.window;

import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideTabListener extends ClickListener
{

    HideTabListener(RegionMapScreen owner, LabelButton btn1, LabelButton2 btn2)
    {
        this.owner = owner;
        hideTarget = btn1;
        showTarget = btn2;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // ClickListener's own handling runs before the visibility changes.
        super.clicked(event, x, y);
        hideTarget.setVisible(false);
        showTarget.setVisible(true);
        owner.landmarkGroup.setVisible(false);
        owner.levelGroup.setVisible(true);
    }

    final RegionMapScreen owner;
    final LabelButton hideTarget;
    final LabelButton2 showTarget;
}
