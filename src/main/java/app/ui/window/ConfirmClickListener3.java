/*
 * Click listener that fills the shared confirmation window with a title and a message, each looked
 * up by id, and opens it with a ConfirmCallback2.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 確認ダイアログを開くクリックリスナー
 */
class ConfirmClickListener3 extends ClickListener {
    final ResourceStoreScreen owner;

    ConfirmClickListener3(ResourceStoreScreen trappanel) {
        owner = trappanel;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        ChoiceDialog choicedialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        // The window manager can return null here, and then the click is ignored without opening
        // anything.
        if (choicedialog != null) {
            choicedialog.setTitle(Messages.getMessage(162));
            choicedialog.setMessage(Messages.getMessage(163));
            choicedialog.open(new ConfirmCallback2(this), true);
        }
    }
}
