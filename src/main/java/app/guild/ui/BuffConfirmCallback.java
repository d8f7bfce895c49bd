package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.ui.window.ChoiceDialog;

class BuffConfirmCallback extends ChoiceDialog.Callback
{
    final TroopDetailView owner;
    
    BuffConfirmCallback(final TroopDetailView troopDetailView) {
        owner = troopDetailView;
    }
    
    @Override
    public void onYes() {
    }
    
    @Override
    public void onNo() {
        // The item is used on Yes (onNo). onYes and onClose change nothing.
        GameApis.itemApi.useItem(owner.building.getCode());
        if (owner.request != null)
        {
            // Troops and the request view are reloaded together.
            owner.request.reloadItems();
        }
        SoundPlayer.play("audio/buy_buff.ogg");
    }
    
    @Override
    public void onClose() {
    }
}
