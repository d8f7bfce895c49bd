/*
 * Runnable whose run does nothing, so scheduling it has no effect.
 */
package app.ui.window;

class NoOpTask2 implements Runnable {
   final InventoryWindow window;

   NoOpTask2(InventoryWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
   }
}
