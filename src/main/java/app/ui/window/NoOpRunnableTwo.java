/*
 * Runnable whose run does nothing; it only holds a TimedBoostWindow reference.
 */
package app.ui.window;

class NoOpRunnableTwo implements Runnable {
    final TimedBoostWindow ownerPanel;
    
    NoOpRunnableTwo(final TimedBoostWindow ownerPanel) {
        this.ownerPanel = ownerPanel;
    }
    
    @Override
    public void run() {
    }
}
