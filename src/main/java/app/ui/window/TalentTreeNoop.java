package app.ui.window;

/**
 * An empty action, for places that need a Runnable but nothing to do.
 */
class TalentTreeNoop implements Runnable {
    final TalentTreeWindow owner;

    TalentTreeNoop(TalentTreeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
