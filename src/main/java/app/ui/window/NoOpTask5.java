/*
 * A Runnable whose run does nothing; it stores a dialog window reference that it never reads.
 */
package app.ui.window;

class NoOpTask5 implements Runnable {
    final HonorTitleDialogWindow window;

    NoOpTask5(HonorTitleDialogWindow honorTitleDialogWindow) {
        this.window = honorTitleDialogWindow;
    }

    public void run() {
    }
}
