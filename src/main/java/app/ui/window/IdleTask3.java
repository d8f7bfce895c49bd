/*
 * Runnable whose run does nothing, so scheduling it has no effect.
 */
package app.ui.window;

class IdleTask3 implements Runnable {
   final ScoutReportScreen screen;

   IdleTask3(ScoutReportScreen screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
   }
}
