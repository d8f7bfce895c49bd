/*
 * Click handler that fetches the shared confirm dialog from WindowManager, fills its title and
 * message from two message ids, and opens it with a ButtonSoundListener wrapping this handler as
 * the callback.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmWindowListener extends ClickHandler {
    final CraftWindow2 owner;

    ConfirmWindowListener(CraftWindow2 owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        // If the window manager has no confirm window, the click does nothing and raises no error.
        if (dialog != null) {
            dialog.setTitle(Messages.getMessage(2519));
            dialog.setMessage(Messages.getMessage(2520));
            dialog.open(new ButtonSoundListener(this), true);
        }
    }
}
