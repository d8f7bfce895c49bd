/*
 * Receives the result of an entitlement request made for ConfirmClickListener5's owner window, and
 * both outcomes first re-enable text input and hide the mask. On success it closes the owner,
 * refreshes the honnorTitleWindow and shows a green message. On failure it shows the red label for
 * the response's fail code.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.config.table.TimedBoostRecord;
import app.game.api.EntitlementApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.support.IndexLabels;
import com.badlogic.gdx.graphics.Color;
import com.syvalia.protobuf.EntitlementResponse;
import game.data.TimedBoostCache;

class TitleEntitlementCallback implements EntitlementApis.EntitlementCallback {
    final ConfirmClickListener5 outer;

    TitleEntitlementCallback(ConfirmClickListener5 confirmclicklistener5) {
        this.outer = confirmclicklistener5;
    }

    @Override // app.game.api.EntitlementApis.EntitlementCallback
    public void onSuccess() {
        WindowManager.enableEditTextAndHideMask();
        this.outer.owner.close();
        ((TroopBoostWindow) WindowManager.getWindow(WindowManager.WindowType.honnorTitleWindow)).refresh();
        // The description stays empty when TimedBoostCache has no boost of the owner's type, so
        // the message still shows with a blank second argument.
        CharSequence storeItemName = "";
        TimedBoostRecord timedBoost = TimedBoostCache.getBoostByType(this.outer.owner.boostType);
        if (timedBoost != null) {
            storeItemName = TimedBoostCache.getBoostDescription(timedBoost);
        }
        // Message 2978 takes the owner name and the boost description.
        MessageLog.showMessage(Messages.formatMessage(2978, this.outer.owner.ownerName, storeItemName), Color.GREEN);
    }

    @Override // app.game.api.EntitlementApis.EntitlementCallback
    public void onFailure(EntitlementResponse response) {
        WindowManager.enableEditTextAndHideMask();
        MessageLog.showMessage(IndexLabels.labelForIndex(response.fail_code.intValue()), Color.RED);
    }
}
