package app.city.hud;

/**
 * Refresh of a GameStage that is skipped while any window is open.
 */
class ConditionalRunnable implements Runnable {
    final GameStage stage;

    ConditionalRunnable(GameStage stage) {
        this.stage = stage;
    }

    // Refreshes the stage only when no window is open.
    @Override
    public void run() {
        // The window count is read on every run, not when the runnable is built.
        if (WindowManager.countWindows() == 0) {
            stage.showHotSales();
        }
    }
}
