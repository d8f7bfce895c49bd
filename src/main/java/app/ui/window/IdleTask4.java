/*
 * A Runnable bound to a troop training panel; running it does nothing.
 */
package app.ui.window;

class IdleTask4
        implements Runnable {
    IdleTask4(TroopTrainingPanel owner) {
        this.owner = owner;
    }

    final TroopTrainingPanel owner;

    @Override
    public void run() {
    }
}
