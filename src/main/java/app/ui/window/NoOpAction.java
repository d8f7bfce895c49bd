/*
 * Runnable whose run does nothing, holding a reference to its owning build panel.
 */
package app.ui.window;

/**
 * 空操作
 *
 */
class NoOpAction implements Runnable {

    final BuildActionPanel owner;

    NoOpAction(BuildActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // NO-OP.
    }

}
