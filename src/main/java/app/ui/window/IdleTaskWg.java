/*
 * Runnable tied to a mail screen. Its run body is empty, so running it has no effect.
 */
package app.ui.window;

class IdleTaskWg implements Runnable {
   final MailScreen owner;

   IdleTaskWg(MailScreen owner) {
      this.owner = owner;
   }

   public void run() {
   }
}
