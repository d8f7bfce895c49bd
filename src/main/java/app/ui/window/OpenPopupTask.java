/*
 * Runnable bound to a MessagePopup, queued when it closes; run() does nothing.
 */
package app.ui.window;

class OpenPopupTask implements Runnable {
    final MessagePopup owner;

    OpenPopupTask(MessagePopup owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
