/*
 * Runnable tied to a battle report panel; its run does nothing and serves as an empty callback.
 */
package app.ui.window;

class NoOpBattleReportTask implements Runnable {
    final BattleReportPanel owner;

    NoOpBattleReportTask(BattleReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Intentionally does nothing.
    }
}
