/*
 * Handles a click on a buff item for a troop view: it blocks attack protection while the watch
 * tower is active, uses the item at once when no troops or no request are involved, and otherwise
 * opens a confirm dialog listing the affected troops.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.ui.window.ChoiceDialog;
import game.army.units.BattleUtils;
import game.data.ItemEffect;
import game.data.TimedBoostCache;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.StringBuilder;

class BuyBuffClickListener extends ClickListener
{
    final TroopDetailView owner;
    
    BuyBuffClickListener(final TroopDetailView troopDetailView) {
        owner = troopDetailView;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // Attack protection cannot be used while the watch tower is active. A red message is
        // shown instead.
        if (owner.building.getEffect() == ItemEffect.tb_attack_protection && BattleUtils.isWatchTowerActive()) {
            MessageLog.showMessage(Messages.getMessage(2720), Color.RED);
            return;
        }
        // The item is used at once when no troops are affected or there is no request.
        if (owner.collectTroops().size <= 0 || owner.request == null) {
            GameApis.itemApi.useItem(owner.building.getCode());
            // After a direct use the free badge stops animating, and the request view, if present,
            // reloads its items.
            owner.freeBadge.disableAnimation();
            SoundPlayer.play("audio/buy_buff.ogg");
            if (owner.request != null) {
                owner.request.reloadItems();
            }
        }
        else {
            // The troop names are built before the dialog is fetched; if no confirm window is
            // available nothing happens and the item is not used.
            final StringBuilder buildTroopNames = owner.buildTroopNames();
            final ChoiceDialog choiceDialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
            if (choiceDialog != null) {
                choiceDialog.setTitle(Messages.getMessage(1763));
                choiceDialog.setMessage(Messages.getMessage(1764, TimedBoostCache.getBoostDescription(owner.troopSource), buildTroopNames));
                // The answer is handled by the owner's listener; this branch itself never uses the
                // item.
                choiceDialog.open(owner.listener, true);
            }
        }
    }
}
