/*
 * On click, fetches the newConfirmWindow from WindowManager, sets messages 164 and 165 as its
 * title and body, and opens it with an AudioButtonCallback bound to this listener; when no such
 * window is returned the click does nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NewConfirmClickListener2 extends ClickListener {
    final BuildingPanel owner;

    NewConfirmClickListener2(BuildingPanel buildingPanel) {
        this.owner = buildingPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (dialog != null) {
            dialog.setTitle(Messages.getMessage(164));
            dialog.setMessage(Messages.getMessage(165));
            dialog.open(new AudioButtonCallback(this), true);
        }
    }
}
