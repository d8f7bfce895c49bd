/*
 * Runnable held by a mail window; running it toggles the mail layout through
 * MailLayoutController's static method.
 */
package app.ui.window;

import com.syvalia.android.panels.MailLayoutController;

/**
 * メールレイアウトを切り替える Runnable です。
 */
class ExitRunnable2 implements Runnable {
    final MailWindow owner;

    ExitRunnable2(MailWindow dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        MailLayoutController.toggleMailLayout();
    }
}
