/*
 * Dialog callback whose onNo answer sends an enforcement request for 86400000 ms (24 hours, the
 * duration shown in the prompt), refreshes the owning troop panel, posts a green message and plays
 * the button sound.
 */
package app.guild.ui;

import app.city.GameConfig;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.city.hud.SoundPlayer;
import app.ui.window.ChoiceDialog;

class DailyPurchaseCallback extends ChoiceDialog.NoOpCallback {
    final HallOfWarClickListener owner;

    DailyPurchaseCallback(HallOfWarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNo() {
        GameApis.militaryApi.requestEnforcement(86400000L);
        this.owner.panel.refreshListener();
        MessageLog.showMessage(Messages.getMessage(2721), GameConfig.COLOR_GRASS_GREEN);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
