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
        // A non-null taskCopy means a hide is already queued, so repeated taps neither restart
        // it nor send a second claim request.
        if (this.owner.taskCopy == null) {
            this.owner.taskCopy = this.owner.taskOnHide;
            this.owner.setClosingMode(true, false);
            ArrayList<Mail> mailList = new ArrayList<Mail>();
            mailList.add(this.owner.mail);
            GameApis.mailApi.delete(mailList, new MailResponseHandler4(this));
        }
    }
}
