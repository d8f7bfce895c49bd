package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Any click on the attached actor calls selectMaxTroops on the owning TroopPanel, whatever the click
 * position.
 */
class ClickForwarder extends ClickListener
{
    final TroopPanel owner;


    ClickForwarder(TroopPanel panel)
    {
        this.owner = panel;
    }


    @Override
    public void clicked(InputEvent ev, float localX, float localY)
    {
        owner.selectMaxTroops();
    }
}
