/*
 * Runnable with an empty run that ProductionPanel stores as pendingTask when it closes through
 * close.
 */
package app.ui.window;

class StatusIdleTask implements Runnable {
    final ProductionPanel owner;

    StatusIdleTask(ProductionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
