/*
 * Runnable that keeps a reference to a troop panel, and whose run method does nothing.
 */
package app.ui.window;

class EmptyTask implements Runnable {
    final TroopPanel owner;

    EmptyTask(TroopPanel troopPanel) {
        this.owner = troopPanel;
    }

    @Override
    public void run() {
    }
}
