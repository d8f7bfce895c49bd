/*
 * Click handler that fetches the shared confirm dialog, fills its title and message from two
 * message ids, and opens it with a SoundButtonCallback. Nothing happens when the dialog is not
 * available.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ClickHandler;

class ShowConfirmClickListener extends ClickHandler {
    final StrategyPanel panel;
    
    ShowConfirmClickListener(final StrategyPanel panel) {
        super();
        this.panel = panel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        final ChoiceDialog choiceDialog = (ChoiceDialog)WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (choiceDialog != null) {
            choiceDialog.setTitle(Messages.getMessage(164));
            choiceDialog.setMessage(Messages.getMessage(165));
            choiceDialog.open(new SoundButtonCallback(this), true);
        }
    }
}
