/*
 * A task tied to a WatchTowerPanel2 whose run does nothing when called.
 */
package app.ui.window;

class EmptyTaskE implements Runnable {
    final WatchTowerPanel2 outer;

    EmptyTaskE(WatchTowerPanel2 watchtowerwindow2) {
        this.outer = watchtowerwindow2;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
