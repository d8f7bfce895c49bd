/*
 * A Runnable whose run does nothing; it holds a BoostWindow reference.
 */
package app.ui.window;

class BoostWindowNoopRunnable implements Runnable {
  final BoostWindow panel;
  
  BoostWindowNoopRunnable(BoostWindow panel) {
    this.panel = panel;
  }
  
  @Override
  public void run() {}
}
