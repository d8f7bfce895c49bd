/*
 * Click handler on the troop recipe window that fills the shared confirm dialog with two localized
 * strings and opens it with a help-button callback.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.i18n.Messages;
import app.input.touch.ClickHandler;

class NewConfirmClickListener extends ClickHandler {
    final TroopRecipeWindow parent;

    NewConfirmClickListener(TroopRecipeWindow window) {
        this.parent = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ChoiceDialog choiceDialog = (ChoiceDialog)(WindowManager.getWindow(WindowType.newConfirmWindow));
        if (choiceDialog != null) {
            choiceDialog.setTitle(Messages.getMessage(2519));
            choiceDialog.setMessage(Messages.getMessage(2520));
            // Title and message are set before opening; the callback keeps a reference to this
            // listener.
            choiceDialog.open(new ShowHelpButtonClick(this), true);
        }
    }
}
