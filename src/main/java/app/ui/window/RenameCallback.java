/*
 * Reports a name change result: both outcomes re-enable edit text and hide the mask. Failures show
 * a red message chosen by the server text, and success shows a green notice, goes back and records
 * the change.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.game.api.PlayerApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.patrol.GameSettings;
import com.badlogic.gdx.graphics.Color;

class RenameCallback implements PlayerApi.ChangeNameListener {
    final RenameClickListener outer;
    final String name;

    RenameCallback(RenameClickListener outer, String name) {
        this.outer = outer;
        this.name = name;
    }

    @Override
    public void onFailure(String msg) {
        WindowManager.enableEditTextAndHideMask();
        // A taken name reports the submitted name, and a lack of item has its own message; the
        // three internal errors and any other text all show message 2475.
        if (msg.equals("name already exists!"))
            MessageLog.showMessage(Messages.formatMessage(2428, name), Color.RED);
        else if (msg.equals("not enough item!"))
            MessageLog.showMessage(Messages.getMessage(2474), Color.RED);
        else if (msg.equals("internal pid error!") ||
                msg.equals("internal call error!") ||
                msg.equals("internal database error!"))
            MessageLog.showMessage(Messages.getMessage(2475), Color.RED);
        else
            MessageLog.showMessage(Messages.getMessage(2475), Color.RED);
    }

    @Override
    public void onSuccess() {
        WindowManager.enableEditTextAndHideMask();
        // The notice reads the name from the synced user state, not the name that was submitted.
        CharSequence text = Messages.formatMessage(2427, GameSync.userState.name);
        MessageLog.showMessage(text, Color.GREEN);
        outer.owner.onBackPressed();
        GameSettings.markNameChanged();
    }
}
