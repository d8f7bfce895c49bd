/*
 * Choice callback that overrides only onNo. A no answer cancels the supply through the military
 * API and tells the owning SupplyWindow to dismiss. It then shows message 2744 in grass green and
 * plays the button sound.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.city.GameConfig;
import app.ui.window.ChoiceDialog;

class ConfirmCallback extends ChoiceDialog.NoOpCallback {
    final SupplyWindow owner;

    ConfirmCallback(SupplyWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onNo() {
        GameApis.militaryApi.cancelSupply();
        owner.notifyDismiss();
        MessageLog.showMessage(Messages.getMessage(2744), GameConfig.COLOR_GRASS_GREEN);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
