/*
 * Click listener for TroopTrainingPanel that, when the panel has no pending action, records
 * actionHide as that action and calls setClosingMode(false, true); while one is pending, clicks do
 * nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener2 extends ClickListener
{
    final TroopTrainingPanel owner;

    ToggleClickListener2(TroopTrainingPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (this.owner.pendingAction == null)
        {
            this.owner.pendingAction = this.owner.actionHide;
            this.owner.setClosingMode(false, true);
        }
    }
}
