/*
 * A task tied to a BuildActionPanel whose run does nothing when called.
 */
package app.ui.window;

class EmptyTaskC implements Runnable {
    final BuildActionPanel outer;

    EmptyTaskC(BuildActionPanel buildactionwindow) {
        this.outer = buildactionwindow;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
