/*
 * Click listener on the mail reward screen. After the base ClickListener handling, it shows a
 * progress dialog and asks the mail API to acquire the rewards of the screen's mail, passing a
 * callback built on this listener.
 */
package app.ui.window;

import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.android.feedback.ProgressDialogManager;

class RewardClaimListener extends ClickListener {

    final MailRewardScreen owner;

    RewardClaimListener(MailRewardScreen mailrewardscreen) {
        super();
        owner = mailrewardscreen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        super.clicked(inputevent, f, f1);
        ProgressDialogManager.showProgressDialog("Acquiring rewards", false);
        GameApis.mailApi.acquireReward(owner.mail, new AcquireRewardCallback(this));
    }
}
