/*
 * Runnable whose run does nothing; it only keeps the owner screen.
 */
package app.ui.window;

class EmptyRefreshTask implements Runnable {
    final MailRewardScreen owner;

    EmptyRefreshTask(MailRewardScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
