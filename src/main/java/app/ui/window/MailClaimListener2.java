package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

import app.game.api.GameApis;

class MailClaimListener2 extends ClickListener {
    final WonderReportWindow owner;

    MailClaimListener2(WonderReportWindow wonderReportWindow) {
        this.owner = wonderReportWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A non-null pendingShow means a hide is already queued, so repeated taps neither restart
        // it nor send a second claim request.
        if (this.owner.pendingShow == null) {
            this.owner.pendingShow = this.owner.onHideTask;
            this.owner.setState(true, false);
            ArrayList<Mail> mailList = new ArrayList<Mail>();
            mailList.add(this.owner.mail);
            GameApis.mailApi.claimMails(mailList, new MailResponseHandler4(this));
        }
    }
}
