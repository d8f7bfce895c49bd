/*
 * Runnable bound to a PopupWindowScreen; its run method has an empty body.
 */
package app.ui.window;

class PanelIdleTask implements Runnable {
    final PopupWindowScreen owner;

    PanelIdleTask(PopupWindowScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
