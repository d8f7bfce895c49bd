/*
 * Runnable holding a ResourceTabScreen owner; its run does no work when invoked.
 */
package app.ui.window;

class ResearchIdleTask implements Runnable {
    final ResourceTabScreen owner;

    ResearchIdleTask(ResourceTabScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
