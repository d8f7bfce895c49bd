/*
 * Callback for a guild settings action: both outcomes re-enable edit text and hide the mask first.
 * Success then closes the settings screen with a green notice, and failure shows a red one without
 * closing.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildActionCallback3 implements GuildApi.GuildActionCallback {
    final GuildSettingClickListener owner;

    GuildActionCallback3(GuildSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GuildActionResponse response) {
        WindowManager.enableEditTextAndHideMask();
        owner.owner.close();
        MessageLog.showMessage(Messages.getMessage(1289), Color.GREEN);
    }

    @Override
    public void onError(String msg) {
        WindowManager.enableEditTextAndHideMask();
        MessageLog.showMessage(Messages.getMessage(1290), Color.RED);
    }
}
