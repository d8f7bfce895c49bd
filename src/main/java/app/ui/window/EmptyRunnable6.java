/*
 * Runnable that does nothing when run; it only keeps a CountdownDialog reference.
 */
package app.ui.window;

class EmptyRunnable6 implements Runnable {
    final CountdownDialog messageBox;
    
    EmptyRunnable6(final CountdownDialog messageBox) {
        this.messageBox = messageBox;
    }
    
    @Override
    public void run() {
    }
}
