/*
 * Opens the shared confirm dialog with fixed title and message texts when clicked, passing an
 * AudioButtonListener built on this listener. It does nothing if the window manager has no such
 * window.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 点击后弹出确认对话框
 *
 */
class ConfirmClickListener6 extends ClickHandler {

    final EquipWindow owner;

    ConfirmClickListener6(EquipWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ChoiceDialog window = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (window != null) {
            window.setTitle(Messages.getMessage(2519));
            window.setMessage(Messages.getMessage(2520));
            window.open(new AudioButtonListener(this), true);
        }
    }

}
