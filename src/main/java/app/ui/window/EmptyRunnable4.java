/*
 * Runnable bound to a MailWindow whose run method does nothing.
 */
package app.ui.window;

class EmptyRunnable4 implements Runnable {

    final MailWindow owner;

    EmptyRunnable4(MailWindow owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
