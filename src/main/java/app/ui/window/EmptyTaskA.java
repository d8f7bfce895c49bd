/*
 * A task tied to an EnforcementWindow2 whose run does nothing when called.
 */
package app.ui.window;

class EmptyTaskA implements Runnable {
    final EnforcementWindow2 outer;

    EmptyTaskA(EnforcementWindow2 enforcementwindow2) {
        this.outer = enforcementwindow2;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
