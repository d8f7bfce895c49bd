package app.guild.ui;

import app.city.GameConfig;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.ui.window.ChoiceDialog;

/**
 * Callback of the confirmation dialog opened by {@link TroopListPanel}.
 * It calls the military API, refreshes the panel's window, shows a
 * message and plays the button sound.
 */
class ConfirmHandler extends ChoiceDialog.NoOpCallback {
    final TroopListPanel owner;

    ConfirmHandler(TroopListPanel owner) {
        this.owner = owner;
    }

    /**
     * Only onNo is overridden. Any other answer keeps the no-op behaviour of the base callback.
     */
    @Override
    public void onNo() {
        GameApis.militaryApi.cancelEnforcement();
        // The owning window is refreshed right after the API call so the list reflects the
        // request.
        this.owner.refreshListener();
        MessageLog
                .showMessage(Messages.getMessage(2722), GameConfig.COLOR_GRASS_GREEN);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
