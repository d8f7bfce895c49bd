/*
 * On click, and only if no close is already queued, records the result, queues the dialog's
 * closeAction, notifies the listener's onYes and starts the closing animation.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ChoiceListener extends ClickHandler
{

    ChoiceListener(ChoiceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // A non-null pendingAction means closing has begun, so repeat clicks do nothing.
        if (owner.pendingAction == null)
        {
            owner.result = ChoiceDialog.ResultType.click_no;
            owner.pendingAction = owner.closeAction;
            owner.listener.onYes();
            owner.setClosingMode(true, false);
        }
    }

    final ChoiceDialog owner;
}
