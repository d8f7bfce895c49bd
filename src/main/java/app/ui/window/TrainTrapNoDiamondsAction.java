package app.ui.window;

/**
 * A no-op action. Running it has no effect.
 */
class TrainTrapNoDiamondsAction implements Runnable {
    final BuildActionPanel owner;

    TrainTrapNoDiamondsAction(BuildActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
