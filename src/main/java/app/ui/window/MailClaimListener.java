/*
 * Click handler that claims a mail's attachments. It queues the owner's refreshTask, starts
 * closing the window, and sends a one-item list holding the owner's mail to the mail API's delete
 * call, with MailResponseHandler3 receiving the reply.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.Mail;

import java.util.ArrayList;

import app.game.api.GameApis;

/**
 * 点击领取附件：登记待执行动作、关闭窗口并提交领取请求
 */
 class MailClaimListener extends ClickListener {
    final MailScreen owner;

        MailClaimListener(MailScreen owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // A click while a task is already queued does nothing, so one close sends only one
            // request.
            if (this.owner.pendingTask == null) {
                this.owner.pendingTask = this.owner.refreshTask;
                this.owner.setClosingMode(true, false);

                ArrayList<Mail> mailList = new ArrayList<>();
                // The claim request always carries exactly one mail, the owner's mail.
                mailList.add(this.owner.mail);

                GameApis.mailApi.delete(mailList, new MailResponseHandler3(this));
            }
        }
    }
