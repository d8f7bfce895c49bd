/*
 * Runnable that does nothing when run, holding the hero select window it was built with.
 */
package app.ui.window;

class NoopRunnable implements Runnable {

    final HeroSelectWindow window;

    @Override
    public void run() {
    }

    NoopRunnable(HeroSelectWindow window) {
        this.window = window;
    }
}
