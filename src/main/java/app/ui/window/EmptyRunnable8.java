package app.ui.window;

/**
 * A no-op action. Running it has no effect.
 */
class EmptyRunnable8 implements Runnable {
    final BuildActionPanel owner;

    EmptyRunnable8(BuildActionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
