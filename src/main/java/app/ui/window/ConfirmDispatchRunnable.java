/*
 * Reads the owning dialog's stored result on run: a no click calls the listener's onOpen, a yes
 * click calls onDismiss, and any other result does nothing.
 */
package app.ui.window;

class ConfirmDispatchRunnable implements Runnable {
    final ChoiceDialog owner;

    ConfirmDispatchRunnable(final ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.owner.result) {
            case click_no: {
                this.owner.listener.onOpen();
                break;
            }
            case click_yes: {
                this.owner.listener.onDismiss();
                break;
            }
        }
    }
}
