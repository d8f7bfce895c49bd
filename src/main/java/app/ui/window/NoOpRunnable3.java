/*
 * Runnable whose run does nothing; it only holds a GunCraftWindow reference.
 */
package app.ui.window;

class NoOpRunnable3 implements Runnable {
    final GunCraftWindow panel;
    
    NoOpRunnable3(final GunCraftWindow panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
    }
}
