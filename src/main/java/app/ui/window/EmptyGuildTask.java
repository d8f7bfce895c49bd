/*
 * A Runnable for UpgradePanel whose run method does nothing.
 */
package app.ui.window;

class EmptyGuildTask implements Runnable {
    final UpgradePanel owner;

    EmptyGuildTask(UpgradePanel upgradePanel) {
        owner = upgradePanel;
    }


    @Override
    public void run() {
    }
}
