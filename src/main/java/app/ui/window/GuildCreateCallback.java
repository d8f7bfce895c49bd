package app.ui.window;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.game.api.GuildApi;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.GuildActionResponse;

class GuildCreateCallback implements GuildApi.GuildActionCallback {
    final CreateGuildClickListener outer;
    final String guildName;

    GuildCreateCallback(CreateGuildClickListener createGuildClickListener, String str) {
        outer = createGuildClickListener;
        guildName = str;
    }

    /**
     * Text input is re-enabled and the mask hidden on both success and error. The task switch and
     * close happen only if no task is pending yet, so a repeated response does not close twice.
     * The message uses the synced guild name, not the typed one.
     */
    public void onResponse(GuildActionResponse guildActionResponse) {
        WindowManager.enableEditTextAndHideMask();
        if (outer.owner.pendingTask == null) {
            outer.owner.pendingTask = outer.owner.settingTask;
            outer.owner.setClosingMode(false, true);
        }
        MessageLog.showMessage(Messages.formatMessage(1280, GameSync.guildState.getGuildId()), Color.GREEN);
        SoundPlayer.play("audio/create_alliance.ogg");
    }

    public void onError(String str) {
        WindowManager.enableEditTextAndHideMask();
        // Matched exactly and case-sensitively against the server text. Any other error shows the
        // generic failure message.
        if (str.equals("guild name already exist!")) {
            MessageLog.showMessage(Messages.formatMessage(1281, guildName), Color.RED);
        }
        else {
            MessageLog.showMessage(Messages.formatMessage(1282, guildName), Color.RED);
        }
    }
}
