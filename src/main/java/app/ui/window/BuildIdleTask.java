/*
 * Holds a ThroneBuffScreen in its owner field; calling run changes no state at all.
 */
package app.ui.window;

// пустая задача
class BuildIdleTask implements Runnable {
    final ThroneBuffScreen owner;

    BuildIdleTask(ThroneBuffScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
