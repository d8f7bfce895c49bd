/*
 * On click, sets the shared confirm dialog's title and text to messages 2517 and 2518 and opens it
 * with a new ConfirmCallback tied to this listener. If WindowManager returns no confirm window,
 * the click does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowConfirmClick extends ClickListener {
    final TroopPanel owner;

    ShowConfirmClick(TroopPanel owner) {
        this.owner = owner;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        ChoiceDialog choiceDialog = (ChoiceDialog) WindowManager.getWindow(WindowType.newConfirmWindow);
        if (choiceDialog != null) {
            choiceDialog.setTitle(Messages.getMessage(2517));
            choiceDialog.setMessage(Messages.getMessage(2518));
            choiceDialog.open(new ConfirmCallback(this), true);
        }
    }
}
