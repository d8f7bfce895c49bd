/*
 * Runnable that keeps a reference to an UpgradeCostWindow; its run body is empty.
 */
package app.ui.window;

class ArmyIdleTask implements Runnable {
    final UpgradeCostWindow owner;

    ArmyIdleTask(UpgradeCostWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
