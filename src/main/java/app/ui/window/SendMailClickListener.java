/*
 * Deletes the reward screen's mail after queuing its close task and starting the closing mode.
 */
package app.ui.window;

import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

class SendMailClickListener extends ClickListener {
    final MailRewardScreen owner;

    SendMailClickListener(MailRewardScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        // A non-null pending task means a close is already in progress, so the click is ignored.
        if (owner.pendingTask != null)
            return;

        owner.pendingTask = owner.closeTask;
        owner.setClosingMode(false, true);

        // delete takes a list, so the one mail is wrapped in one.
        ArrayList<Mail> mails = new ArrayList<Mail>();
        mails.add(owner.mail);
        GameApis.mailApi.delete(mails, new MailResponseHandler(this));
    }
}
