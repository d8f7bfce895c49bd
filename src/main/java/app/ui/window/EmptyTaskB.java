/*
 * A task tied to a BoostPanel whose run does nothing when called.
 */
package app.ui.window;

class EmptyTaskB implements Runnable {
    final BoostPanel outer;

    EmptyTaskB(BoostPanel boostpanel) {
        this.outer = boostpanel;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
