/*
 * Click handler for a BuildingPanel: while the panel shows its description, the click calls
 * onConstructClicked and stops; otherwise it calls playFlip.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener3 extends ClickListener
{
    final BuildingPanel panel;

    ToggleClickListener3(BuildingPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (panel.showingDescription)
        {
            panel.onConstructClicked();
            return;
        }
        panel.playFlip();
    }
}
