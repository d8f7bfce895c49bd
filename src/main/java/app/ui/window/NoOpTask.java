/*
 * Runnable whose run does nothing; it is constructed with a battle report panel.
 */
package app.ui.window;

class NoOpTask implements Runnable {
    final BattleReportPanel owner;

    NoOpTask(BattleReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
