/*
 * Click listener for a BattleReportPanel. When no action is pending, a click queues starAction,
 * calls setClosingMode(false, true), and asks the mail API to delete the panel's mail in a
 * one-element list, with MailSuccessCallback2 receiving the result. Clicks while an action is
 * pending do nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;
import app.game.api.GameApis;

import java.util.ArrayList;

class TroopsConfirmClickListener extends ClickListener {
    final BattleReportPanel owner;

    TroopsConfirmClickListener(BattleReportPanel battleReportPanel) {
        owner = battleReportPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.pendingAction == null) {
            owner.pendingAction = owner.starAction;
            owner.setClosingMode(false, true);
            ArrayList<Mail> arrayList = new ArrayList<>();
            arrayList.add(owner.mail);
            GameApis.mailApi.delete(arrayList, new MailSuccessCallback2(this));
        }
    }
}
