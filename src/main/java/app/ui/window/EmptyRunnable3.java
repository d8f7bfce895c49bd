/*
 * Holds the ArmyDetailPanel given at construction; run returns at once and changes no state.
 */
package app.ui.window;

/**
 * Empty Runnable that does nothing.
 */
class EmptyRunnable3 implements Runnable {
    final ArmyDetailPanel armyDetailWindow;

    EmptyRunnable3(ArmyDetailPanel armyDetailWindow) {
        this.armyDetailWindow = armyDetailWindow;
    }

    @Override
    public void run() {
    }
}
