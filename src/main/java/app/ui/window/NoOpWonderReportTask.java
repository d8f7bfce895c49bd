/*
 * Runnable tied to a wonder report window; its run does nothing and serves as an empty callback.
 */
package app.ui.window;

class NoOpWonderReportTask implements Runnable {
    final WonderReportWindow owner;

    NoOpWonderReportTask(WonderReportWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }
}
