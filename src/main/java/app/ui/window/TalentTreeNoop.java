/*
 * Runnable bound to a TalentScreen whose run does nothing.
 */
package app.ui.window;

class TalentTreeNoop implements Runnable {
    final TalentScreen owner;

    TalentTreeNoop(TalentScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
