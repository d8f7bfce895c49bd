/*
 * Handles the reply to an entitlement request made for a player name. Both outcomes first
 * re-enable text entry and hide the mask. Failure shows the label for the fail code in red.
 * Success closes the owning window, refreshes the title window and shows a green message naming
 * the player and the boost description.
 */
package app.ui.window;

import app.config.table.TimedBoostRecord;
import game.data.TimedBoostCache;
import app.i18n.Messages;
import app.guild.ui.MessageLog;
import app.city.hud.WindowManager;
import app.game.api.EntitlementApis;
import app.support.IndexLabels;

import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.EntitlementResponse;

class EntitlementCallback2 implements EntitlementApis.EntitlementCallback
{
    final NameSubmitListener owner;
    final String playerName;

    EntitlementCallback2(NameSubmitListener owner, String playerName)
    {
        this.owner = owner;
        this.playerName = playerName;
    }

    @Override
    public void onFailure(EntitlementResponse response)
    {
        WindowManager.enableEditTextAndHideMask();
        MessageLog.showMessage(IndexLabels.labelForIndex(response.fail_code), Color.RED);
    }

    @Override
    public void onSuccess()
    {
        WindowManager.enableEditTextAndHideMask();
        // owner.owner is the window whose boostType is looked up below; it is asked to close
        // before the title window is refreshed.
        owner.owner.requestClose();
        ((TroopBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow)).refresh();
        TimedBoostRecord boostRecord = TimedBoostCache.getBoostByType(owner.owner.boostType);
        // With no boost record for boostType, the message shows an empty description.
        CharSequence titleDescription = boostRecord != null ? TimedBoostCache.getBoostDescription(boostRecord) : "";
        MessageLog.showMessage(Messages.formatMessage(2979, playerName, titleDescription), Color.GREEN);
    }
}
