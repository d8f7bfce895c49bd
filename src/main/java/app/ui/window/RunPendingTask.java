/*
 * Runnable that runs the craft window's callback if one is set, and otherwise does nothing.
 */
package app.ui.window;

class RunPendingTask implements Runnable {
    final CraftWindow owner;

    RunPendingTask(CraftWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null)
            owner.callback.run();
    }
}
