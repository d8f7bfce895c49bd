/*
 * Runnable tied to a level list panel. Its run body is empty, so running it has no effect.
 */
package app.ui.window;

class IdleRunnable2 implements Runnable {
   final LevelListPanel owner;

   IdleRunnable2(LevelListPanel owner) {
      this.owner = owner;
   }

   public void run() {
   }
}
