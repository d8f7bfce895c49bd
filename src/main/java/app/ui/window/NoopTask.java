/*
 * Runnable built with a ResourceShopWindow whose run does nothing.
 */
package app.ui.window;

class NoopTask implements Runnable {
    final ResourceShopWindow owner;

    NoopTask(ResourceShopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
