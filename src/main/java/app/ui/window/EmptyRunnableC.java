/*
 * Runnable tied to a ResourceDetailPanel whose run method has no effect.
 */
package app.ui.window;

class EmptyRunnableC implements Runnable {
    final ResourceDetailPanel owner;

    EmptyRunnableC(ResourceDetailPanel resourceDetailPanel) {
        this.owner = resourceDetailPanel;
    }

    @Override
    public void run() {}
}
