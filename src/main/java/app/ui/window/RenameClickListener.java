/*
 * Checks the name typed in the popup screen and submits it to the player API as a rename, with the
 * result handled by a callback holding that name.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.WordFilter;

class RenameClickListener extends ClickHandler {
    final PopupWindowScreen owner;

    RenameClickListener(PopupWindowScreen c) {
        owner = c;
    }

    @Override
    public void clicked(InputEvent event, float arg1, float arg2) {
        // On any platform other than Android the click does nothing.
        if (Gdx.app.getType() != Application.ApplicationType.Android)
            return;

        String name = owner.statusLabel.getText().toString().trim();
        // The name is trimmed, so it needs at least 3 characters between its outer spaces; a
        // filtered word gives message 2626, and a name that is too short gives 2646.
        if (name.length() >= 3) {
            if (WordFilter.containsBadWord(name)) {
                MessageLog.showMessage(Messages.getMessage(2626), Color.RED);
            } else {
                WindowManager.disableEditTextAndShowMask();
                GameApis.playerApi.changeName(name, new RenameCallback(this, name));
            }
        } else {
            MessageLog.showMessage(Messages.getMessage(2646), Color.RED);
        }
    }
}
