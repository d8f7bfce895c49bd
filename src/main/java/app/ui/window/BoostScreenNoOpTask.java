/*
 * Runnable whose run does nothing; it only holds the BoostScreen passed in.
 */
package app.ui.window;

class BoostScreenNoOpTask implements Runnable {
    final BoostScreen owner;

    BoostScreenNoOpTask(BoostScreen boostScreen) {
        owner = boostScreen;
    }

    @Override
    public void run() {
    }
}
