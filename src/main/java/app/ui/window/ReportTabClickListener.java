/*
 * Click handler for VipPanel that, only when no action is pending, records its reloadAction and
 * calls setClosingMode(false, true), so repeated clicks are ignored.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ReportTabClickListener extends ClickHandler
{
    final VipPanel owner;

    ReportTabClickListener(VipPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if(this.owner.pendingAction == null)
        {
            this.owner.pendingAction = this.owner.reloadAction;
            this.owner.setClosingMode(false, true);
        }
    }
}
